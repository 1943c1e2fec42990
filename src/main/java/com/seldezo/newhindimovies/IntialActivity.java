/*
 * Start screen with four image buttons. Watch opens TabsFragment, rate and share call Utillities
 * helpers, and privacy opens PrivacyActivity. While a connection is reported, each resume rebuilds
 * a banner ad in adsLayout, and that banner is destroyed with the activity. The back key shows the
 * rating dialog instead.
 */
package com.seldezo.newhindimovies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.seldezo.newhindimovies.utillities.ConnectionDetector;
import com.seldezo.newhindimovies.utillities.Utillities;

public class IntialActivity extends Activity {

    /**
     * Checked in onResume, so no banner is requested while offline.
     */
    private ConnectionDetector internetCheck;
    private LinearLayout adsLayout;

    /**
     * Each call replaces the previous AdView in adsLayout with a new one, destroying the old one.
     */
    private void loadAdViewG() {

        // On the first call adView is still null and there is nothing to remove; later resumes
        // find the previous banner here.
        if (adView != null) {
            adsLayout.removeView(adView);
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(Global.BannerAdUnitId);
        // SMART_BANNER sizes the banner to the width of the screen.
        adView.setAdSize(AdSize.SMART_BANNER);
        adsLayout.addView(adView);
        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intialscreen_activity);
        internetCheck = new ConnectionDetector(this);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        ImageView watchButton = (ImageView) findViewById(R.id.watchBTN);

        ImageView rateButton = (ImageView) findViewById(R.id.rateBTN);
        ImageView shareButton = (ImageView) findViewById(R.id.shareBTN);
        ImageView privacyButton = (ImageView) findViewById(R.id.privacyBTN);

        privacyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent openPrivacyPolicy = new Intent(IntialActivity.this, PrivacyActivity.class);
                startActivity(openPrivacyPolicy);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utillities.shareIt(IntialActivity.this);
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utillities.rateThisApps(IntialActivity.this);
            }
        });
        watchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // TabsFragment is started through an Intent with its class, so it has to be
                // declared as an activity.
                Intent openVideo = new Intent(IntialActivity.this, TabsFragment.class);
                startActivity(openVideo);
            }
        });
    }

    /**
     * A banner exists to destroy only after a connected resume; a session that never went online
     * leaves adView null.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shared by loadAdViewG and onDestroy; null until the first connected resume.
     */
    private AdView adView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips super.onKeyDown, so the default back handling is not started here, and the
        // rating dialog is shown instead.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            Utillities.showRatingDialog(this);
            return false;
        }
        // Every other key keeps its default handling, such as volume.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so coming back from another screen while connected loads a fresh
        // banner.
        if (internetCheck.isConnectingToInternet()) {
            loadAdViewG();
        }
    }
}
