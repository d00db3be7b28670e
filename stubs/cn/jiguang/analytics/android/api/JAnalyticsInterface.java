package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Stand-in for the analytics service's SDK, which needs an Android-only native library and the
 * service's own servers: its calls do nothing.
 */
public class JAnalyticsInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initCrashHandler(Context context) {
    }
}
