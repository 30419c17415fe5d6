/*
 * Wraps a list of categories parsed from a JSON array and stamps lastUpdate with the time of
 * parsing.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListCategory extends BaseModel {

    List<MCategory> listCategory;

    /**
     * json must be a top-level array; null or empty input leaves the list null until the getter
     * replaces it.
     */
    public ListCategory(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MCategory>>() {
        }.getType();
        listCategory = gson.fromJson(json, type);
        this.setLastUpdate(System.currentTimeMillis());
    }

    /**
     * Never returns null: a missing list is replaced by an empty one that is stored, so items
     * added to it are kept.
     */
    public List<MCategory> getListCategory() {
        if (listCategory == null) {
            listCategory = new ArrayList<>();
        }
        return listCategory;
    }

    public ListCategory() {
    }

    public void setListCategory(List<MCategory> listCategory) {
        this.listCategory = listCategory;
    }
}
