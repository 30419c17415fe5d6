/*
 * Wraps a list of MVideo parsed from a JSON array, stamps the parse time and hands out the list
 * through a null-safe getter.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListMVideo extends BaseModel {

    private List<MVideo> listVideo;

    /**
     * json must be a top-level array of video objects; null or empty input leaves the list null
     * until the getter runs.
     */
    public ListMVideo(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MVideo>>() {
        }.getType();
        listVideo = gson.fromJson(json, type);
        this.setLastUpdate(System.currentTimeMillis());
    }

    /**
     * Replaces a missing list with an empty one that is kept, so callers never receive null.
     */
    public List<MVideo> getListVideo() {
        if (listVideo == null) {
            listVideo = new ArrayList<>();
        }
        return listVideo;
    }

    public ListMVideo() {
    }

    public void setListVideo(List<MVideo> listVideo) {
        this.listVideo = listVideo;
    }
}
