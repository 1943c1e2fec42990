/*
 * One shared instance relays a clicked image Uri to a single registered callback. changeState
 * stores and forwards the Uri only after setListener has supplied a callback; getState returns the
 * last forwarded Uri, or null if none has been forwarded.
 */
package com.seldezo.newhindimovies.listener;

import android.net.Uri;

public class ClickCallbackListener {
    private CustomStateClickListener mListener;
    private static ClickCallbackListener mInstance;
    private Uri _imageURL;

    private ClickCallbackListener() {
    }

    public static ClickCallbackListener getInstance() {
        if (mInstance == null) {
            mInstance = new ClickCallbackListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedClicked(_imageURL);
    }

    /**
     * A null Uri is stored and forwarded as it is, with no check on it.
     */
    public void changeState(Uri imageURL) {
        if (mListener != null) {
            this._imageURL = imageURL;
            notifyStateChange();
        }
    }

    public Uri getState() {
        return (_imageURL);
    }

    /**
     * Replaces any earlier callback, so only the latest one is notified.
     */
    public void setListener(CustomStateClickListener customStateClickListener) {
        this.mListener = customStateClickListener;
    }

    public interface CustomStateClickListener {
        void stateChangedClicked(Uri imageURL);
    }
}
