/*
 * Holds the video list read from remote config as LiveData, built on the first call and kept for
 * the life of the ViewModel.
 */
package com.fenrorio.bestmassagevideos.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;

public class HomeViewModel extends ViewModel {
    MutableLiveData<ListMVideo> listMVideoData = new MutableLiveData<>();

    LiveData<ListMVideo> getListMVideoData() {
        Logger.getInstance().logD(getClass(), "getListDailymotionVideo()");
        // Only a LiveData with no value triggers a read; the debug line above is logged on every
        // call either way.
        if (listMVideoData == null || listMVideoData.getValue() == null) {
            listMVideoData = new MutableLiveData<>();
            listMVideoData.setValue(new ListMVideo(AppData.remoteConfig.getListVideos()));
        }
        return listMVideoData;
    }

}
