/*
 * Keeps app-wide state in static fields and fills it from shared preferences through
 * PreferenceUtils and the application context. Remote config and favorites are each read as a JSON
 * string and turned into model objects. The video list is then built from the loaded remote
 * config, so loadRemoteConfigFromPrefs must run before loadListVideoFromConfig. The nested
 * Constants interface gathers the string keys used for preferences and config fields.
 */
package com.fenrorio.bestmassagevideos.utils;

import com.google.gson.Gson;
import com.fenrorio.bestmassagevideos.FunnyVideoApplication;
import com.fenrorio.bestmassagevideos.model.ListDailyMotionVideo;
import com.fenrorio.bestmassagevideos.model.ListFavoritesVideos;
import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.model.RemoteConfig;

/**
 * Holds no instance state; every member is static, so all callers share one copy of each value for
 * the life of the process.
 */
public class AppData {
    /**
     * Public, static and unsynchronized like the fields below, so any class or thread can read and
     * overwrite them without coordination.
     */
    public static long timeLoadStartApps;

    /**
     * Stays null until loadListFavoriteDataFromPrefs runs.
     */
    public static ListFavoritesVideos listFavoritesVideos = null;
    /**
     * Set by loadRemoteConfigFromPrefs; loadListVideoFromConfig dereferences it, so that call
     * throws NullPointerException while this is still null.
     */
    public static RemoteConfig remoteConfig = null;

    /**
     * Built only by loadListVideoFromConfig from the remote config's video list.
     */
    public static ListMVideo listMVideo = null;
    public static ListDailyMotionVideo listDailyMotionVideo = null;

    /**
     * Starts at zero for each new process because it is kept only in memory.
     */
    public static int numberWatchVideo = 0;

    public static int idMenuItem = 0;

    public static boolean showRewardInCategory = true;

    // isFirstLoadApp
    public static boolean isFirstLoadApp() {
        // Defaults to true, so a device with no stored FIRST_LOAD_APP key reports a first load
        // until a value is written under that key.
        return PreferenceUtils.getInstance().getBooleanFromPreference(FunnyVideoApplication.getAppContext(), Constants.FIRST_LOAD_APP, true);
    }

    // remote config
    public static void loadRemoteConfigFromPrefs() {
        // The key is a literal rather than a Constants entry; a missing key falls back to the
        // empty string.
        String remoteConfigString = PreferenceUtils.getInstance().getStringFromPreference(FunnyVideoApplication.getAppContext(), "RemoteConfig", "");
        // Overwrites remoteConfig on every call; with nothing stored, Gson parses the empty string
        // to null, so remoteConfig can end up null.
        remoteConfig = new Gson().fromJson(remoteConfigString, RemoteConfig.class);
    }

    // list favorite
    public static void loadListFavoriteDataFromPrefs() {
        // Uses a literal key, like the remote config read above, with EMPTY_STRING as the
        // missing-key default.
        String jsonString = PreferenceUtils.getInstance().getStringFromPreference(FunnyVideoApplication.getAppContext(), "ListFavoritesVideos", Constants.EMPTY_STRING);
        // A non-empty string means favorites were saved before; the empty default marks a missing
        // key.
        if (jsonString.length() > 0) {
            listFavoritesVideos = ListFavoritesVideos.fromJSON(jsonString);
        } else {
            // Starts a fresh empty list instead of parsing, so this branch leaves an object in
            // place rather than null.
            listFavoritesVideos = new ListFavoritesVideos();
        }
    }

    public static void loadListVideoFromConfig() {
        // Wraps the config's video list in a new ListMVideo, replacing any earlier one; requires
        // remoteConfig to be loaded first.
        listMVideo = new ListMVideo(remoteConfig.getListVideos());
    }

    /**
     * As an interface, all its fields are implicitly public, static and final.
     */
    public interface Constants {
        String LIST = "list";
        String EMPTY_STRING = "";

        //dailymotion
        String DAILYMOTION = "dailymotion";
        String DAILYMOTION_LIST_VIDEO_ID = "dailymotion_list_video_id";

        //youtube
        String YOUTUBE = "youtube";
        String YOUTUBE_LIST_VIDEO_ID = "youtube_list_video_id";

        //smaato
        String SMAATO = "smaato";
        String SMAATO_PUBLISHER_ID = "smaato_publisher_id";
        String SMAATO_ADSPACE_ID_BANNER = "smaato_adspace_id_banner";
        String SMAATO_ADSPACE_ID_INTERSTITIAL = "smaato_adspace_id_interstitial";

        //google admob
        String ADMOB = "admob";
        String ID_ADMOB = "id_admob";
        String ID_ADMOB_NATIVE = "id_admob_native";
        String ID_ADMOB_BANNER = "id_admob_banner";
        String ADMOB_APP_OPEN_ID = "admob_app_open_id";

