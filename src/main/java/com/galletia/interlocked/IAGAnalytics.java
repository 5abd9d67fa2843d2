/*
 * Abstract analytics backend whose subclasses bind to a Context and an IAnalytics parent and track
 * events by name or with typed string, int, float and boolean properties.
 */
package com.galletia.interlocked;

import android.content.Context;

public abstract class IAGAnalytics {
    public abstract void init(Context ctx, IAnalytics parent);
    public abstract void trackEvent(String evtName);
    public abstract void beginEventWithProps(String evtName);
    public abstract void endEventProps();
    public abstract void pushPropStr(String name, String val);
    public abstract void pushPropInt(String name, int val);
    public abstract void pushPropFloat(String name, float val);
    public abstract void pushPropBool(String name, boolean val);
}
