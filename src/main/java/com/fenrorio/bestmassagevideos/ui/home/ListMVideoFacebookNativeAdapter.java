/*
 * Shows the video list with Facebook native ads mixed in between the videos, using two row types.
 * setNativeAdsManager pulls the manager's ads into mAdItems, and getItemCount, getItemViewType and
 * getIndexFromPosition count ad rows only once that list is non-empty. With mAdItems empty the
 * adapter behaves as a plain video list. The ad start position and frequency are read from
 * AppData.remoteConfig on every call, so these methods must see the same values for rows and data
 * indices to line up. Video rows are bound and tapped as in the plain list, while ad rows are
 * filled from a NativeAd and registered with it for clicks.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.fenrorio.bestmassagevideos.MainActivity;
import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ListMVideoFacebookNativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MVideo> data = new ArrayList<>();
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Stays null with the first constructor until setNativeAdsManager is called, and the bind log
     * then reports zero ads.
     */
    private NativeAdsManager mNativeAdsManager;
    /**
     * Ads taken from the manager; whether this list is empty decides whether any ad rows exist at
     * all.
     */
    private List<NativeAd> mAdItems;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;

    public ListMVideoFacebookNativeAdapter(Context context) {
        mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAdItems = new ArrayList<>();
    }

    /**
     * Keeps the manager but leaves mAdItems empty, so no ad rows appear until setNativeAdsManager
     * fills it.
     */
    public ListMVideoFacebookNativeAdapter(Context context, NativeAdsManager nativeAdsManager) {
        mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNativeAdsManager = nativeAdsManager;
        mAdItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            // The root of native_ad_layout must be a NativeAdLayout for this cast, and AdHolder
            // keeps that root as the layout it registers with the ad.
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_layout, parent, false);
            return new AdHolder(adView);
        }
        View view = layoutInflater.inflate(R.layout.item_list_video, parent, false);
        return new ListMVideoFacebookNativeAdapter.VideoViewHolder(view);
    }

    // Maps an adapter position to an index in data, skipping the ad slots before it
    private int getIndexFromPosition(int position){
        int adPosition =  AppData.remoteConfig.getPositionStartNativeAd();
        if (mAdItems.size() > 0 && position >= adPosition) {
            // k counts the ads after the first one that come before this row, and the extra minus
            // one removes the first ad. With start 2 and frequency 5, position 8 gives k = 1 and
            // index 6, because ads sit at 2 and 7. Positions below the start map to themselves.
            int k =(position - adPosition) / AppData.remoteConfig.getNativeAdFrequency();
            return position - k - 1;
        } else return  position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Reads the manager on every bind; without one yet there are no ads.
        int adCount = mNativeAdsManager != null ? mNativeAdsManager.getUniqueNativeAdCount() : 0;
        Logger.getInstance().logD(getClass(), "Ads count = " + adCount);
        // getItemViewType chose the type for this position, so an AD_TYPE holder here is always an
        // AdHolder.
        if (viewHolder.getItemViewType() == AD_TYPE) {
            Logger.getInstance().logD(getClass(), "Load AD_TYPE");
            Logger.getInstance().logD(getClass(), "position=" + position + " Ad frequence=" + AppData.remoteConfig.getNativeAdFrequency() + " ");
            // Picks an ad by the row's block number and cycles through the fetched ads. With
            // frequency 5 and two ads, positions 2, 7 and 12 fall in blocks 0, 1 and 2, so they
            // get ads 0, 1 and 0.
            NativeAd nativeAd = mAdItems.get(
                (position / AppData.remoteConfig.getNativeAdFrequency()) % mAdItems.size()
            );
            final AdHolder adHolder = (AdHolder) viewHolder;
            // A recycled ad row still holds the previous ad's options view, and clearing it first
            // keeps exactly one options view in the container.
            adHolder.adChoicesContainer.removeAllViews();
            if (nativeAd != null) {
                adHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                adHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                adHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                adHolder.tvAdSponsoredLabel.setText(R.string.sponsored);
                adHolder.btnAdCallToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the row does not change
                // shape between ads with and without a call to action.
                adHolder.btnAdCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Add the AdOptionsView
                AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, adHolder.nativeAdLayout);
                adHolder.adChoicesContainer.addView(adOptionsView, 0);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.ivAdIcon);
                clickableViews.add(adHolder.mvAdMedia);
                clickableViews.add(adHolder.btnAdCallToAction);

                // Registers the layout with the ad and names the media view, the icon view and the
                // three views that respond to clicks.
                nativeAd.registerViewForInteraction(
                        adHolder.nativeAdLayout,
                        adHolder.mvAdMedia,
                        adHolder.ivAdIcon,
                        clickableViews);
            }
        } else {
            // Ad rows may come before this one, so the adapter position is turned into a data
            // index before the list is read.
            int newPosition = getIndexFromPosition(position);
            VideoViewHolder holder = (VideoViewHolder) viewHolder;
            // The row's own video, as a list change may move the row without binding it again.
            final MVideo m = data.get(newPosition);
            holder.bind(m);
            holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps work as in the plain list: the "added_item" id opens the configured
                        // URL, and any other id goes to MainActivity, which mContext must be.
                        if (m.getIdVideo().compareTo("added_item")==0){
                            String url = AppData.remoteConfig.getHomeAdUrl();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            mContext.startActivity(i);
                        }else {
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("MVideo", m);
                            ((MainActivity) mContext).startYoutubePlayerActivity(mBundle);
                        }
                    }
                }
            );
        }
    }

    /**
     * The diff must run before clear(), since the callback shares this list as its old side. The
     * diffed positions are data indices, so once ads are shown the whole list is redrawn instead.
     */
    public void setData(List<MVideo> data) {
        if (this.data != null) {
            VideoDiffCallback diffCallback = new VideoDiffCallback(this.data, data);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            this.data.clear();
            this.data.addAll(data);
            if (mAdItems.size() > 0) notifyDataSetChanged();
            else diffResult.dispatchUpdatesTo(this);
        } else {
            this.data = data;
        }
    }

    /**
     * Each call appends the manager's current ads to mAdItems and then redraws everything, because
     * row count, row types and data indices all change once mAdItems is non-empty. A null manager,
     * or one with no ads, adds nothing but still triggers the redraw.
     */
    public void setNativeAdsManager(NativeAdsManager nativeAdsManager){
        this.mNativeAdsManager = nativeAdsManager;
        if (mNativeAdsManager != null) {
            if (mNativeAdsManager.getUniqueNativeAdCount() > 0) {
                // nextNativeAd is called once per unique ad, so getUniqueNativeAdCount ads are
                // taken from the manager.
                for (int i = 0; i < mNativeAdsManager.getUniqueNativeAdCount(); i++) {
                    NativeAd nativeAd = mNativeAdsManager.nextNativeAd();
                    mAdItems.add(nativeAd);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // This method will check every few items and decide which type of layout to show
        // the default is the content layout every time unless there is an ad to be shown
        int type = POST_TYPE;
        if (mAdItems.size() > 0) {  //line of code to prevent ad failure from crashing the app if there are no ads
            // The remainder is always below the frequency, so rows are typed as ads only when the
            // start is smaller than it. With frequency 4 and start 1, the ads are rows 1, 5 and 9.
            if (position % AppData.remoteConfig.getNativeAdFrequency() == AppData.remoteConfig.getPositionStartNativeAd()) type = AD_TYPE;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        int additionalContent = 0; // the line of code to prevent ad failure from crashing the app if there are no ads
        if (mAdItems.size() > 0 && data.size() >= AppData.remoteConfig.getPositionStartNativeAd()) {
            int startAdPosition = AppData.remoteConfig.getPositionStartNativeAd();
            // One ad per frequency-minus-one videos after the start, plus the first ad. For
            // example, 10 videos with start 2 and frequency 5 give (10-2)/4+1 = 3 ads, for 13 rows
            // with ads at 2, 7 and 12. The frequency must be at least 2, since the divisor is
            // frequency minus one. A list shorter than the start has no ad row.
            additionalContent = (data.size() - startAdPosition) / (AppData.remoteConfig.getNativeAdFrequency()-1) + 1;
        }
        // With ads and at least start videos, the count is data.size() plus at least one.
        return data.size() + additionalContent;
    }

    /**
     * Uses the same id and content rules as the plain list, but its positions are data indices,
     * not adapter positions.
     */
    class VideoDiffCallback extends DiffUtil.Callback{
        private final List<MVideo> oldVideos, newVideos;

        public VideoDiffCallback(List<MVideo> oldVideos, List<MVideo> newVideos) {
            this.oldVideos = oldVideos;
            this.newVideos = newVideos;
        }

        @Override
        public int getOldListSize() {
            return oldVideos.size();
        }

        @Override
        public int getNewListSize() {
            return newVideos.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return TextUtils.equals(oldVideos.get(oldItemPosition).getIdVideo(), newVideos.get(newItemPosition).getIdVideo());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldVideos.get(oldItemPosition).equals(newVideos.get(newItemPosition));
        }
    }

    /**
     * Holds the views of one ad row, found once by id in the inflated NativeAdLayout.
     */
    private static class AdHolder extends RecyclerView.ViewHolder {
        NativeAdLayout nativeAdLayout;
        MediaView mvAdMedia;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        MediaView ivAdIcon;
        LinearLayout adChoicesContainer;
        AdHolder(NativeAdLayout view) {
            super(view);
            this.nativeAdLayout =  view;
            mvAdMedia = view.findViewById(R.id.native_ad_media);
            tvAdTitle = view.findViewById(R.id.native_ad_title);
            tvAdBody = view.findViewById(R.id.native_ad_body);
            tvAdSocialContext = view.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = view.findViewById(R.id.native_ad_icon);
            adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        }
    }

    /**
     * Binds a video row the same way as the plain list's holder: title, duration and a thumbnail
     * loaded by Glide.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitleVideos;
        private ImageView imgVideoThumbnail;
        private TextView tvDuration;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTitleVideos = itemView.findViewById(R.id.tv_title_videos);
            this.imgVideoThumbnail = itemView.findViewById(R.id.img_video_thumbnail);
            this.tvDuration = itemView.findViewById(R.id.tvDuration);
        }

        void bind(MVideo video){
            if (video != null) {
                tvTitleVideos.setText(video.getTitle());
                tvDuration.setText(video.getDuration());
                Glide.with(imgVideoThumbnail.getContext())
                        .load(video.getUrlImageThumbnail())
                        .into(imgVideoThumbnail);
            }
        }

        public TextView getTvTitleVideos() {
            return tvTitleVideos;
        }

        public ImageView getImgVideoThumbnail() {
            return imgVideoThumbnail;
        }

        public TextView getTvDuration() {
            return tvDuration;
        }

        public void setTvDuration(TextView tvDuration) {
            this.tvDuration = tvDuration;
        }
    }
}
