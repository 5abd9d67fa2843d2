/*
 * Forwards analytics calls to Firebase Analytics: pageviews become screen-view events with the
 * page name under "url", and category/action events are logged under the action's name. Spaces and
 * hyphens in event names become underscores before logging.
 */
package com.galletia.interlocked;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

public class Analytics extends IAnalytics {

    private static final String TAG = "Interlocked";

    private FirebaseAnalytics firebaseAnalytics;

    public Analytics(Context context) {
        super(context);
        // Runs here so firebaseAnalytics is set before any track call, since each track method
        // calls logEvent on it.
        onReattach(context);
    }


    @Override
    public void onReattach(Context context) {
        // obtain the firebase analytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    @Override
    public void trackPageview(String pageName) {
        Bundle params = new Bundle();
        params.putString("url", pageName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    @Override
    public void trackEvent(String category, String action, String label, int value) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("label", label);
        // -1 marks "no value", so the "value" key is left out of the bundle entirely.
        if (value != -1) {
            params.putInt("value", value);
        }
        // The action becomes the event name, so "Level Up" is logged as "Level_Up".
        trackEvent(action, params);
    }


    @Override
    public void trackEvent(String event, Bundle params) {
        //event name must be one word
        event = FixStringForFirebase("-", FixStringForFirebase(" ", event));
        firebaseAnalytics.logEvent(event, params);
    }

    /**
     * Treats from as a regex and replaces each match in text with "_", so "Level Up-2" becomes
     * "Level_Up_2".
     */
    String FixStringForFirebase(String from, String text) {
        return Pattern.compile(from).matcher(text).replaceAll("_");
    }
}
