/*
 * Shows the videos of an inner ListMVideoAdapter with AdMob native ads put into fixed slots,
 * reading the first slot and the slot frequency from AppData.remoteConfig at every call. A
 * position is an ad slot when its remainder by the frequency equals the start position.
 * getItemCount, getItemViewType and getIndexFromPosition must agree on that rule, and all three
 * treat an empty ad list as having no slots. Video holders are made and bound by the inner
 * adapter, with the position turned into a video index; ad holders are filled here.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list with AdMob native ads mixed in, placed like ListMVideoFacebookNativeAdapter places its
 * ads. Video rows are made, bound and tapped by a ListMVideoAdapter over the same videos; until ads
 * are set, positions map straight onto the videos.
 */
public class ListMVideoAdmobNativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    private final ListMVideoAdapter videoAdapter;
    private final List<NativeAd> mAdItems = new ArrayList<>();

    public ListMVideoAdmobNativeAdapter(Context context) {
        // Not attached to any list here; it only keeps the videos and makes and binds their
        // holders.
        videoAdapter = new ListMVideoAdapter(context);
    }

    public void setData(List<MVideo> data) {
        videoAdapter.setData(data);
        // The ad slots and the row count depend on the video count, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setAdData(List<NativeAd> nativeAds) {
        mAdItems.clear();
        mAdItems.addAll(nativeAds);
        // Copies the ads, so later changes to the caller's list do not reach the slots.
        notifyDataSetChanged();
    }

    // Maps an adapter position to an index in the videos, skipping the ad slots before it
    private int getIndexFromPosition(int position) {
        int adPosition = AppData.remoteConfig.getPositionStartNativeAd();
        if (mAdItems.size() > 0 && position >= adPosition) {
            // With start 1 and frequency 3, positions 2, 3 and 5 give indexes 2-0-1=1, 3-0-1=2 and
            // 5-1-1=3.
            return position - (position - adPosition) / AppData.remoteConfig.getNativeAdFrequency() - 1;
        }
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false));
        }
        return videoAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AdHolder) {
            // Ads are handed out to the slots in turn and reused when there are more slots than
            // ads: with frequency 3 and two ads, positions 1 and 4 show ads 0 and 1, and position
            // 7 shows ad 0 again.
            NativeAd nativeAd = mAdItems.get((position / AppData.remoteConfig.getNativeAdFrequency()) % mAdItems.size());
            AdHolder adHolder = (AdHolder) viewHolder;
            adHolder.tvHeadline.setText(nativeAd.getHeadline());
            adHolder.tvBody.setText(nativeAd.getBody());
            adHolder.btnCallToAction.setText(nativeAd.getCallToAction());
        } else {
            videoAdapter.onBindViewHolder(viewHolder, getIndexFromPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mAdItems.size() > 0 && position % AppData.remoteConfig.getNativeAdFrequency() == AppData.remoteConfig.getPositionStartNativeAd()) {
            return AD_TYPE;
        }
        return POST_TYPE;
    }

    @Override
    public int getItemCount() {
        int additionalContent = 0;
        if (mAdItems.size() > 0 && videoAdapter.getItemCount() >= AppData.remoteConfig.getPositionStartNativeAd()) {
            // One slot at the start position, then one more for every frequency-1 videos after it:
            // 4 videos, start 1 and frequency 3 give (4-1)/2+1 = 2 ads, so 6 rows.
            additionalContent = (videoAdapter.getItemCount() - AppData.remoteConfig.getPositionStartNativeAd())
                    / (AppData.remoteConfig.getNativeAdFrequency() - 1) + 1;
        }
        return videoAdapter.getItemCount() + additionalContent;
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        TextView tvHeadline;
        TextView tvBody;
        Button btnCallToAction;

        AdHolder(View view) {
            super(view);
            tvHeadline = view.findViewById(R.id.ad_headline);
            tvBody = view.findViewById(R.id.ad_body);
            btnCallToAction = view.findViewById(R.id.ad_call_to_action);
        }
    }
}
