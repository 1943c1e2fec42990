/*
 * Pairs a thumbnail type string with a URL string; both are null until set, and nothing links or
 * checks the two values.
 */
package com.seldezo.newhindimovies.model;

public class Thumbnail {
    private String thumbnailType;
    private String thumbnailUrl;

    public String getThumbnailType() {
        return thumbnailType;
    }

    public void setThumbnailType(String thumbnailType) {
        this.thumbnailType = thumbnailType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
