/*
 * Checks under Robolectric that the ApiHelper static wrappers reach the platform objects they are
 * given. Each test builds a real object, calls one helper on it, then reads the effect back from
 * the object or its Robolectric shadow. The tests share no state.
 */
package com.galletia.interlocked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.system.ErrnoException;

import com.applovin.exoplayer2.ui.d;
import com.applovin.impl.a.a.ApiHelper;
import com.google.android.gms.analytics.AnalyticsJobService;
import com.google.android.gms.measurement.AppMeasurementJobService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    @Test
    public void errnoWrappersTellAnErrnoExceptionFromAnythingElse() {
        ErrnoException error = new ErrnoException("open", 2);
        // getErrno must return the errno passed to the constructor, 2, unchanged.
        assertEquals(2, ApiHelper.getErrno(error));
        assertTrue(ApiHelper.isErrnoException(error));
        // assertSame, not assertEquals: the cast must hand back the very object passed in.
        assertSame(error, ApiHelper.toErrnoException(error));
        assertFalse(ApiHelper.isErrnoException("open"));
        // For a String the cast throws rather than returning null.
        assertThrows(ClassCastException.class, () -> ApiHelper.toErrnoException("open"));
    }

    @Test
    public void jobFinishedReachesTheJobService() {
        AnalyticsJobService analytics = Robolectric.buildService(AnalyticsJobService.class).get();
        // Null JobParameters suffices because the Robolectric shadow only records the two flags.
        ApiHelper.jobFinished(analytics, null, true);
        assertTrue(shadowOf(analytics).getIsJobFinished());
        assertTrue(shadowOf(analytics).getIsRescheduleNeeded());

        AppMeasurementJobService measurement = Robolectric.buildService(AppMeasurementJobService.class).get();
        // The ApiHelper in com.ironsource.d gets reschedule false, so the flag is seen to follow
        // the argument.
        com.ironsource.d.ApiHelper.jobFinished(measurement, null, false);
        assertTrue(shadowOf(measurement).getIsJobFinished());
        assertFalse(shadowOf(measurement).getIsRescheduleNeeded());
    }

    @Test
    public void gestureExclusionRectsReachTheView() {
        d timeBar = new d(RuntimeEnvironment.getApplication(), null, 0, null);
        List<Rect> rects = List.of(new Rect(0, 0, 10, 10));
        ApiHelper.setSystemGestureExclusionRects(timeBar, rects);
        assertEquals(rects, timeBar.getSystemGestureExclusionRects());
    }
}
