/*
 * One shared relay passes a clicked category position from whoever calls changeState to a single
 * registered callback. setListener must run before changeState, because without a callback the
 * event is dropped and the position is not stored; getState reports the last delivered position as
 * text.
 */
package com.seldezo.newhindimovies.listener;

public class CategoryClickListener {
    private CustomStateCategoryClickListener mListener;
    private static CategoryClickListener mInstance;
    private int position;

    private CategoryClickListener() {
    }

    /**
     * Creates the one instance on the first call and returns that same object on every later call.
     */
    public static CategoryClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new CategoryClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedCategoryVideos(position);
    }

    /**
     * Example: with a callback set, changeState(3) stores 3 and calls
     * stateChangedCategoryVideos(3); with none set, nothing is stored and getState keeps returning
     * its earlier value, "0" before any delivery.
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
     * Only one callback is held, and a new call replaces the old one; passing null makes later
     * changeState calls do nothing.
     */
    public void setListener(CustomStateCategoryClickListener customStateCategoryClickListener) {
        this.mListener = customStateCategoryClickListener;
    }

    public interface CustomStateCategoryClickListener {
        void stateChangedCategoryVideos(int position);
    }
}
