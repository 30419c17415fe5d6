/*
 * Hosts two swipeable pages in a ViewPager with a TabLayout above it: page 0 is a HomeFragment
 * with the video list and page 1 a CategoryFragment. Listeners in both directions keep the
 * selected tab and the shown page in step, and the nested PagerAdapter creates the pages on demand
 * through the child fragment manager, so they belong to this fragment.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrorio.bestmassagevideos.R;

public class CollectionFragment extends Fragment {

    ViewPager viewPager;
    TabLayout tabLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_fragment, container, false);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout.setupWithViewPager(viewPager);

        // The page count is fixed here from the tab count the TabLayout reports at this moment,
        // while getPageTitle only has titles for positions 0 and 1.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        // Swiping a page moves the tab selection; the tab listener below does the reverse by
        // moving the pager to the tapped tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }

    /**
     * Creates a new fragment for each requested position; any position past 1 falls back to a
     * HomeFragment.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private String[] tabTitle = {"Videos", "Category"};
        int mNumOfTabs;
        public PagerAdapter(FragmentManager fm, int numOfTabs){
            super(fm);
            this.mNumOfTabs = numOfTabs;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new CategoryFragment();
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
