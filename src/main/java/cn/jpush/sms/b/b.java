package cn.jpush.sms.b;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.sms.c.i;
import cn.jpush.sms.c.m;
import cn.jpush.sms.listener.SmscheckListener;

/**
 * Same verification as class a, but the listener is called on this worker thread rather than the
 * main thread.
 */
public final class b extends Thread {
    private SmscheckListener a_3;
    private String b;
    private String c;
    private Context d;

    public b(Context context, String phone, String code, SmscheckListener listener) {
        this.a_3 = listener;
        this.b = phone;
        this.c = code;
        this.d = context;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // These checks run in order and each one stops the verification. The network check comes
        // first, then the stored id: empty gives 2997, "uuiderr" gives 2993.
        if (!cn.jpush.sms.c.a.a(this.d)) {
            this.a_3.checkCodeFail(2998, "无网络");
            Log.e("SmsCheckAction", "no network connected");
            return;
        }
        String str = m.a().a(this.b);
        if (TextUtils.isEmpty(str)) {
            this.a_3.checkCodeFail(2997, "请先获取验证码");
            Log.e("SmsCheckAction", "please get code first");
            return;
        }
        if ("uuiderr".equals(str)) {
            this.a_3.checkCodeFail(2993, "验证码校验失败");
            Log.e("SmsCheckAction", "get code err last");
            return;
        }
        cn.jpush.sms.a.a codeInfo = a.b(this.b, this.c);
        i.a(codeInfo);
        a.b(codeInfo, this.a_3);
    }
}
