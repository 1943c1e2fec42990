/*
 * Stand-in for the YouTube Android Player API's player fragment, a player that is not rebuilt: it
 * plays nothing and shows the cued video id as text. initialize reports success with its player,
 * or failure when the developer key is empty.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {

    private String cuedVideoId;
    private TextView videoText;

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.MISSING_KEY);
        } else {
            listener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
        if (videoText != null) {
            videoText.setText(videoId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoText = new TextView(inflater.getContext());
        videoText.setText(cuedVideoId);
        videoText.setTextColor(Color.WHITE);
        videoText.setGravity(Gravity.CENTER);
        return videoText;
    }
}
