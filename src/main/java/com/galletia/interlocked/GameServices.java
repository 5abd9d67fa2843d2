/*
 * Defines what a game-services backend must offer: an ad view plus video and interstitial ads,
 * lifecycle and activity-result forwarding, cloud sync of one string payload, achievements and
 * in-app purchases. Events such as a finished video ad or newly arrived cloud or purchase data are
 * reported back through GameServicesListener.
 */
package com.galletia.interlocked;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Interface for game services (sync, IAPS)
 */
public interface GameServices {

	enum Achievement {

		ACHIEVE_BEGINNERS_LUCK("interlocked_beginners_luck"),
		ACHIEVE_WOODLOCK("interlocked_woodlock"),
		ACHIEVE_PAPER_WRAP("interlocked_paper_wrap"),
		ACHIEVE_HEAVY_METAL("interlocked_heavy_metal"),
		ACHIEVE_PARTY_ANIMAL("interlocked_party_animal"),
		ACHIEVE_MISSION_IMPOSSIBLE("interlocked_mission_impossible"),
		ACHIEVE_STAR_STREAK("interlocked_star_streak"),
		ACHIEVE_SUPERSTAR("interlocked_superstar"),
		ACHIEVE_PERFECTIONIST("interlocked_perfectionist"),
		ACHIEVE_ACE("interlocked_ace"),
		ACHIEVE_TIME_STREAK("interlocked_time_streak"),
		ACHIEVE_QUICK_FINGERS("interlocked_quick_fingers"),
		ACHIEVE_COMPULSIVE_RESETTER("interlocked_compulsive_resetter"),
		ACHIEVE_PUZZLED("interlocked_puzzled"),
		ACHIEVE_MEANING_OF_LIFE("interlocked_meaning_of_life"),
		ACHIEVE_TOMORROWS_WORK("interlocked_tomorrows_work"),
		ACHIEVE_CURIOUS("interlocked_curious"),
		ACHIEVE_INSPIRATION("interlocked_inspiration"),
		;


		Achievement(String name) {
			this.name = name;
		}

		/**
		 * Holds the external id string returned by getName, e.g. ACHIEVE_ACE gives
		 * "interlocked_ace", which differs from the enum's own name().
		 */
		private String name;

		public String getName() {
			return name;
		}
	}


	
	interface GameServicesListener {
		void onVideoAdFinish(boolean bSuccess, String adSource);
		void onNewCloudData();
		void onNewIAPData();
	}

	View createAd();
	void onResume();
	void onPause();
	void onReattach(Activity activity);
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void sync(String content);
	String getSyncData();
	
    /**
     * Takes an int id and a step count rather than an Achievement constant, so callers must map
     * between the two.
     */
    void reportAchievement(int achievementID, int numSteps);
    void showAchievements();

	boolean isSKUPurchased(int skuId);
	boolean purchaseSKU(int skuId);
	
    void showVideoAd();
    void showInterstitialAd();
}
