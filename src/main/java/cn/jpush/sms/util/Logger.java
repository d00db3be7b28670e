package cn.jpush.sms.util;

import android.util.Log;

import cn.jpush.sms.model.CodeInfo;

/** The SDK's log. */
public final class Logger {
    private static final String a = "JSMS";

    public static void a(String message) {
        Log.e(a, message);
    }

    public static void b(String message) {
        Log.d(a, message);
    }

    public static void a(CodeInfo result) {
        b("result code=" + result.a() + " message=" + result.e());
    }
}
