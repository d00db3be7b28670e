/*
 * Runs SMS-code verification on its own thread. It first checks network connectivity and the id
 * stored for the phone, with no HTTP call made yet. It then hands the request and the result
 * dispatch to the static helpers of SmsCheckTask. Each early exit reports its own error code to
 * the listener and logs it.
 */
package cn.jpush.sms.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.model.CodeInfo;
import cn.jpush.sms.util.Logger;
import cn.jpush.sms.util.NetworkUtil;
import cn.jpush.sms.util.UuidStore;

/**
 * Same verification as SmsCheckTask, but the listener is called on this worker thread rather than
 * the main thread.
 */
public final class SmsCheckAction extends Thread {
    private SmscheckListener listener;
    private String phone;
    private String code;
    private Context context;

    /**
     * The context is used only for the connectivity check. The listener must be non-null, because
     * the early exits in run call it without the null check that detachCheckInfo does.
     */
    public SmsCheckAction(Context context, String phone, String code, SmscheckListener listener) {
        this.listener = listener;
        this.phone = phone;
        this.code = code;
        this.context = context;
    }

    @Override
    public void run() {
        if (!NetworkUtil.isConnected(this.context)) {
            this.listener.checkCodeFail(2998, "无网络");
            Log.e("SmsCheckAction", "no network connected");
            return;
        }
        // The id is the one stored for this phone when a code was requested. An empty id means no
        // request has been stored, and the literal "uuiderr" is rejected as a verification
        // failure.
        String uuid = UuidStore.getInstance().get(this.phone);
        if (TextUtils.isEmpty(uuid)) {
            this.listener.checkCodeFail(2997, "请先获取验证码");
            Log.e("SmsCheckAction", "please get code first");
            return;
        }
        if ("uuiderr".equals(uuid)) {
            this.listener.checkCodeFail(2993, "验证码校验失败");
            Log.e("SmsCheckAction", "get code err last");
            return;
        }
        CodeInfo codeInfo = SmsCheckTask.checkCode(this.phone, this.code);
        Logger.d(codeInfo);
        SmsCheckTask.detachCheckInfo(codeInfo, this.listener);
    }
}
