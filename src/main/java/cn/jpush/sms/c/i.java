package cn.jpush.sms.c;

import android.util.Log;

/** The SDK's log. */
public final class i {
    private static final String a = "JSMS";

    public static void a(String message) {
        Log.e(a, message);
    }

    public static void b(String message) {
        Log.d(a, message);
    }

    public static void a(cn.jpush.sms.a.a result) {
        b("result code=" + result.a() + " message=" + result.e());
    }
}
