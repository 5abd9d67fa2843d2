package com.ironsource.d;

import android.app.job.JobParameters;

import com.google.android.gms.measurement.AppMeasurementJobService;

/**
 * Wrapper around an API call that is only available on newer platform levels.
 */
public final class ApiHelper {
    /**
     * wantsReschedule is forwarded as the reschedule flag; true asks the scheduler to run the job
     * again.
     */
    public static void jobFinished(AppMeasurementJobService appMeasurementJobService,
                                   JobParameters jobParameters, boolean wantsReschedule) {
        appMeasurementJobService.jobFinished(jobParameters, wantsReschedule);
    }
}
