/*
 * Thin wrappers over android.util.Log with one tag, JSMS; the CodeInfo overload logs just the code
 * and message.
 */
package cn.jpush.sms.util;

import android.util.Log;

import cn.jpush.sms.model.CodeInfo;

public final class Logger {
    private static final String TAG = "JSMS";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(CodeInfo result) {
        d("result code=" + result.getCode() + " message=" + result.getMessage());
    }
}
