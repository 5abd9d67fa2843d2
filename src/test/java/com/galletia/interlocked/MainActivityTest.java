/*
 * Drives MainActivity under Robolectric and checks what GameServices does through log lines,
 * shared preferences and started intents. The checks cover sign-in at start, the banner, lifecycle
 * forwarding, sign-in results, achievements, both kinds of ad, and the timing of DelayedRun. The
 * exact log counts rely on Robolectric clearing ShadowLog between tests.
 */
package com.galletia.interlocked;

import static com.galletia.interlocked.TestSupport.count;
import static com.galletia.interlocked.TestSupport.logs;
import static com.galletia.interlocked.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSignsInShowsTheLoadedBannerAndForwardsTheLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // isSignedIn is reached by reflection; it is true after setup because
        // GamesSignInClient.signIn always succeeds.
        assertTrue(ReflectionHelpers.callInstanceMethod(activity.gameServices, "isSignedIn"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // MainActivity sets no layout, so the banner added in onCreate is child 0 of the content
        // frame.
        assertTrue(content.getChildAt(0) instanceof IronSourceBannerLayout);
        // setup runs create, start and resume once each, so the banner loads once and the SDK's
        // onResume is logged once.
        assertEquals(1, count("IronSource", "loadBanner"));
        assertEquals(1, count("IronSource", "onResume"));
        controller.pause();
        assertEquals(1, count("IronSource", "onPause"));
    }

    @Test
    public void signInResultIsStoredAndAReconnectSignsInAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is taken as a baseline, since setup may already have logged a sign-in.
        long signIns = count("PlayGames", "Player signed in");

        // A cancelled result for request code 9001 is stored as sign_in_cancelled in the
        // play_perfs preferences and starts no new sign-in.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertTrue(activity.getSharedPreferences("play_perfs", Context.MODE_PRIVATE)
                .getBoolean("sign_in_cancelled", false));
        assertEquals(signIns, count("PlayGames", "Player signed in"));

        // With result code 10001 instead, GameServices signs in exactly once more.
        activity.onActivityResult(9001, 10001, null);
        assertEquals(signIns + 1, count("PlayGames", "Player signed in"));
    }

    @Test
    public void onlyACompletedAchievementIsUnlockedAndTheAchievementsScreenOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Progress 100 unlocks interlocked_ace, while 50 on another achievement unlocks nothing,
        // so exactly one unlock line appears.
        activity.gameServices.reportAchievement(GameServices.Achievement.ACHIEVE_ACE.ordinal(), 100);
        activity.gameServices.reportAchievement(GameServices.Achievement.ACHIEVE_WOODLOCK.ordinal(), 50);
        List<String> unlocked = logs("PlayGames").stream()
                .filter(m -> m.startsWith("Achievement unlocked")).collect(Collectors.toList());
        assertEquals(List.of("Achievement unlocked: interlocked_ace"), unlocked);

        activity.gameServices.showAchievements();
        // The achievements screen is started only once the main looper runs its queued work, so
        // the test idles the looper before it looks.
        shadowOf(Looper.getMainLooper()).idle();
        // 9002 is the request code GameServices uses to start the achievements screen.
        assertEquals(9002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rewardedVideoEndsWithTheReward() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.gameServices.showVideoAd();
        // IronSource plays the whole rewarded sequence inside showRewardedVideo, so by the time it
        // returns the listener has logged a success with source RewardedVideo - Shown.
        assertEquals(1, count("Interlocked", "onVideoAdFinish: true, RewardedVideo - Shown"));
    }

    @Test
    public void interstitialIsShownAndReloadedAfterClosing() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The interstitial is not ready yet when setup returns, so the test polls until a load has
        // finished.
        waitFor(IronSource::isInterstitialReady);
        assertTrue(IronSource.isInterstitialReady());

        activity.gameServices.showInterstitialAd();
        assertEquals(1, count("IronSource", "showInterstitial"));
        // IronSource.showInterstitial clears readiness before calling onInterstitialAdClosed, so
        // readiness here proves GameServices loaded a new ad on close.
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void delayedRunRunsOnTheUiThreadAfterTheDelay() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long start = System.nanoTime();
        long[] ranAfter = {-1};
        boolean[] onUiThread = {false};

        // The one-element arrays let the lambda report back; 100 is the delay in milliseconds.
        DelayedRun.run(activity, 100, () -> {
            ranAfter[0] = System.nanoTime() - start;
            onUiThread[0] = Looper.myLooper() == Looper.getMainLooper();
        });
        // Nothing may run inside the run call itself.
        assertEquals(-1, ranAfter[0]);
        waitFor(() -> ranAfter[0] >= 0);
        // 100 ms is 100_000_000 ns on System.nanoTime.
        assertTrue(ranAfter[0] >= 100_000_000L);
        assertTrue(onUiThread[0]);
    }
}
