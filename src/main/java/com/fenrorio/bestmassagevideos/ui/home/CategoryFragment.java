/*
 * Shows the category list as a one-column grid: a CategoryViewModel scoped to this fragment
 * supplies a LiveData of categories, and each value it emits replaces the contents of a
 * ListCategoryAdapter and redraws the list.
 */
package com.fenrorio.bestmassagevideos.ui.home;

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
import com.fenrorio.bestmassagevideos.model.ListCategory;
import com.fenrorio.bestmassagevideos.ui.EqualSpacingItemDecoration;

public class CategoryFragment extends Fragment {
    CategoryViewModel categoryViewModel;
    RecyclerView rvCategory;
    RecyclerView.Adapter recyclerViewAdapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same ViewModel and the list it already built come back
        // after a configuration change.
        categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        View v = inflater.inflate(R.layout.category_fragment, container, false);

        rvCategory = v.findViewById(R.id.rv_list_category);
        rvCategory.addItemDecoration(new EqualSpacingItemDecoration(8));
        recyclerViewAdapter =  new ListCategoryAdapter(getActivity());
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setAdapter(recyclerViewAdapter);

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and a view made again does not get two observers.
        categoryViewModel.getListCategory().observe(getViewLifecycleOwner(), new Observer<ListCategory>() {
            @Override
            public void onChanged(ListCategory listCategory) {
                ((ListCategoryAdapter)recyclerViewAdapter).setData(listCategory.getListCategory());
                recyclerViewAdapter.notifyDataSetChanged();
            }
        });
        return v;
    }
}
