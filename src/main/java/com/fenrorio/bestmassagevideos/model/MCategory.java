/*
 * Read-only data holder for one category entry; with no setters, its fields get values only
 * through Gson or Java deserialization, from keys such as url_category.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.annotations.SerializedName;
import com.fenrorio.bestmassagevideos.utils.AppData;

public class MCategory extends BaseModel implements AppData.Constants {

    public MCategory() {

    }

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("url_image_thumbnail")
    private String urlImage;
    @SerializedName("url_category")
    private String urlCategory;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlCategory() {
        return urlCategory;
    }
}
