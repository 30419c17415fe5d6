/*
 * Shows favourite videos in a grid whose column count comes from remote config, fed by
 * FavoritesViewModel's LiveData. The view model rebuilds the list in onResume, so favourites
 * changed on another screen appear when the user returns. Each update replaces the adapter's data
 * and redraws the whole list.
 */
package com.fenrorio.bestmassagevideos.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrorio.bestmassagevideos.R;
import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.ui.EqualSpacingItemDecoration;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoFavoriteAdapter;
import com.fenrorio.bestmassagevideos.utils.AppData;

public class FavoritesFragment extends Fragment {

    private FavoritesViewModel favoritesViewModel;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAdBanner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        favoritesViewModel = ViewModelProviders.of(this).get(FavoritesViewModel.class);
        // The column count is stored as a string: "2" gives two columns, while a non-numeric value
        // throws NumberFormatException here.
        layoutManager = new GridLayoutManager(getActivity(), Integer.parseInt(AppData.remoteConfig.getNumberColumnHome()));
        View root = inflater.inflate(R.layout.fragment_favorites, container, false);
        recyclerView = root.findViewById(R.id.rvListFavorites);
        // Each onCreateView inflates a fresh RecyclerView, so this decoration is added once per
        // view and does not pile up.
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(16));

        // specify an adapter
        mAdapter = new ListMVideoFavoriteAdapter(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

         // Using the view lifecycle owner removes the observer when the view is destroyed, so a
         // recreated view never gets duplicate observers.
         favoritesViewModel.getListFavorites().observe(getViewLifecycleOwner(), new Observer<ListMVideo>() {
            @Override
            public void onChanged(ListMVideo data) {
                ((ListMVideoFavoriteAdapter) mAdapter).setData(data.getListVideo());
                // The list is swapped wholesale, so every item is rebound.
                mAdapter.notifyDataSetChanged();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initListFavorites also runs in the view model constructor, so the first resume builds
        // the list a second time.
        favoritesViewModel.initListFavorites();
    }

    private void showAdBanner() {
    }
}
