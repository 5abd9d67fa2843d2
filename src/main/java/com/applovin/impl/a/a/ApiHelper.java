package com.applovin.impl.a.a;

import android.app.job.JobParameters;
import android.system.ErrnoException;
import android.webkit.WebViewRenderProcessClient;

import com.applovin.exoplayer2.ui.d;
import com.applovin.impl.adview.AppLovinVideoView;
import com.google.android.gms.analytics.AnalyticsJobService;

import java.util.List;

/**
 * Wrappers around API calls that are only available on newer platform levels.
 */
public final class ApiHelper {
    /**
     * Reads the errno field, the raw error number of the failed system call.
     */
    public static int getErrno(ErrnoException errnoException) {
        return errnoException.errno;
    }

    /**
     * Check with this before calling toErrnoException, since that cast throws ClassCastException
     * for any other type.
     */
    public static boolean isErrnoException(Object object) {
        return object instanceof ErrnoException;
    }

    /**
     * Callers must check isErrnoException first; a null argument passes the cast and comes back as
     * null.
     */
    public static ErrnoException toErrnoException(Object object) {
        return (ErrnoException) object;
    }

    public static void setSystemGestureExclusionRects(d view,
                                                      List rects) {
        view.setSystemGestureExclusionRects(rects);
    }

    public static void setAudioFocusRequest(AppLovinVideoView videoView, int focusGain) {
        videoView.setAudioFocusRequest(focusGain);
    }

    public static void setWebViewRenderProcessClient(com.applovin.impl.adview.d webView,
                                                     WebViewRenderProcessClient webViewRenderProcessClient) {
        webView.setWebViewRenderProcessClient(webViewRenderProcessClient);
    }

    /**
     * wantsReschedule is passed through as the reschedule flag of jobFinished.
     */
    public static void jobFinished(AnalyticsJobService analyticsJobService, JobParameters jobParameters,
                                   boolean wantsReschedule) {
        analyticsJobService.jobFinished(jobParameters, wantsReschedule);
    }

    /**
     * Returns false when startId is not the most recent start id, and the service then keeps
     * running.
     */
    public static boolean stopSelfResult(AnalyticsJobService analyticsJobService, int startId) {
        return analyticsJobService.stopSelfResult(startId);
    }
}
