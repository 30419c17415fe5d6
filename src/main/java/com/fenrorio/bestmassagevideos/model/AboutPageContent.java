/*
 * Holds an about page's title, body text and two links, filled by Gson from keys such as
 * title_about_page and url_rate_app; the accessors only read and write these four fields.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AboutPageContent extends BaseModel {

    public AboutPageContent() {

    }

    @SerializedName("title_about_page")
    private String title;
    @SerializedName("content_about_page")
    private String content;
    @SerializedName("url_fanpage")
    private String fanpageUrl;
    @SerializedName("url_rate_app")
    private String rateUrl;

    /**
     * Ignores this object's own fields and returns a new instance parsed from json; Gson returns
     * null for null or empty input, so callers get null rather than an empty page.
     */
    public AboutPageContent fromJSON(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AboutPageContent.class);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFanpageUrl() {
        return fanpageUrl;
    }

    public void setFanpageUrl(String fanpageUrl) {
        this.fanpageUrl = fanpageUrl;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    public void setRateUrl(String rateUrl) {
        this.rateUrl = rateUrl;
    }
}
