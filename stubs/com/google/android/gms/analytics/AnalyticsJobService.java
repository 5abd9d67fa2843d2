/*
 * Stand-in for play-services-analytics' AnalyticsJobService, which is served only with a supertype
 * from an unserved artifact: a JobService with no job of its own.
 */
package com.google.android.gms.analytics;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class AnalyticsJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
