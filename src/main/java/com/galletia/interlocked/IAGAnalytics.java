package com.galletia.interlocked;

import android.content.Context;

public abstract class IAGAnalytics {
    public abstract void init(Context ctx, IAnalytics parent);
    public abstract void trackEvent(String Label);
    public abstract void beginEventWithProps(String Label);
    public abstract void endEventProps();
    public abstract void pushPropStr(String Label, String Data);
    public abstract void pushPropInt(String Label, int Data);
    public abstract void pushPropFloat(String Label, float Data);
    public abstract void pushPropBool(String Label, boolean Data);
}
