package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's SDK, which needs an Android-only native library and the
 * service's own servers: it only logs the calls that the app makes.
 */
public class JAnalyticsInterface {
    public static void init(Context context) {
        Log.d("JAnalytics", "init (stand-in)");
    }

    public static void setDebugMode(boolean debug) {
        Log.d("JAnalytics", "debug mode " + debug + " (stand-in)");
    }

    public static void initCrashHandler(Context context) {
        Log.d("JAnalytics", "crash handler (stand-in)");
    }
}
