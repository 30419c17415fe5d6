/*
 * Wraps a list of video entries parsed by Gson from a JSON array and stamps lastUpdate with the
 * time of parsing.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ListDailyMotionVideo extends BaseModel {

    private List<DailyMotionVideo> listDailymotionVideos;

    public ListDailyMotionVideo(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<DailyMotionVideo>>() {}.getType();
        listDailymotionVideos = gson.fromJson(json, type);
        this.setLastUpdate(System.currentTimeMillis());
    }

    /**
     * Returns the list exactly as parsed, with no null check, so null or empty json gives null
     * here.
     */
    public List<DailyMotionVideo> getListDailymotionVideos() {
        return listDailymotionVideos;
    }

    public void setListDailymotionVideos(List<DailyMotionVideo> listDailymotionVideos) {
        this.listDailymotionVideos = listDailymotionVideos;
    }
}
