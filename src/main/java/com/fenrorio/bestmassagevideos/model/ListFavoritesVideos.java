/*
 * Holds favorite video ids as strings, built empty, parsed from a bare JSON array, or restored
 * through fromJSON from the object JSON that saveToPreference writes.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListFavoritesVideos extends BaseModel {

    private List<String> listFavoritesVideos;

    public ListFavoritesVideos() {
        if (listFavoritesVideos == null) {
            listFavoritesVideos = new ArrayList<>();
        }
    }

    public ListFavoritesVideos(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        listFavoritesVideos = gson.fromJson(json, type);
        this.setLastUpdate(System.currentTimeMillis());
    }

    /**
     * Expects the object form, e.g. {"listFavoritesVideos":[...],"lastUpdate":...}, not a bare
     * array; Gson returns null for null or empty input.
     */
    public static ListFavoritesVideos fromJSON(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ListFavoritesVideos.class);
    }

    /**
     * Never returns null; a missing list is replaced by a stored empty one, so the player screen's
     * add and remove calls change the list that gets saved.
     */
    public List<String> getFavoritesVideos() {
        if (listFavoritesVideos == null) {
            listFavoritesVideos = new ArrayList<>();
        }
        return listFavoritesVideos;
    }
}
