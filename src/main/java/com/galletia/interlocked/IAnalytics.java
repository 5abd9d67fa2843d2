package com.galletia.interlocked;

import android.content.Context;
import android.os.Bundle;

public abstract class IAnalytics {
    public IAnalytics(Context v) {

    }
    public abstract void onReattach(final Context v);

    public abstract void trackPageview(String Page);

    public abstract void trackEvent(String category, String action, String label, int value);

    public abstract void trackEvent(String name, Bundle params);
}
