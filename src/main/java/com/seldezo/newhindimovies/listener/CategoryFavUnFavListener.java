/*
 * One shared relay forwards a favourite or unfavourite event, made of a state string, a position
 * and an option string, to a single registered callback. The three values are stored together only
 * while a callback is set, then passed on in the same order. getState returns just the first
 * string, which is null until an event has been delivered.
 */
package com.seldezo.newhindimovies.listener;

public class CategoryFavUnFavListener {
    private CustomStateCategoryFavListener mListener;
    private static CategoryFavUnFavListener mInstance;
    private String _favOrUnfav;
    private int _position;
    private String _whichOption;

    private CategoryFavUnFavListener() {
    }

    public static CategoryFavUnFavListener getInstance() {
        if (mInstance == null) {
            mInstance = new CategoryFavUnFavListener();
        }
        return (mInstance);
    }

    private void notifyStateChange() {
        mListener.stateChangedFavUnFav(_favOrUnfav, _position, _whichOption);
    }

    /**
     * All three fields are written before notifying, so the callback and later getState calls see
     * the same event; with no callback the whole call is ignored and the earlier values stay.
     */
    public void changeState(String favOrUnfav, int position, String whichOption) {
        if (mListener != null) {
            this._favOrUnfav = favOrUnfav;
            this._position = position;
            this._whichOption = whichOption;
            notifyStateChange();
        }
    }

    public String getState() {
        return (_favOrUnfav);
    }

    /**
     * Only one callback is kept; a later call replaces it.
     */
    public void setListener(CustomStateCategoryFavListener customStateCategoryFavListener) {
        this.mListener = customStateCategoryFavListener;
    }

    public interface CustomStateCategoryFavListener {
        void stateChangedFavUnFav(String favOrUnfav, int position, String whichOption);
    }
}
