package com.galletia.interlocked.base;

public final class R {
    private R() {} // Cannot be instantiated

    public static final class string {
        public static int app_name = 2131820646;

        private string() {}
    }
}
