/*
 * One shared relay passes a clicked position in the more-apps list to a single registered
 * callback. changeState stores and forwards the position only while a callback is set, and
 * getState returns the last delivered position as text.
 */
package com.seldezo.newhindimovies.listener;

public class MoreAppsClickListener {
    private CustomStateMoreAppsListener mListener;
    private static MoreAppsClickListener mInstance;
    private int position;

    private MoreAppsClickListener() {
    }

    public static MoreAppsClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new MoreAppsClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedMore(position);
    }

    /**
     * Example: with a callback set, changeState(5) calls stateChangedMore(5); with none, the call
     * is dropped and getState still returns "0" or the older value.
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
     * Only the most recent callback is kept.
     */
    public void setListener(CustomStateMoreAppsListener customStateMoreAppsListener) {
        this.mListener = customStateMoreAppsListener;
    }

    public interface CustomStateMoreAppsListener {
        void stateChangedMore(int position);
    }
}
