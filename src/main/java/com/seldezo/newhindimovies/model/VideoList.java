/*
 * Holds one page of video results: the list itself plus a next-page token and a total-pages count,
 * both kept as strings. The list is stored and returned as the same reference, so changes made
 * through getVideoList affect this object. All three fields are null until their setters run.
 */
package com.seldezo.newhindimovies.model;

import java.util.ArrayList;

public class VideoList {
    private String nextPageToken;
    private String totalPages;
    private ArrayList<Video> videoList;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<Video> videoList) {
        this.videoList = videoList;
    }
}
