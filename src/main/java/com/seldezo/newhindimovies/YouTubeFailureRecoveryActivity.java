/*
 * Base for YouTube player screens that handles player start-up failures. A user-recoverable error
 * shows the library's recovery dialog; any other error shows a toast with the formatted reason. On
 * return from that dialog, it initializes the player again through the subclass's
 * getPlayerProvider, using ServerUtillities.apiKey.
 */
package com.seldezo.newhindimovies;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.seldezo.newhindimovies.utillities.ServerUtillities;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code that links the recovery dialog to onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    protected abstract YouTubePlayer.Provider getPlayerProvider();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries for whatever resultCode the dialog returns.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getPlayerProvider().initialize(ServerUtillities.apiKey, this);
        }
    }

}
