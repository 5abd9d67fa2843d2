package com.galletia.interlocked;

import android.app.Activity;

/**
 * Access to the main game services.
 */
class GameServicesFactory {

	/**
	 * Create main game services.
	 * @param activity Activity to use for creating ads
	 * @param listener Listener to use.
	 * @return New GameServices object.
	 */
	static GameServices createGameServices(Activity activity, GameServices.GameServicesListener listener) {
		// This always returns GoogleServices, with the listener passed in at construction.
		return new GoogleServices(activity, listener);
	}

	static IAnalytics createAnalytics(Activity activity) {
		return new Analytics(activity);
	}

	static IAGAnalytics createAGAnalytics(Activity activity, IAnalytics analytics) {
		
		AGAnalytics result = new AGAnalytics();
		// Must run before returning, since AGAnalytics fails on tracking calls until init supplies
		// IAnalytics.
		result.init(activity, analytics);

		return result;
	}

	private static final String TAG = "Interlocked";
	public static final boolean IsJPAY = false;
}
