/*
 * Builds the favourites list by filtering the shared video catalogue in AppData against the stored
 * favourite ids, loading either source on first use, and publishes the result through LiveData.
 */
package com.fenrorio.bestmassagevideos.ui.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;

import java.util.List;

public class FavoritesViewModel extends ViewModel {

    private MutableLiveData<ListMVideo> listFavorites;

    public FavoritesViewModel() {
        listFavorites = new MutableLiveData<>();
        initListFavorites();
    }
    public void initListFavorites() {
        Logger.getInstance().logD(getClass(), "getListDailymotionVideo()");
        ListMVideo tmpListVideo = new ListMVideo();
        if (AppData.listMVideo == null) {
            AppData.loadListVideoFromConfig();
        }
        if (AppData.listFavoritesVideos == null) {
            AppData.loadListFavoriteDataFromPrefs();
        }
        // listFavoritesVideos must be non-null after the load above, or this line throws.
        List<String> listVideoIDFavorite = AppData.listFavoritesVideos.getFavoritesVideos();
        if (AppData.listMVideo != null) {
            // The result keeps catalogue order, not favouriting order. For example, catalogue
            // A,B,C with favourites [C,A] gives A,C. Favourite ids missing from the catalogue are
            // dropped.
            for (MVideo video : AppData.listMVideo.getListVideo()) {
                if (listVideoIDFavorite.contains(video.getIdVideo())) {
                    tmpListVideo.getListVideo().add(video);
                }
            }
        }
        // setValue needs the main thread. Both callers, the constructor reached from onCreateView
        // and onResume, run on it.
        listFavorites.setValue(tmpListVideo);
    }

    public LiveData<ListMVideo> getListFavorites() {
        return listFavorites;
    }
}
