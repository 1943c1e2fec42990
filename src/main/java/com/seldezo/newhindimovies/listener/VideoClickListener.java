/*
 * One shared relay passes a clicked video position to a single registered callback. changeState
 * stores and forwards the position only while a callback is set; getState returns the last
 * delivered position as text, "0" before any.
 */
package com.seldezo.newhindimovies.listener;

public class VideoClickListener {
    private CustomStateVideoClickListener mListener;
    private static VideoClickListener mInstance;
    private int position;

    private VideoClickListener() {
    }

    public static VideoClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new VideoClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedVideos(position);
    }

    /**
     * Example: with a callback set, changeState(7) calls stateChangedVideos(7) and getState
     * returns "7"; with none set, nothing changes.
     */
    public void changeState(int position) {
        if (mListener != null) {
            this.position = position;
            notifyStateChange();
        }
    }

    public String getState() {
        return (position + "");
    }

    /**
     * Only one callback is held at a time.
     */
    public void setListener(CustomStateVideoClickListener customStateVideoClickListener) {
        this.mListener = customStateVideoClickListener;
    }

    public interface CustomStateVideoClickListener {
        void stateChangedVideos(int position);
    }
}
