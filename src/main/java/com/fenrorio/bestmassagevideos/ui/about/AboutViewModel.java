/*
 * Builds the About page content once, in the constructor, from remote config values held in
 * AppData, and exposes it as LiveData.
 */
package com.fenrorio.bestmassagevideos.ui.about;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenrorio.bestmassagevideos.model.AboutPageContent;
import com.fenrorio.bestmassagevideos.utils.AppData;

public class AboutViewModel extends ViewModel {

    private MutableLiveData<AboutPageContent> data;

    public MutableLiveData<AboutPageContent> getData() {
        return data;
    }

    public AboutViewModel() {
        data = new MutableLiveData<>();
        AboutPageContent content = new AboutPageContent();
        // AppData.remoteConfig must be initialised before this view model is first created.
        content.setTitle(AppData.remoteConfig.getTitleAboutPage());
        content.setContent(AppData.remoteConfig.getContentAbout());
        content.setFanpageUrl(AppData.remoteConfig.getUrlFanpage());
        content.setRateUrl(AppData.remoteConfig.getUrlRateApp());
        data.setValue(content);
    }

    /**
     * Returns the same LiveData as getData, typed as read-only.
     */
    public LiveData<AboutPageContent> getText() {
        return data;
    }
}
