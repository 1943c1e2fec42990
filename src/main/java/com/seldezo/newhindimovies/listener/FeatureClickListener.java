/*
 * One shared relay hands a clicked feature position to a single registered callback. A callback
 * must be set first, because without one changeState neither stores nor forwards anything;
 * getState gives the last delivered position as text.
 */
package com.seldezo.newhindimovies.listener;

public class FeatureClickListener {
    private CustomStateFeatureClickListener mListener;
    private static FeatureClickListener mInstance;
    private int position;

    private FeatureClickListener() {
    }

    public static FeatureClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new FeatureClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedFeatureVideos(position);
    }

    /**
     * Example: with a callback set, changeState(2) stores 2 and calls
     * stateChangedFeatureVideos(2); without one, getState keeps its previous value, "0" at the
     * start.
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
     * A new callback replaces the old one; null makes later changeState calls do nothing.
     */
    public void setListener(CustomStateFeatureClickListener customStateFeatureClickListener) {
        this.mListener = customStateFeatureClickListener;
    }

    public interface CustomStateFeatureClickListener {
        void stateChangedFeatureVideos(int position);
    }
}
