/*
 * Builds the game's platform services for one Activity and passes its lifecycle to them. onCreate
 * makes the game services with this Activity as both host and listener, then the analytics, then
 * wraps that analytics in the property-event layer, and lays the game services' ad view over the
 * content at the bottom centre. Resume, pause and activity results are then handed on, and the
 * three listener callbacks only write to the log under the Interlocked tag, where the tests count
 * them.
 */
package com.galletia.interlocked;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The launcher activity: creates the game services, the analytics and the sound backend, shows
 * the banner and forwards the Activity's lifecycle to them.
 */
public class MainActivity extends Activity implements GameServices.GameServicesListener {

    private static final String TAG = "Interlocked";

    GameServices gameServices;
    IAnalytics analytics;
    IAGAnalytics agAnalytics;
    SoundBackend soundBackend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // this is passed twice: once as the host the services work in, and once as the
        // GameServicesListener that gets the cloud, purchase and video-ad callbacks below.
        gameServices = GameServicesFactory.createGameServices(this, this);
        analytics = GameServicesFactory.createAnalytics(this);
        // This must follow the analytics line because it wraps that object; as AnalyticsTest
        // shows, events built through it reach that object's trackEvent.
        agAnalytics = GameServicesFactory.createAGAnalytics(this, analytics);
        soundBackend = new SoundBackend(this);
        // No layout is set, so the ad view becomes the only child of the content frame; the params
        // keep it at its own size, pinned to the bottom centre.
        addContentView(gameServices.createAd(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Services resume after the Activity and pause before it, so they only run inside the
        // Activity's resumed span.
        gameServices.onResume();
        soundBackend.onResume();
    }

    @Override
    protected void onPause() {
        gameServices.onPause();
        soundBackend.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in results (request code 9001) that MainActivityTest sends reach GameServices
        // through this call.
        gameServices.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onVideoAdFinish(boolean bSuccess, String adSource) {
        // MainActivityTest counts this exact text, for example "onVideoAdFinish: true,
        // RewardedVideo - Shown", so a change to the format breaks it.
        Log.d(TAG, "onVideoAdFinish: " + bSuccess + ", " + adSource);
    }

    @Override
    public void onNewCloudData() {
        Log.d(TAG, "onNewCloudData");
    }

    @Override
    public void onNewIAPData() {
        Log.d(TAG, "onNewIAPData");
    }
}
