/*
 * Runs a Runnable on an activity's UI thread after a delay, without blocking the caller.
 */
package com.galletia.interlocked;

import android.app.Activity;

/**
 * Helper to sleep, then execute code on UI thread.
 */
public final class DelayedRun {

    static void run(final Activity activity, final long delayMS, final Runnable runnable) {
        new Thread(new Runnable() {

            public void run() {
                try {
                    // An interrupted sleep is swallowed, so the runnable still runs, only earlier.
                    Thread.sleep(delayMS);
                } catch (InterruptedException e) {}
                activity.runOnUiThread(runnable);
            }
       }).start();
    }
}
