/*
 * Keeps one shared instance whose request path runs on a new thread: network check, per-phone
 * throttle, then a POST to the code endpoint. The returned msg_id is stored in UuidStore for the
 * later check, or "uuiderr" when the request fails. initSdk must run before either async call,
 * because both pass the stored context to the network check. checkSmsCodeAsyn hands off to
 * SmsCheckAction, which reads what this request stored.
 */
package cn.jpush.sms;

import android.content.Context;
import android.os.SystemClock;

import cn.jpush.sms.action.SmsCheckAction;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;
import cn.jpush.sms.model.HttpRequest;
import cn.jpush.sms.model.HttpResponse;
import cn.jpush.sms.util.HttpUtil;
import cn.jpush.sms.util.NetworkUtil;
import cn.jpush.sms.util.Urls;
import cn.jpush.sms.util.UuidStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Requests an SMS code for a phone number and verifies it, each on a thread that calls the listener. */
public final class SMSSDK {
    private static final SMSSDK INSTANCE = new SMSSDK();
    /**
     * Time of the last attempt per phone, in elapsedRealtime milliseconds; it is written before
     * the POST, so a failed request still starts the interval.
     */
    private final Map<String, Long> lastRequestTimes = new ConcurrentHashMap<>();
    private Context context;
    /**
     * Zero until setIntervalTime is called, which throttles nothing because now - last is never
     * negative.
     */
    private long intervalMillis;

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
        this.context = context;
    }

    /** Seconds before the same phone number may request another code. */
    public void setIntervalTime(long seconds) {
        this.intervalMillis = seconds * 1000L;
    }

    public void getSmsCodeAsyn(final String phone, final String templateId, final SmscodeListener listener) {
        new Thread(() -> {
            if (!NetworkUtil.isConnected(context)) {
                listener.getCodeFail(2998, "无网络");
                return;
            }
            long now = SystemClock.elapsedRealtime();
            Long last = lastRequestTimes.get(phone);
            // Example: an interval of 60 s is 60000 ms; last at 10000 and now at 50000 give 40000
            // < 60000, so the request is refused with 2996.
            if (last != null && now - last < intervalMillis) {
                listener.getCodeFail(2996, "请求过于频繁");
                return;
            }
            lastRequestTimes.put(phone, now);
            HttpRequest request = new HttpRequest(Urls.SMS_CODE);
            request.setUserAgent("Android-Sms-Code-V1");
            request.setTimeout(15000);
            int code = 2998;
            String message = "获取数据失败";
            try {
                HttpResponse response = HttpUtil.post(request, new JSONObject().put("mobile", phone).put("temp_id", templateId).toString());
                if (response != null) {
                    JSONObject json = new JSONObject(response.getBody());
                    String id = json.optString("msg_id");
                    // A 200 without msg_id counts as a failure; with no error object it is
                    // reported with code 200 and the raw body.
                    if (response.getStatus() == 200 && !id.isEmpty()) {
                        UuidStore.getInstance().put(phone, id);
                        listener.getCodeSuccess(id);
                        return;
                    }
                    JSONObject error = json.optJSONObject("error");
                    code = error != null ? error.optInt("code", response.getStatus()) : response.getStatus();
                    message = error != null ? error.optString("message") : response.getBody();
                }
            } catch (JSONException e) {
                // Covers both building the request JSON and a reply body that is not JSON, such as
                // a plain-text error.
                code = 2995;
                message = "数据解析失败";
            }
            // Overwrites any earlier id, so a check for this phone now fails with 2993 instead of
            // using an older request's id.
            UuidStore.getInstance().put(phone, "uuiderr");
            listener.getCodeFail(code, message);
        }).start();
    }

    public void checkSmsCodeAsyn(String phone, String code, SmscheckListener listener) {
        new SmsCheckAction(context, phone, code, listener).start();
    }
}
