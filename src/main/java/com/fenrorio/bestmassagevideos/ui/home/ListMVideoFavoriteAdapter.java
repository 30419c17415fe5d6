/*
 * Shows favorite videos as rows of title and thumbnail, with no duration and no ad rows. setData
 * copies the new list into the adapter's own list and uses VideoDiffCallback to tell the
 * RecyclerView which rows changed. onBindViewHolder fills a row from that list and wires its tap.
 * A tap on a row with id "added_item" opens the URL from AppData.remoteConfig, and any other tap
 * passes the video to MainActivity, so the constructor's context must be a MainActivity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrorio.bestmassagevideos.MainActivity;
import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed to its own holder, so onBindViewHolder needs no cast.
 */
public class ListMVideoFavoriteAdapter extends RecyclerView.Adapter<ListMVideoFavoriteAdapter.VideoViewHolder> {
    private List<MVideo> data = new ArrayList<>();
    private Context mContext;
    private LayoutInflater layoutInflater;

    public ListMVideoFavoriteAdapter(Context context) {
        mContext = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ListMVideoFavoriteAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the row gets its layout params.
        View view = layoutInflater.inflate(R.layout.item_list_video, parent, false);
        return new ListMVideoFavoriteAdapter.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        // The row's own video, as a list change may move the row without binding it again.
        final MVideo m = data.get(position);
        holder.bind(m);
        holder.itemView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // compareTo is case-sensitive, so only an exact "added_item" id takes the link
                    // path and every other id is played.
                    if (m.getIdVideo().compareTo("added_item")==0){
                        String url = AppData.remoteConfig.getHomeAdUrl();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        mContext.startActivity(i);
                    }else {
                        Bundle mBundle = new Bundle();
                        // The video travels to the player as a Serializable under the key
                        // "MVideo", and the cast needs mContext to be a MainActivity.
                        mBundle.putSerializable("MVideo", m);
                        ((MainActivity) mContext).startYoutubePlayerActivity(mBundle);
                    }
                }
            }
        );
    }

    public void setData(List<MVideo> data) {
        if (this.data != null) {
            VideoDiffCallback diffCallback = new VideoDiffCallback(this.data, data);
            // Runs against the old contents before they are cleared. Old ids [a, b, c] against new
            // ids [c, a] record b as removed plus one move between a and c, and each kept id is
            // checked with MVideo.equals.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            this.data.clear();
            this.data.addAll(data);
            // Dispatched after addAll, so any rebind it causes reads the new list.
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.data = data;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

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
            // Two rows are the same item when their ids match, and TextUtils.equals also treats
            // two null ids as a match.
            return TextUtils.equals(oldVideos.get(oldItemPosition).getIdVideo(), newVideos.get(newItemPosition).getIdVideo());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldVideos.get(oldItemPosition).equals(newVideos.get(newItemPosition));
        }
    }

    /**
     * Holds only the title and thumbnail views, so a favorites row never sets the layout's
     * duration view and leaves it as inflated.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitleVideos;
        private ImageView imgVideoThumbnail;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTitleVideos = itemView.findViewById(R.id.tv_title_videos);
            this.imgVideoThumbnail = itemView.findViewById(R.id.img_video_thumbnail);
        }

        void bind(MVideo video){
            if (video != null) {
                tvTitleVideos.setText(video.getTitle());

                // Glide ties the load to the view's context and replaces any earlier load into
                // this recycled view.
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
    }
}
