package com.galletia.interlocked;

import android.app.Activity;

/**
 * Access to the main game services.
 */
class GameServicesFactory {

	/**
	 * Create main game services.
	 * @param _activity Activity to use for creating ads
	 * @param listener Listener to use.
	 * @return New GameServices object.
	 */
	static GameServices createGameServices(Activity _activity, GameServices.GameServicesListener listener) {
		// This always returns GoogleServices, with the listener passed in at construction.
		return new GoogleServices(_activity, listener);
	}

	static IAnalytics createAnalytics(Activity Activity) {
		return new Analytics(Activity);
	}

	static IAGAnalytics createAGAnalytics(Activity Activity, IAnalytics analytics) {
		
		AGAnalytics result = new AGAnalytics();
		// Must run before returning, since AGAnalytics fails on tracking calls until init supplies
		// IAnalytics.
		result.init(Activity, analytics);

		return result;
	}

	private static final String TAG = "Interlocked";
	public static final boolean IsJPAY = false;
}
