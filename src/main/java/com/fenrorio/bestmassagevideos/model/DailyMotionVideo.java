/*
 * Data holder for one video entry, filled by Gson from the JSON keys named in each
 * @SerializedName; the getters and setters only copy the eight fields.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.annotations.SerializedName;

public class DailyMotionVideo extends BaseModel {

    public DailyMotionVideo() {

    }

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("channel")
    private String channel;
    @SerializedName("owner")
    private String owner;
    @SerializedName("thumbnail_360_url")
    private String thumbnail360url;
    /**
     * duration and viewsTotal are longs: a missing key leaves them 0, and Gson rejects a
     * fractional number such as 12.5 for them.
     */
    @SerializedName("duration")
    private long duration;
    @SerializedName("views_total")
    private long viewsTotal;
    /**
     * Gson matches "owner.username" literally as one key that contains a dot; it does not read it
     * as the username inside a nested owner object.
     */
    @SerializedName("owner.username")
    private String owner_username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getThumbnail360url() {
        return thumbnail360url;
    }

    public void setThumbnail360url(String thumbnail360url) {
        this.thumbnail360url = thumbnail360url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getViewsTotal() {
        return viewsTotal;
    }

    public void setViewsTotal(long viewsTotal) {
        this.viewsTotal = viewsTotal;
    }

    public String getOwner_username() {
        return owner_username;
    }

    public void setOwner_username(String owner_username) {
        this.owner_username = owner_username;
    }
}