        // youtube developer key
        String YOUTUBE_DEVELOPER_KEY = "youtube_developer_key";


        // ads
        String START_APP = "startapp";
        String TAPJOY = "tapjoy";
        String UNITY = "unity";

        String UNITY_GAME_ID = "unity_game_id";
        String UNITY_BANNER_ID = "unity_banner_id";
        String UNITY_AD_INTERSTITIAL_ID = "unity_ad_interstitial_id";
        String UNITY_REWARD_AD_ID = "unity_reward_ad_id";
        String UNITY_REWARD_AD_ENABLE = "unity_reward_ad_enable";

        String TAPJOY_PLACEMENT_NAME = "TJ_placement_name";

        String FACEBOOK = "facebook";
        String FACEBOOK_ADS_BANNER_ID = "facebook_ads_banner_id";
        String FACEBOOK_ADS_INTERSTITIAL_ID = "facebook_ads_interstitial_id";
        String FACEBOOK_ADS_NATIVE_ID = "facebook_ads_native_id";

        String LIST_VIDEO = "list_videos";

        String ID = "id";
        String TITLE = "title";
        String THUMBNAIL_360_URL = "thumbnail_360_url";
        String URL_DOWNLOAD = "url_download";

        String ADDED_ITEM = "added_item";
        String POPUP_LOADED = "is_popup_loaded";

        String CONTENT_SHARE_APP = "content_share_app";

        String CONTENT_ABOUT_PAGE = "content_about_page";
        String TITLE_ABOUT_PAGE = "title_about_page";
        String URL_RATE_APP = "url_rate_app";
        String URL_FANPAGE = "url_fanpage";

        /**
         * Preference key read by isFirstLoadApp.
         */
        String FIRST_LOAD_APP = "first_load_app";

        String ADS_MODE_SELECTED = "ads_mode_selected";
        String NATIVE_ADS_SELECTED = "native_ads_selected";
        String BANNER_AD_SELECTED = "banner_ad_selected";
        String VIDEO_API_SELECTED = "video_api_selected";

        String POPUP_HOME_TITLE = "popup_home_title";
        String POPUP_HOME_CONTENT = "popup_home_content";

        String POPUP_LABEL_BUTTON = "popup_label_button";
        String NUMBER_COLUMN_HOME = "number_column_home";

        String DURATION = "duration";
        String VIEWS_TOTAL = "views_total";

        String VIDEO_CONTENT = "video_content";

        String POSITION_START_NATIVE_AD = "position_start_native_ad";
        String NATIVE_AD_FREQUENCY = "native_ad_frequency";
        String NUMBER_NATIVE_AD_IS_LOAD = "number_native_ad_is_load";

        String VIDEO_ID = "video_id";
        String LIST_CATEGORY_AD = "list_category_ad";
        String LIST_CATEGORY = "list_category";
        String HOME_ITEM_TITLE = "home_item_title";
        String HOME_ITEM_URL_IMAGE = "home_item_url_image";
        String HOME_ITEM_URL = "home_item_url";
        String HOME_ITEM_IS_SHOW = "home_item_is_show";

        String SELECTED_MENU_ITEM = "selected_menu_item";
        String TAPJOY_SDK_KEY = "tapjoy_sdk_key";
        String AIRPUSH = "airpush";
        String FILE_DOWNLOAD = "file_download";
        String URL_CATEGORY = "url_category";
        String SHOW_FACEBOOK_NATIVE_ADS = "show_facebook_native_ads";
        String SHOW_AD_IN_PLAYER_UI = "show_ad_in_player_ui";
        String INMOBI = "inmobi";
        String INMOBI_ACCOUNT_ID = "inmobi_account_id";
        String INMOBI_NATIVE_AD_PLACEMENT_ID = "inmobi_native_ad_placement_id";
        String INMOBI_BANNER_PLACEMENT_ID = "inmobi_banner_placement_id";
        String INMOBI_INTERSTITIAL_PLACEMENT_ID = "inmobi_interstitial_placement_id";

        String AD_SELECTED_CLICK_VIDEO = "ad_selected_click_video";

        String OWNER = "owner";
        String OWNER_USERNAME = "owner.username";

        String INTERSTITIAL_AD_ADMOB_ID = "interstitial_ad_admob_id";

        String CHANNEL = "channel";

        String ID_STARTAPP = "id_startapp";

        String URL_SUBSCRIBE = "url_subscribe";

        String URL_IMAGE_THUMBNAIL = "url_image_thumbnail";

        // Category Ad
        int ID_AD_CATEGORY = -1;

        String SUB_TITLE = "sub_title";
    }
}
