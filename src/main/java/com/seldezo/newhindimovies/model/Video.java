/*
 * Data holder for one video entry: a numeric id and a string video id, title, image URL, duration,
 * description and a like or dislike marker. It also holds redirection data: a flag string, a name,
 * an image string and a Uri target. The int constants from 0 to 2 name row layouts for text, one
 * item and two items, and nothing here reads them. Any field a constructor does not set stays
 * null, or 0 for the two ints.
 */
package com.seldezo.newhindimovies.model;

import android.net.Uri;

public class Video {

    public static final int CONTENT_TEXT = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEMS = 2;
    /**
     * A numeric id kept apart from the string videoId; only setId changes it.
     */
    private int id;
    private String videoId;
    private String videoTitle;
    private String videoImageURL;
    private String videoDuration;
    private String videoDescription;
    /**
     * Stored as a string, so its possible values are whatever callers set.
     */
    private String videoLikeDisLike;
    /**
     * isRedirection is a string flag; redirectionURL is a Uri, while redirectionName and
     * redirectionImage are plain strings.
     */
    private String isRedirection;
    private String redirectionName;
    private Uri redirectionURL;
    private String redirectionImage;
    /**
     * The same kind of int flag as in Category; it is 0 until set.
     */
    private int categoryIsSingleVideo;

    public Video() {
    }

    /**
     * Sets the string id, title, image URL, redirect flag and like marker. Duration, description,
     * redirection name, image and Uri stay null, and both ints stay 0.
     */
    public Video(String videoId, String videoTitle, String videoImageURL, String isRedirection, String videoLikeDisLike) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoImageURL = videoImageURL;
        this.isRedirection = isRedirection;
        this.videoLikeDisLike = videoLikeDisLike;
    }

    /**
     * Sets only videoId; everything else keeps its default.
     */
    public Video(String videoId) {
        this.videoId = videoId;
    }

    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsRedirection() {
        return isRedirection;
    }

    public void setIsRedirection(String isRedirection) {
        this.isRedirection = isRedirection;
    }

    public String getRedirectionImage() {
        return redirectionImage;
    }

    public void setRedirectionImage(String redirectionImage) {
        this.redirectionImage = redirectionImage;
    }

    public String getRedirectionName() {
        return redirectionName;
    }

    public void setRedirectionName(String redirectionName) {
        this.redirectionName = redirectionName;
    }

    public Uri getRedirectionURL() {
        return redirectionURL;
    }

    public void setRedirectionURL(Uri redirectionURL) {
        this.redirectionURL = redirectionURL;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoImageURL() {
        return videoImageURL;
    }

    public void setVideoImageURL(String videoImageURL) {
        this.videoImageURL = videoImageURL;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoLikeDisLike() {
        return videoLikeDisLike;
    }

    public void setVideoLikeDisLike(String videoLikeDisLike) {
        this.videoLikeDisLike = videoLikeDisLike;
    }

}
