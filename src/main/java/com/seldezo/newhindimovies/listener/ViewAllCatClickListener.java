/*
 * One shared relay passes a position clicked in a view-all category list to a single registered
 * callback. setListener must run before changeState, which otherwise drops the event without
 * storing it; getState returns the last delivered position as text.
 */
package com.seldezo.newhindimovies.listener;

public class ViewAllCatClickListener {
    private CustomStateViewAllCatClickListener mListener;
    private static ViewAllCatClickListener mInstance;
    private int position;

    private ViewAllCatClickListener() {
    }

    public static ViewAllCatClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new ViewAllCatClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedCatVideos(position);
    }

    /**
     * Example: with a callback set, changeState(1) stores 1 and calls stateChangedCatVideos(1);
     * without a callback, getState keeps its earlier value.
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
     * A new callback replaces the previous one; null disables delivery.
     */
    public void setListener(CustomStateViewAllCatClickListener customStateViewAllCatClickListener) {
        this.mListener = customStateViewAllCatClickListener;
    }

    public interface CustomStateViewAllCatClickListener {
        void stateChangedCatVideos(int position);
    }
}
