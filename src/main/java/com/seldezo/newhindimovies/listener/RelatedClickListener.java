/*
 * One shared relay hands a clicked related-video position to a single registered callback.
 * setListener has to come first, because changeState drops the event and leaves the stored
 * position unchanged when no callback is set; getState reports the last delivered position as
 * text.
 */
package com.seldezo.newhindimovies.listener;

public class RelatedClickListener {
    private CustomStateRelatedClickListener mListener;
    private static RelatedClickListener mInstance;
    private int position;

    private RelatedClickListener() {
    }

    public static RelatedClickListener getInstance() {
        if (mInstance == null) {
            mInstance = new RelatedClickListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedRelatedVideos(position);
    }

    /**
     * Example: with a callback set, changeState(4) stores 4 and calls
     * stateChangedRelatedVideos(4); getState then returns "4".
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
     * Replaces any earlier callback; setting null turns later changeState calls into no-ops.
     */
    public void setListener(CustomStateRelatedClickListener customStateRelatedClickListener) {
        this.mListener = customStateRelatedClickListener;
    }

    public interface CustomStateRelatedClickListener {
        void stateChangedRelatedVideos(int position);
    }
}
