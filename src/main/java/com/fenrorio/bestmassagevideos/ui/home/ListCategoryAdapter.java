/*
 * Binds each category to a list row and opens it on tap. setData compares the old and new lists
 * with DiffUtil, matching items by id and comparing them with equals, then copies the new items
 * into the adapter's own list and sends the changes to the RecyclerView. Rows with the ad category
 * id show an ad marker and open their URL in an outside app; the others go to MainActivity's
 * category detail screen.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrorio.bestmassagevideos.MainActivity;
import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.MCategory;
import com.fenrorio.bestmassagevideos.utils.AppData;

import java.util.ArrayList;
import java.util.List;

public class ListCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MCategory> data;
    private Context mContext;
    private LayoutInflater layoutInflater;
    public ListCategoryAdapter(Context context) {
        this.mContext =  context;
        this.data =  new ArrayList<>();
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_list_category, parent, false);
        return new CategoryHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        final MCategory item = data.get(position);
        categoryHolder.bindData(item);
        // The listener is set again on every bind and holds the item bound, so a holder that a
        // list change moves without rebinding still acts on the item it shows.
        categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad categories open their URL with an ACTION_VIEW intent, and startActivity
                // throws ActivityNotFoundException if no app can handle it.
                if (item.getId() == AppData.Constants.ID_AD_CATEGORY) {
                    String url = item.getUrlCategory();
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                } else {
                    Bundle b = new Bundle();
                    // The category travels as a Serializable under the key MCategory; the cast
                    // needs the context given to the adapter to be a MainActivity, or a
                    // ClassCastException follows.
                    b.putSerializable("MCategory", item);
                    ((MainActivity)mContext).startCategoryDetailActivity(b);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<MCategory> data) {
        if (this.data != null) {
            // The diff has to be worked out before clear, because the callback holds this same
            // list object and reads it while calculating.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CategoryDiffCallBack(this.data, data));
            this.data.clear();
            this.data.addAll(data);
            // With 3 old items and 4 new ones whose first 3 have the same ids and equal contents,
            // those rows stay and one insert is sent at position 3.
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.data = data;
        }
    }

    /**
     * Holds the row views, looked up once per inflated row, so binding does not search the layout
     * again.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        TextView titleCategory, subTitleCategory;
        ImageView imgAd;
        public CategoryHolder(View v) {
            super(v);
            imgCategory = v.findViewById(R.id.img_category);
            titleCategory = v.findViewById(R.id.tv_title_category);
            subTitleCategory = v.findViewById(R.id.tv_sub_title_category);
            imgAd = v.findViewById(R.id.imgAd);
        }
        void bindData(MCategory category) {
            // A null item leaves the row showing whatever it was last bound to.
            if (category != null) {
                // Visibility is set both ways because rows are reused, and a reused ad row would
                // otherwise keep its marker.
                if (category.getId() == AppData.Constants.ID_AD_CATEGORY) imgAd.setVisibility(View.VISIBLE);
                else imgAd.setVisibility(View.GONE);
                titleCategory.setText(category.getTitle());
                subTitleCategory.setText(category.getSubTitle());
                Glide.with(imgCategory.getContext()).load(category.getUrlImage()).into(imgCategory);
            }
        }
    }

    class CategoryDiffCallBack extends DiffUtil.Callback {

        private final List<MCategory> oldCat, newCat;

        public CategoryDiffCallBack(List<MCategory> oldCat, List<MCategory> newCat) {
            this.oldCat = oldCat;
            this.newCat = newCat;
        }

        @Override
        public int getOldListSize() {
            return oldCat.size();
        }

        @Override
        public int getNewListSize() {
            return newCat.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is the id alone, so a new title on the same id counts as a change to that
            // item, not as a removal and an insert.
            return oldCat.get(oldItemPosition).getId() == newCat.get(newItemPosition).getId();

        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on MCategory.equals to decide whether a matched row has to be bound again.
            return oldCat.get(oldItemPosition).equals(newCat.get(newItemPosition));
        }
    }
}
