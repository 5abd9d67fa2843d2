/*
 * Abstract analytics API: subclasses rebind to a new Context, log page views, and track events by
 * category, action, label and value or by name with a Bundle.
 */
package com.galletia.interlocked;

import android.content.Context;
import android.os.Bundle;

public abstract class IAnalytics {
    public IAnalytics(Context context) {

    }
    public abstract void onReattach(final Context context);

    public abstract void trackPageview(String Page);

    public abstract void trackEvent(String category, String action, String label, int value);

    public abstract void trackEvent(String name, Bundle params);
}
