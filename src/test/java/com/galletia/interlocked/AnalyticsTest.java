/*
 * Checks under Robolectric how the two analytics layers pass events on. One test sends events from
 * a started MainActivity and reads Firebase's own error log to see which names were turned down.
 * The other places a recording Analytics under a fresh property-event layer and checks which
 * events and parameters come out.
 */
package com.galletia.interlocked;

import static com.galletia.interlocked.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Collects the error lines that Firebase Analytics logs under its FA tag and that mention
     * Level, meaning those about the event names sent below.
     */
    private static List<String> firebaseErrors() {
        return ShadowLog.getLogsForTag("FA").stream()
                .filter(l -> l.type == Log.ERROR && l.msg.contains("Level"))
                .map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void eventsReachFirebaseWithNamesMadeOneWord() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.analytics.trackPageview("menu");
        // The space and hyphen must be joined into one word before Firebase sees the name;
        // otherwise Firebase logs an error for it too, and the final allMatch fails.
        activity.analytics.trackEvent("game", "Level Up-2", "", -1);
        activity.agAnalytics.beginEventWithProps("Level Done");
        activity.agAnalytics.pushPropInt("moves", 3);
        activity.agAnalytics.endEventProps();
        // A dot is not fixed, so Firebase itself turns this one down, after the ones above.
        activity.analytics.trackEvent("game", "Level.Up", "", 1);
        // Firebase reports a rejected name later, so the test polls for up to about ten seconds
        // (500 rounds of 20 ms).
        waitFor(() -> !firebaseErrors().isEmpty());

        assertFalse(firebaseErrors().isEmpty());
        // Because every error ends with Level.Up, only the dotted name was refused, and the three
        // names sent before it got through.
        assertTrue(firebaseErrors().stream().allMatch(m -> m.endsWith("Level.Up")));
    }

    @Test
    public void propertyEventsFollowTheOnePendingEventRules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        List<Bundle> params = new ArrayList<>();
        // Overriding the two-argument trackEvent records what would go to Firebase; the
        // four-argument trackEvent called further down also lands here, which shows Analytics
        // routes it through this method.
        IAnalytics recording = new Analytics(activity) {
            @Override
            public void trackEvent(String event, Bundle bundle) {
                names.add(event);
                params.add(bundle);
            }
        };
        IAGAnalytics ag = GameServicesFactory.createAGAnalytics(activity, recording);

        // End and push with no event begun are both dropped, so nothing is recorded.
        ag.endEventProps();
        ag.pushPropStr("lost", "x");
        assertTrue(names.isEmpty());

        ag.beginEventWithProps("first");
        // A begin while another event is pending is ignored, so the recorded event is first, not
        // second.
        ag.beginEventWithProps("second");
        ag.pushPropInt("moves", 42);
        ag.pushPropFloat("time", 0.5f);
        ag.pushPropBool("won", true);
        // Every value is stored as a string and a repeated key overwrites the old one, so moves
        // ends as "7" and the bundle holds three keys.
        ag.pushPropStr("moves", "7");
        ag.endEventProps();
        assertEquals(List.of("first"), names);
        assertEquals("7", params.get(0).getString("moves"));
        assertEquals("0.5", params.get(0).getString("time"));
        assertEquals("true", params.get(0).getString("won"));
        assertEquals(3, params.get(0).size());

        // Bundles are indexed in call order: the plain event (index 1) carries no value key, while
        // the four-argument call (index 2) puts 5 under value.
        ag.trackEvent("plain");
        recording.trackEvent("game", "scored", "", 5);
        assertFalse(params.get(1).containsKey("value"));
        assertEquals(5, params.get(2).getInt("value"));
    }
}
