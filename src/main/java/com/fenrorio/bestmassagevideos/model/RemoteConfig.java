/*
 * Holds the app's server-delivered settings: which video source and ad networks to use, ad unit
 * ids, native-ad placement numbers, the home-screen item and popup texts, and the about-page and
 * share texts. Instances come either from fromJSON, where Gson fills each field from the JSON key
 * named in its annotation, or from the long constructor, which also parses three numeric strings
 * and stamps the last-update time. Most getters return fields as stored. Two getters replace a
 * missing value with a fallback and keep it, and isNeedToSetupUnity checks five selector strings
 * against one network name. Every field except a few stays mutable through setters after either
 * path.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.fenrorio.bestmassagevideos.FunnyVideoApplication;
import com.fenrorio.bestmassagevideos.R;

public class RemoteConfig extends BaseModel {

    /**
     * Each annotation string is the exact, case-sensitive JSON key Gson reads. Renaming the Java
     * field is harmless, but changing the annotation leaves that field at its default (null, false
     * or 0) for payloads that still use the old key.
     */
    @SerializedName("youtube_list_video_id")
    private String youtubeListVideoId;

    /**
     * This is one of the five selectors isNeedToSetupUnity compares, so the video source choice
     * and the ad-network check read the same string.
     */
    @SerializedName("video_api_selected")
    private String videoApiSelected;

    /**
     * This is also one of the selectors checked by isNeedToSetupUnity.
     */
    @SerializedName("ads_mode_selected")
    private String adsModeSelected;

    @SerializedName("id_admob")
    private String idAdmob;

    @SerializedName("id_startapp")
    private String idStartApp;

    /**
     * A null here is not kept: the getter swaps in a fixed default on first read.
     */
    @SerializedName("dailymotion_list_video_id")
    private String dailymotionListVideoId;

    /**
     * This one field backs both getHomeAdUrl and getHomeItemUrl, and both setters overwrite it.
     */
    @SerializedName("home_item_url")
    private String homeItemUrl;

    /**
     * The key is "home_item_is_show". If it is absent from the JSON, the field stays false and
     * isShowHomeItem reports the item as not shown.
     */
    @SerializedName("home_item_is_show")
    private boolean isShowHomeItem;

    @SerializedName("home_item_title")
    private String homeItemTitle;

    @SerializedName("home_item_url_image")
    private String homeItemImageUrl;

    @SerializedName("show_ad_in_player_ui")
    private boolean showAdInPlayerUI;

    @SerializedName("content_share_app")
    private String contentShareApp;

    @SerializedName("title_about_page")
    private String titleAboutPage;

    @SerializedName("content_about_page")
    private String contentAbout;

    @SerializedName("url_fanpage")
    private String urlFanpage;

    @SerializedName("url_rate_app")
    private String urlRateApp;

    @SerializedName("popup_home_title")
    private String popUpTitle;

    @SerializedName("popup_home_content")
    private String popupContent;

    /**
     * If this is null or empty, getPopupLabelButton fills it from a string resource.
     */
    @SerializedName("popup_label_button")
    private String popupLabelButton;

    @SerializedName("list_videos")
    private String listVideos;

    @SerializedName("youtube_developer_key")
    private String youtubePlayerKey;

    @SerializedName("id_admob_banner")
    private String idAdmobBanner;

    @SerializedName("interstitial_ad_admob_id")
    private String interstitialAdmobId;

    // Facebook ads

    @SerializedName("facebook_ads_interstitial_id")
    private String facebookAdsInterstitialId;

    @SerializedName("facebook_ads_banner_id")
    private String facebookAdsBannerId;

    @SerializedName("facebook_ads_native_id")
    private String facebookAdsNativeId;

    /**
     * This is stored as a String, and the constructor does not parse it. Callers that need a
     * column count must convert it and handle non-numeric text themselves.
     */
    @SerializedName("number_column_home")
    private String numberColumnHome;

    @SerializedName("show_facebook_native_ads")
    private boolean showFacebookNativeAds;

    // admob native

    @SerializedName("native_ad_frequency")
    private int nativeAdFrequency;

    /**
     * This is another selector that isNeedToSetupUnity compares.
     */
    @SerializedName("native_ads_selected")
    private String nativeAdsSelected;

    @SerializedName("id_admob_native")
    private String idAdmobNative;

    /**
     * These int fields are filled by Integer.parseInt in the constructor. Through Gson, a missing
     * key leaves them at 0.
     */
    @SerializedName("position_start_native_ad")
    private int positionStartNativeAd;

    @SerializedName("number_native_ad_is_load")
    private int numberNativeAdIsLoad;

    /**
     * This is another selector that isNeedToSetupUnity compares.
     */
    @SerializedName("banner_ad_selected")
    private String bannerAdSelected;

    /**
     * This is a selector compared by isNeedToSetupUnity. It has no setter, so only the constructor
     * or Gson sets it.
     */
    @SerializedName("ad_selected_click_video")
    private String adSelectedClickVideo;

    @SerializedName("list_category")
    private String listCategory;

    // Unity Ads
    @SerializedName("unity_game_id")
    private String unityGameId;

    @SerializedName("unity_ad_interstitial_id")
    private String unityAdInterstitialId;

    @SerializedName("unity_reward_ad_id")
    private String unityAdRewardId;

    /**
     * This has a getter but no setter, so only construction or parsing sets it.
     */
    @SerializedName("unity_reward_ad_enable")
    private boolean unityAdRewardEnable;

    @SerializedName("unity_banner_id")
    private String unityBannerId;

    @SerializedName("list_category_ad")
    private String listCategoryAd;

    /**
     * This has a getter only.
     */
    @SerializedName("admob_app_open_id")
    private String admobAppOpenId;

    /**
     * Takes every setting positionally. Many neighbouring parameters share the type String or
     * long, so two swapped arguments still compile and silently land in the wrong fields. Three
     * native-ad values arrive as strings and are parsed to int. A null or non-numeric value such
     * as "abc" throws NumberFormatException, and no object is returned. Fields declared further
     * down the class are assigned here too, since field order does not matter in Java.
     */
    public RemoteConfig(String youtubeListVideoId,
                        String videoApiSelected,
                        String adsModeSelected,
                        String idAdmob,
                        String idStartApp,
                        String dailymotionListVideoId,
                        String homeItemUrl,
                        boolean showHomeItem,
                        String homeItemTitle,
                        String homeItemImageUrl,
                        boolean showAdInPlayerUI,
                        String contentShareApp,
                        String titleAboutPage,
                        String contentAbout,
                        String urlFanpage,
                        String urlRateApp,
                        String popupTitle,
                        String popupContent,
                        String popupBtnLabel,
                        String listOfVideos,
                        String youtubeKey,
                        String idAdmobBanner,
                        String interstitialAdmobId,
                        long smaatoPublisherId, long smaatoAdspaceBannerId, long smaatoAdspaceInterstitialId,
                        String inmobiAccountId, long inmobiBannerPlacementId, long inmobiInterstitialPlacementId,
                        String facebookAdsInterstitialId,
                        String facebookAdsBannerId,
                        String facebookAdsNativeId,
                        String numberColumnHome,
                        boolean showFacebookNativeAds,
                        String nativeAdFreq,
                        String nativeAdsSelected,
                        String idAdmobNative,
                        String startPositionNativeAd,
                        String numberNativeAdsIsLoad,
                        String bannerAdSelected,
                        long inmobiNativeAdPlacementId,
                        String tapjoySdkKey,
                        String tjPlacementName,
                        String adSelectedClickVideo,
                        String listCategory,
                        String unityGameId,
                        String unityAdInterstitialId,
                        String unityAdRewardId,
                        boolean unityAdRewardEnable,
                        String unityBannerId,
                        String listCategoryAd,
                        String admobAppOpenId) {
        this.youtubeListVideoId = youtubeListVideoId;
        this.videoApiSelected = videoApiSelected;
        this.adsModeSelected = adsModeSelected;
        this.idAdmob = idAdmob;
        this.idStartApp = idStartApp;
        this.dailymotionListVideoId = dailymotionListVideoId;
        this.homeItemUrl = homeItemUrl;
        this.isShowHomeItem = showHomeItem;
        this.homeItemTitle = homeItemTitle;
        this.homeItemImageUrl = homeItemImageUrl;
        this.showAdInPlayerUI = showAdInPlayerUI;
        this.contentShareApp = contentShareApp;
        this.titleAboutPage = titleAboutPage;
        this.contentAbout = contentAbout;
        this.urlFanpage = urlFanpage;
        this.urlRateApp = urlRateApp;
        this.popUpTitle = popupTitle;
        this.popupContent = popupContent;
        this.popupLabelButton = popupBtnLabel;
        this.listVideos = listOfVideos;
        this.youtubePlayerKey = youtubeKey;
        this.idAdmobBanner = idAdmobBanner;
        this.interstitialAdmobId = interstitialAdmobId;
        this.smaatoPublisherId = smaatoPublisherId;
        this.smaatoAdspaceBannerId = smaatoAdspaceBannerId;
        this.smaatoAdspaceInterstitialId = smaatoAdspaceInterstitialId;
        this.inmobiAccountId = inmobiAccountId;
        this.inmobiBannerPlacementId = inmobiBannerPlacementId;
        this.inmobiInterstitialPlacementId = inmobiInterstitialPlacementId;
        this.facebookAdsInterstitialId = facebookAdsInterstitialId;
        this.facebookAdsBannerId = facebookAdsBannerId;
        this.facebookAdsNativeId = facebookAdsNativeId;
        this.numberColumnHome = numberColumnHome;
        this.showFacebookNativeAds = showFacebookNativeAds;
        // For example, "3" becomes 3, while " 3" with a space throws, because parseInt accepts no
        // whitespace.
        this.nativeAdFrequency = Integer.parseInt(nativeAdFreq);
        this.nativeAdsSelected = nativeAdsSelected;
        this.idAdmobNative = idAdmobNative;
        this.positionStartNativeAd = Integer.parseInt(startPositionNativeAd);
        this.numberNativeAdIsLoad = Integer.parseInt(numberNativeAdsIsLoad);
        this.bannerAdSelected = bannerAdSelected;
        this.inmobiNativeAdPlacementId = inmobiNativeAdPlacementId;
        this.tapjoySdkKey = tapjoySdkKey;
        this.tjPlacementName = tjPlacementName;
        this.adSelectedClickVideo = adSelectedClickVideo;
        this.listCategory = listCategory;
        this.unityGameId = unityGameId;
        this.unityAdInterstitialId = unityAdInterstitialId;
        this.unityAdRewardId = unityAdRewardId;
        this.unityAdRewardEnable = unityAdRewardEnable;
        this.unityBannerId = unityBannerId;
        this.listCategoryAd = listCategoryAd;
        this.admobAppOpenId = admobAppOpenId;

        // This runs last, so the stamp records when the object was built, not when the server
        // produced the data. fromJSON does not reach this line.
        setLastUpdate(System.currentTimeMillis());
    }

    public String getYoutubeListVideoId() {
        return youtubeListVideoId;
    }

    public void setYoutubeListVideoId(String youtubeListVideoId) {
        this.youtubeListVideoId = youtubeListVideoId;
    }

    public String getVideoApiSelected() {
        return videoApiSelected;
    }

    public void setVideoApiSelected(String videoApiSelected) {
        this.videoApiSelected = videoApiSelected;
    }

    public String getAdsModeSelected() {
        return adsModeSelected;
    }

    public void setAdsModeSelected(String adsModeSelected) {
        this.adsModeSelected = adsModeSelected;
    }

    public String getIdAdmob() {
        return idAdmob;
    }

    public void setIdAdmob(String idAdmob) {
        this.idAdmob = idAdmob;
    }

    public String getIdStartApp() {
        return idStartApp;
    }

    public void setIdStartApp(String idStartApp) {
        this.idStartApp = idStartApp;
    }

    /**
     * Lazy fallback. A null field is replaced by the fixed default and written back, so later
     * calls skip the check and the field reads non-null from then on. An empty string counts as a
     * real value and is returned unchanged.
     */
    public String getDailymotionListVideoId() {
        if(dailymotionListVideoId == null) {
            dailymotionListVideoId = "x6jo4k";
        }
        return dailymotionListVideoId;
    }

    public void setDailymotionListVideoId(String dailymotionListVideoId) {
        this.dailymotionListVideoId = dailymotionListVideoId;
    }

    /**
     * This is an alias of getHomeItemUrl that reads the same homeItemUrl field.
     */
    public String getHomeAdUrl() {
        return homeItemUrl;
    }

    /**
     * This writes the same field as setHomeItemUrl, so whichever setter runs last decides the
     * value.
     */
    public void setHomeAdUrl(String homeAdUrl) {
        this.homeItemUrl = homeAdUrl;
    }

    public String getHomeItemUrl() {
        return homeItemUrl;
    }

    public void setHomeItemUrl(String homeItemUrl) {
        this.homeItemUrl = homeItemUrl;
    }

    /**
     * The getter name matches the field name. The field and this accessor are distinct members, so
     * there is no clash.
     */
    public boolean isShowHomeItem() {
        return isShowHomeItem;
    }

    public void setShowHomeItem(boolean showHomeItem) {
        isShowHomeItem = showHomeItem;
    }

    public String getHomeItemTitle() {
        return homeItemTitle;
    }

    public void setHomeItemTitle(String homeItemTitle) {
        this.homeItemTitle = homeItemTitle;
    }

    public String getHomeItemImageUrl() {
        return homeItemImageUrl;
    }

    public void setHomeItemImageUrl(String homeItemImageUrl) {
        this.homeItemImageUrl = homeItemImageUrl;
    }

    public boolean isShowAdInPlayerUI() {
        return showAdInPlayerUI;
    }

    public void setShowAdInPlayerUI(boolean showAdInPlayerUI) {
        this.showAdInPlayerUI = showAdInPlayerUI;
    }

    public String getContentShareApp() {
        return contentShareApp;
    }

    public void setContentShareApp(String contentShareApp) {
        this.contentShareApp = contentShareApp;
    }

    public String getContentAbout() {
        return contentAbout;
    }

    public void setContentAbout(String contentAbout) {
        this.contentAbout = contentAbout;
    }

    public String getUrlFanpage() {
        return urlFanpage;
    }

    public void setUrlFanpage(String urlFanpage) {
        this.urlFanpage = urlFanpage;
    }

    public String getUrlRateApp() {
        return urlRateApp;
    }

    public void setUrlRateApp(String urlRateApp) {
        this.urlRateApp = urlRateApp;
    }

    public String getTitleAboutPage() {
        return titleAboutPage;
    }

    public void setTitleAboutPage(String titleAboutPage) {
        this.titleAboutPage = titleAboutPage;
    }

    public String getPopUpTitle() {
        return popUpTitle;
    }

    public void setPopUpTitle(String popUpTitle) {
        this.popUpTitle = popUpTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    /**
     * A null or empty label is replaced with the ok_uppercase string resource, fetched through the
     * application context, and the result is stored. The application context must be available by
     * the first call. Once stored, the text is not looked up again, so a later change to the
     * resources or locale is not reflected.
     */
    public String getPopupLabelButton() {
        if(popupLabelButton == null || popupLabelButton.length() == 0) {
            this.popupLabelButton = FunnyVideoApplication.getAppContext().getResources().getString(R.string.ok_uppercase);
        }
        return popupLabelButton;
    }

    public void setPopupLabelButton(String popupLabelButton) {
        this.popupLabelButton = popupLabelButton;
    }

    public String getListVideos() {
        return listVideos;
    }

    public void setListVideos(String listVideos) {
        this.listVideos = listVideos;
    }

    public String getYoutubePlayerKey() {
        return youtubePlayerKey;
    }

    public void setYoutubePlayerKey(String youtubePlayerKey) {
        this.youtubePlayerKey = youtubePlayerKey;
    }

    public String getIdAdmobBanner() {
        return idAdmobBanner;
    }

    public void setIdAdmobBanner(String idAdmobBanner) {
        this.idAdmobBanner = idAdmobBanner;
    }

    public String getInterstitialAdmobId() {
        return interstitialAdmobId;
    }

    public void setInterstitialAdmobId(String interstitialAdmobId) {
        this.interstitialAdmobId = interstitialAdmobId;
    }

    /**
     * The ids for Smaato, InMobi and Tapjoy come in through constructor parameters or JSON. A
     * missing numeric key reads as 0 here.
     */
    public long getSmaatoPublisherId() {
        return smaatoPublisherId;
    }

    public void setSmaatoPublisherId(long smaatoPublisherId) {
        this.smaatoPublisherId = smaatoPublisherId;
    }

    public long getSmaatoAdspaceBannerId() {
        return smaatoAdspaceBannerId;
    }

    public void setSmaatoAdspaceBannerId(long smaatoAdspaceBannerId) {
        this.smaatoAdspaceBannerId = smaatoAdspaceBannerId;
    }

    public long getSmaatoAdspaceInterstitialId() {
        return smaatoAdspaceInterstitialId;
    }

    public void setSmaatoAdspaceInterstitialId(long smaatoAdspaceInterstitialId) {
        this.smaatoAdspaceInterstitialId = smaatoAdspaceInterstitialId;
    }

    public long getInmobiBannerPlacementId() {
        return inmobiBannerPlacementId;
    }

    public void setInmobiBannerPlacementId(long inmobiBannerPlacementId) {
        this.inmobiBannerPlacementId = inmobiBannerPlacementId;
    }

    public long getInmobiInterstitialPlacementId() {
        return inmobiInterstitialPlacementId;
    }

    public void setInmobiInterstitialPlacementId(long inmobiInterstitialPlacementId) {
        this.inmobiInterstitialPlacementId = inmobiInterstitialPlacementId;
    }

    public String getInmobiAccountId() {
        return inmobiAccountId;
    }

    public void setInmobiAccountId(String inmobiAccountId) {
        this.inmobiAccountId = inmobiAccountId;
    }

    public String getFacebookAdsInterstitialId() {
        return facebookAdsInterstitialId;
    }

    public void setFacebookAdsInterstitialId(String facebookAdsInterstitialId) {
        this.facebookAdsInterstitialId = facebookAdsInterstitialId;
    }

    public String getFacebookAdsBannerId() {
        return facebookAdsBannerId;
    }

    public void setFacebookAdsBannerId(String facebookAdsBannerId) {
        this.facebookAdsBannerId = facebookAdsBannerId;
    }

    public String getFacebookAdsNativeId() {
        return facebookAdsNativeId;
    }

    public void setFacebookAdsNativeId(String facebookAdsNativeId) {
        this.facebookAdsNativeId = facebookAdsNativeId;
    }

    public String getNumberColumnHome() {
        return numberColumnHome;
    }

    public void setNumberColumnHome(String numberColumnHome) {
        this.numberColumnHome = numberColumnHome;
    }

    public boolean isShowFacebookNativeAds() {
        return showFacebookNativeAds;
    }

    public void setShowFacebookNativeAds(boolean showFacebookNativeAds) {
        this.showFacebookNativeAds = showFacebookNativeAds;
    }

    public String getNativeAdsSelected() {
        return nativeAdsSelected;
    }

    public void setNativeAdsSelected(String nativeAdsSelected) {
        this.nativeAdsSelected = nativeAdsSelected;
    }

    public String getIdAdmobNative() {
        return idAdmobNative;
    }

    public void setIdAdmobNative(String idAdmobNative) {
        this.idAdmobNative = idAdmobNative;
    }

    /**
     * With the constructor this was parsed from a string; with Gson it comes straight from a JSON
     * number, or is 0 if absent.
     */
    public int getNativeAdFrequency() {
        return nativeAdFrequency;
    }

    public void setNativeAdFrequency(int nativeAdFrequency) {
        this.nativeAdFrequency = nativeAdFrequency;
    }

    public int getPositionStartNativeAd() {
        return positionStartNativeAd;
    }

    public void setPositionStartNativeAd(int positionStartNativeAd) {
        this.positionStartNativeAd = positionStartNativeAd;
    }

    public int getNumberNativeAdIsLoad() {
        return numberNativeAdIsLoad;
    }

    public void setNumberNativeAdIsLoad(int numberNativeAdIsLoad) {
        this.numberNativeAdIsLoad = numberNativeAdIsLoad;
    }

    public String getBannerAdSelected() {
        return bannerAdSelected;
    }

    public void setBannerAdSelected(String bannerAdSelected) {
        this.bannerAdSelected = bannerAdSelected;
    }

    /**
     * This and the next two accessors have no matching setters.
     */
    public long getInmobiNativeAdPlacementId() {
        return inmobiNativeAdPlacementId;
    }

    public String getTapjoySdkKey() {
        return tapjoySdkKey;
    }

    public String getTjPlacementName() {
        return tjPlacementName;
    }

    /**
     * These long fields are assigned by the constructor above, even though they are declared after
     * it.
     */
    @SerializedName("smaato_adspace_id_banner")
    private long smaatoAdspaceBannerId;

    @SerializedName("smaato_adspace_id_interstitial")
    private long smaatoAdspaceInterstitialId;

    @SerializedName("smaato_publisher_id")
    private long smaatoPublisherId;

    @SerializedName("inmobi_banner_placement_id")
    private long inmobiBannerPlacementId;

    @SerializedName("inmobi_interstitial_placement_id")
    private long inmobiInterstitialPlacementId;

    @SerializedName("inmobi_native_ad_placement_id")
    private long inmobiNativeAdPlacementId;

    @SerializedName("inmobi_account_id")
    private String inmobiAccountId;

    @SerializedName("tapjoy_sdk_key")
    private String tapjoySdkKey;

    /**
     * Unlike the other keys, this one starts with an uppercase prefix. Gson matches keys
     * case-sensitively, so a payload with "tj_placement_name" leaves the field null.
     */
    @SerializedName("TJ_placement_name")
    private String tjPlacementName;

    /**
     * Builds a new Gson for each call and maps JSON keys onto fields by their annotations. The
     * class has no no-arg constructor, so Gson creates the object without running the constructor.
     * The parseInt conversions and setLastUpdate do not happen, and fields missing from the JSON
     * keep their defaults. A null input returns null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static RemoteConfig fromJSON(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, RemoteConfig.class);
    }

    /**
     * There is no setter; only construction or parsing sets this.
     */
    public String getAdSelectedClickVideo() {
        return adSelectedClickVideo;
    }

    /**
     * There is no setter; only construction or parsing sets this.
     */
    public String getListCategory() {
        return listCategory;
    }

    public String getUnityGameId() {
        return unityGameId;
    }

    public void setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
    }

    public String getUnityAdInterstitialId() {
        return unityAdInterstitialId;
    }

    public void setUnityAdInterstitialId(String unityAdInterstitialId) {
        this.unityAdInterstitialId = unityAdInterstitialId;
    }

    public String getUnityAdRewardId() {
        return unityAdRewardId;
    }

    public void setUnityAdRewardId(String unityAdRewardId) {
        this.unityAdRewardId = unityAdRewardId;
    }

    /**
     * This has a getter only.
     */
    public boolean isUnityAdRewardEnable() {
        return unityAdRewardEnable;
    }

    public String getUnityBannerId() {
        return unityBannerId;
    }

    public void setUnityBannerId(String unityBannerId) {
        this.unityBannerId = unityBannerId;
    }

    /**
     * This has a getter only.
     */
    public String getListCategoryAd() {
        return listCategoryAd;
    }

    /**
     * True when any of five selectors equals adNetwork exactly: banner, ads mode, native, click-video
     * and video API. A compareTo result of 0 means case-sensitive equality, so "Unity" and "unity"
     * do not match. Every selector and adNetwork must be non-null. A selector absent from the JSON
     * makes its getter return null, and the compareTo call then throws NullPointerException.
     */
    public boolean isNeedToSetupUnity(String adNetwork) {
        // All five comparisons run before the OR, so a null selector further down still throws
        // even when an earlier one already matched. For example, with bannerAdSelected "unity",
        // the other selectors "admob", and adNetwork "unity", bannerAd is true and the method
        // returns true. With bannerAdSelected "Unity" and the same adNetwork, every flag is false.
        boolean bannerAd = getBannerAdSelected().compareTo(adNetwork) == 0;
        boolean adsMode = getAdsModeSelected().compareTo(adNetwork) == 0;
        boolean nativeAd = getNativeAdsSelected().compareTo(adNetwork) == 0;
        boolean clickVideo = getAdSelectedClickVideo().compareTo(adNetwork) == 0;
        boolean videoAds = getVideoApiSelected().compareTo(adNetwork) == 0;

        // One matching selector is enough for the network to be set up.
        return (bannerAd || adsMode || nativeAd || clickVideo || videoAds);
    }

    /**
     * This has no setter, so the value is fixed once construction or parsing completes.
     */
    public String getAdmobAppOpenId() {
        return admobAppOpenId;
    }
}
