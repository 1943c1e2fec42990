/*
 * One shared relay forwards a share request, made of a video title and a URL, to a single
 * registered callback. Both values are stored and passed on only while a callback is set. getState
 * joins the two strings with no separator, so it cannot be split back into title and URL.
 */
package com.seldezo.newhindimovies.listener;

public class ShareVideoClickListener {
    private CustomStateVideoShareListener mListener;
    private static ShareVideoClickListener mInstance;
    private String videoTitle;
    private String videoURL;

    private ShareVideoClickListener() {
    }

    public static ShareVideoClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ShareVideoClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedShare(videoTitle,videoURL);
    }

    /**
     * The parameter order is title, then URL, and the callback receives them in that same order;
     * both are stored before notifying.
     */
    public void changeState(String videoTitle,String videoURL) {
        if (mListener != null) {
            this.videoURL = videoURL;
            this.videoTitle= videoTitle;
            notifyStateChange();
        }
    }

    /**
     * Example: title "Song" and URL "abc" give "Songabc"; before any delivery, both fields are
     * null and the result is "nullnull".
     */
    public String getState() {
        return (videoTitle + videoURL);
    }

    public void setListener(CustomStateVideoShareListener customStateVideoShareListener) {
        this.mListener = customStateVideoShareListener;
    }

    public interface CustomStateVideoShareListener {
        void stateChangedShare(String videoTitle,String videoURL);
    }
}
