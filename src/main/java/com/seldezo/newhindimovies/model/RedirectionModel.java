/*
 * Holds one app entry used for redirection: an image string, the app's Uri and a display name, all
 * set by the constructor. The fields are public, so callers can still change them afterwards.
 */
package com.seldezo.newhindimovies.model;

import android.net.Uri;

public class RedirectionModel {

    public Uri appPackageName;
    public String appName;
    public String appImage;

    /**
     * The argument order is image, Uri, then name, which differs from the field declaration order;
     * swapping the two strings would compile but store them in the wrong fields.
     */
    public RedirectionModel(String appImage, Uri appPackageName, String appName) {
        this.appImage = appImage;
        this.appPackageName = appPackageName;
        this.appName = appName;
    }
}
