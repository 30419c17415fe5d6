/*
 * Shows the video list as a grid whose column count comes from remote config, with a banner ad and
 * optional native ads chosen by remote config strings. onCreateView builds the banner first, then
 * picks one of three adapters for the native ad setting, and only then starts observing
 * HomeViewModel, whose list is copied, optionally given an extra first item, and passed to that
 * same adapter. The native ad string read when the fragment is constructed drives both the adapter
 * choice and the cast in the observer, so the two match. The banner container and the Unity banner
 * view are shared between the load calls and their callbacks.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.ui.EqualSpacingItemDecoration;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private HomeViewModel homeViewModel;
    private RecyclerView recyclerView;
    private RelativeLayout layoutAdsHome;
    private View bannerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    //AdMob Ads
    private AdView adView;
    private AdLoader adLoader;
    private List<NativeAd> mNativeAds;
    //FacebookAds Ads
    private com.facebook.ads.AdView facebookAdBanner;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Read once when the fragment object is created; any value other than admob or facebook
     * selects the plain adapter with no native ads.
     */
    private String nativeAdsSelected = AppData.remoteConfig.getNativeAdsSelected();
    private int numLoadAds = 0;
    public HomeFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Integer.parseInt throws NumberFormatException if the configured column count is not a
        // decimal integer; a value of "2" gives two columns.
        layoutManager = new GridLayoutManager(getActivity(), Integer.parseInt(AppData.remoteConfig.getNumberColumnHome()));
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = root.findViewById(R.id.rv_list_videos);
        layoutAdsHome = root.findViewById(R.id.layoutAdsHome);

        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));
        // initNativeAds has to run before the observer is added, because onChanged casts and uses
        // mAdapter, which that call assigns.
        initAdsBanner();
        initNativeAds();
        // Fills the video list
        homeViewModel.getListMVideoData().observe(getViewLifecycleOwner(), new Observer<ListMVideo>() {
            @Override
            public void onChanged(ListMVideo mVideoList) {
                // A copy, so a view made again from the same ViewModel does not add a second one.
                List<MVideo> videos = new ArrayList<>(mVideoList.getListVideo());
                if (AppData.remoteConfig.isShowHomeItem()) {
                    MVideo mVideo = new MVideo();
                    // Only the title and thumbnail of the extra entry come from remote config; its
                    // id is a fixed string.
                    mVideo.setIdVideo("added_item");
                    mVideo.setTitle(AppData.remoteConfig.getHomeItemTitle());
                    mVideo.setUrlImageThumbnail(AppData.remoteConfig.getHomeItemImageUrl());

                    // Inserted at index 0, so with 10 videos the adapter gets 11 items and every
                    // video moves down by one.
                    videos.add(0, mVideo);
                }
                if (nativeAdsSelected.compareTo("admob") == 0) {
                    ((ListMVideoAdmobNativeAdapter)mAdapter).setData(videos);
                } else if (nativeAdsSelected.compareTo("facebook") == 0) {
                    ((ListMVideoFacebookNativeAdapter)mAdapter).setData(videos);
                } else {
                    ((ListMVideoAdapter)mAdapter).setData(videos);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        return root;
    }

    /**
     * Chooses the adapter by the native ad setting; each branch sets both the layout manager and
     * the adapter on the list.
     */
    private void initNativeAds() {
        if (nativeAdsSelected.compareTo("admob") == 0) {
            initAdmobNativeAd();
        } else if (nativeAdsSelected.compareTo("facebook") == 0) {
            initFacebookNativeAds();
        } else {
            initNoNativeAds();
        }
    }

    private void initNoNativeAds() {
        mAdapter =  new ListMVideoAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void initAdmobNativeAd() {
        mAdapter =  new ListMVideoAdmobNativeAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        MobileAds.initialize(getActivity());
        mNativeAds = new ArrayList<>();
        // The ad unit id and, below, the number of ads to request both come from remote config.
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppData.remoteConfig.getIdAdmobNative());
        adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                mNativeAds.add(nativeAd);
                // Called once per ad; adLoader is assigned by build before loadAds runs, so it is
                // set here. Asking for 3 ads gives three calls, and the collected list goes to the
                // adapter once isLoading reports false, normally after the last one.
                if (!adLoader.isLoading()) {
                    ((ListMVideoAdmobNativeAdapter)mAdapter).setAdData(mNativeAds);
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Failures are only logged, and the adapter is not told.
                Log.e("MainActivity", adError.getMessage());
            }
        }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), AppData.remoteConfig.getNumberNativeAdIsLoad());
    }

    private void initFacebookNativeAds() {
        Logger.getInstance().logD(getClass(), "Init facebook native ads");
        // The manager is created with the ad count from remote config and handed to the adapter
        // before any ads have loaded.
        mNativeAdsManager = new NativeAdsManager(getActivity(), AppData.remoteConfig.getFacebookAdsNativeId(), AppData.remoteConfig.getNumberNativeAdIsLoad());
        mAdapter =  new ListMVideoFacebookNativeAdapter(getActivity(), mNativeAdsManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mNativeAdsManager.loadAds();
        mNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // On load the adapter is given the same manager again; on error only a debug line
                // is logged.
                Logger.getInstance().logD(getClass(), "onAdsLoaded");
                ((ListMVideoFacebookNativeAdapter)mAdapter).setNativeAdsManager(mNativeAdsManager);
            }
            @Override
            public void onAdError(AdError adError) {
                Logger.getInstance().logD(getClass(), "Error load Native Ads Facebook");
            }
        });
    }

    /**
     * Any value other than admob, facebook or unity adds no banner and leaves the ad container as
     * the layout defines it.
     */
    private void initAdsBanner() {
        if (AppData.remoteConfig.getBannerAdSelected().compareTo("admob") == 0) {
            showAdMobBanner();
        } else if (AppData.remoteConfig.getBannerAdSelected().compareTo("facebook") == 0){
            showFacebookAdsBanner();
        } else if (AppData.remoteConfig.getBannerAdSelected().compareTo("unity") == 0){
            showUnityBannerAds();
        }
    }

    /**
     * Converts dp to pixels by the screen density and rounds to the nearest int; with density
     * 2.75, 50 dp gives 137.5, which rounds to 138.
     */
    private int toPixelUnits(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showAdMobBanner() {
        // The container is made visible and the banner view added before the request, so the slot
        // is in place while the ad loads.
        layoutAdsHome.setVisibility(View.VISIBLE);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppData.remoteConfig.getIdAdmobBanner());
        layoutAdsHome.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
    }

    private void showFacebookAdsBanner() {
        layoutAdsHome.setVisibility(View.VISIBLE);
        facebookAdBanner = new com.facebook.ads.AdView(getActivity(), AppData.remoteConfig.getFacebookAdsBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Full width and wrapped height inside the ad container.
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutAdsHome.addView(facebookAdBanner, adLayoutParams);
        facebookAdBanner.loadAd(facebookAdBanner.buildLoadAdConfig()
                .withAdListener(new com.facebook.ads.AdListener(){

                    @Override
                    public void onAdClicked(Ad ad){
                    }
                    @Override
                    public void onAdLoaded(Ad ad){
                    }
                    @Override
                    public void onError(Ad ad, AdError adError){
                        // Hides the whole container when the Facebook banner fails, so no empty
                        // slot is left.
                        layoutAdsHome.setVisibility(View.GONE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad){
                    }
                }).build());
    }

    private void showUnityBannerAds() {
        // The listener is registered on the static UnityBanners class, so its callbacks reach this
        // fragment through the listener instance.
        UnityBanners.setBannerListener(new UnityBannerListener());
        // Loads a banner only when none is held; if a banner view is already held, the banner is
        // destroyed instead.
        if (bannerView == null) {
            UnityBanners.loadBanner(getActivity(), AppData.remoteConfig.getUnityBannerId());
        } else {
            UnityBanners.destroy();
        }
    }

    /**
     * Keeps bannerView in step with the Unity banner, set when loaded and cleared when unloaded;
     * the other callbacks only write debug logs.
     */
    private class UnityBannerListener implements IUnityBannerListener{
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            bannerView = view;
            // A view can have only one parent, so the banner is detached from any earlier
            // container before being added; removeAllViews clears every child of that old parent,
            // not just the banner.
            if (null != bannerView.getParent()) {
                ((ViewGroup)bannerView.getParent()).removeAllViews();
            }
            layoutAdsHome.setVisibility(View.VISIBLE);
            layoutAdsHome.addView(bannerView);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            bannerView =  null;
        }

        @Override
        public void onUnityBannerShow(String placementId) {
            Logger.getInstance().logD(this.getClass(), "onUnityBannerShow");
        }

        @Override
        public void onUnityBannerClick(String placementId) {
            Logger.getInstance().logD(this.getClass(), "onUnityBannerClick");
        }

        @Override
        public void onUnityBannerHide(String placementId) {
            Logger.getInstance().logD(this.getClass(), "onUnityBannerHide");
        }

        @Override
        public void onUnityBannerError(String placementId) {
            Logger.getInstance().logD(this.getClass(), "onUnityBannerError");
        }
    }

    @Override
    public void onDestroyView() {
        // Only the Facebook banner is destroyed here; it is null unless that banner type was
        // chosen.
        if (facebookAdBanner != null) {
            facebookAdBanner.destroy();
        }
        super.onDestroyView();
    }
}
