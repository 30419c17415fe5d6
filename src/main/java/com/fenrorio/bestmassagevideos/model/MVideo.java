/*
 * One video entry parsed by Gson and passed between screens as a Serializable extra; the player
 * screen uses its id, title, download fields and subscribe link.
 */
package com.fenrorio.bestmassagevideos.model;

import com.google.gson.annotations.SerializedName;
import com.fenrorio.bestmassagevideos.utils.AppData;

public class MVideo extends BaseModel implements AppData.Constants {

    public MVideo() {

    }

    /**
     * The same id is passed to the YouTube player's loadVideo, stored in the favorites list and
     * used as the prefix of the download file name.
     */
    @SerializedName("video_id")
    private String idVideo;
    @SerializedName("title")
    private String title;
    @SerializedName("video_content")
    private String content;
    /**
     * duration is kept as the string found in the JSON, with no parsing into a number.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("url_image_thumbnail")
    private String urlImageThumbnail;
    /**
     * urlDownload is parsed into the Uri of the DownloadManager request.
     */
    @SerializedName("url_download")
    private String urlDownload;
    /**
     * Appended to idVideo to form the saved file name, e.g. "abc" plus ".mp4" gives "abc.mp4", so
     * any extension comes from this value.
     */
    @SerializedName("file_download")
    private String fileDownload;
    @SerializedName("url_subscribe")
    private String urlSubscribe;

    public String getIdVideo() {
        return idVideo;
    }

    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    public String getUrlImageThumbnail() {
        return urlImageThumbnail;
    }

    public void setUrlImageThumbnail(String urlImageThumbnail) {
        this.urlImageThumbnail = urlImageThumbnail;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileDownload() {
        return fileDownload;
    }

    public void setFileDownload(String fileDownload) {
        this.fileDownload = fileDownload;
    }

    /**
     * No setter exists, so the value comes only from JSON; the subscribe button opens it with
     * ACTION_VIEW.
     */
    public String getUrlSubscribe() {
        return urlSubscribe;
    }
}
