/*
 * Builds the category list once per ViewModel by joining two lists from remote config, the ad
 * categories first and the regular ones after, and serves the result as LiveData.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenrorio.bestmassagevideos.model.ListCategory;
import com.fenrorio.bestmassagevideos.model.MCategory;
import com.fenrorio.bestmassagevideos.utils.AppData;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewModel extends ViewModel {
    MutableLiveData<ListCategory> listCategoryMutableLiveData = new MutableLiveData<>();
    LiveData<ListCategory> getListCategory() {
        // The field starts with no value, so the first call always builds the list; later calls
        // return the stored LiveData without reading remote config again.
        if (listCategoryMutableLiveData == null || listCategoryMutableLiveData.getValue() == null) {
            listCategoryMutableLiveData = new MutableLiveData<>();
            ListCategory listCategory = new ListCategory(AppData.remoteConfig.getListCategory());
            ListCategory listCatAds = new ListCategory(AppData.remoteConfig.getListCategoryAd());
            List<MCategory> listData = new ArrayList<>();
            // Null or empty parts are skipped; with 2 ad categories and 5 regular ones the result
            // holds 7 items, the ads at positions 0 and 1.
            if (listCatAds.getListCategory() != null && listCatAds.getListCategory().size() > 0) {
                listData.addAll(listCatAds.getListCategory());
            }
            if (listCategory.getListCategory() != null && listCategory.getListCategory().size() > 0) {
                listData.addAll(listCategory.getListCategory());
            }
            ListCategory list = new ListCategory();
            list.setListCategory(listData);
            listCategoryMutableLiveData.setValue(list);
        }
        return listCategoryMutableLiveData;
    }
}
