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

/**
 * The SMS SDK: requests a verification code for a phone number and verifies it, each on a worker
 * thread that reports to the listener.
 */
public final class SMSSDK {
    private static final SMSSDK a = new SMSSDK();
    private final Map<String, Long> b = new ConcurrentHashMap<>();
    private Context c;
    private long d;

    public static SMSSDK getInstance() {
        return a;
    }

    public void initSdk(Context context) {
        this.c = context;
    }

    /** Seconds before the same phone number may request another code. */
    public void setIntervalTime(long seconds) {
        this.d = seconds * 1000L;
    }

    public void getSmsCodeAsyn(final String phone, final String templateId, final SmscodeListener listener) {
        new Thread(() -> {
            if (!NetworkUtil.a(c)) {
                listener.getCodeFail(2998, "无网络");
                return;
            }
            long now = SystemClock.elapsedRealtime();
            Long last = b.get(phone);
            if (last != null && now - last < d) {
                listener.getCodeFail(2996, "请求过于频繁");
                return;
            }
            b.put(phone, now);
            HttpRequest request = new HttpRequest(Urls.a);
            request.a("Android-Sms-Code-V1");
            request.a(15000);
            int code = 2998;
            String message = "获取数据失败";
            try {
                HttpResponse response = HttpUtil.a(request, new JSONObject().put("mobile", phone).put("temp_id", templateId).toString());
                if (response != null) {
                    JSONObject json = new JSONObject(response.a());
                    String id = json.optString("msg_id");
                    if (response.b() == 200 && !id.isEmpty()) {
                        UuidStore.a().a(phone, id);
                        listener.getCodeSuccess(id);
                        return;
                    }
                    JSONObject error = json.optJSONObject("error");
                    code = error != null ? error.optInt("code", response.b()) : response.b();
                    message = error != null ? error.optString("message") : response.a();
                }
            } catch (JSONException e) {
                code = 2995;
                message = "数据解析失败";
            }
            UuidStore.a().a(phone, "uuiderr");
            listener.getCodeFail(code, message);
        }).start();
    }

    public void checkSmsCodeAsyn(String phone, String code, SmscheckListener listener) {
        new SmsCheckAction(c, phone, code, listener).start();
    }
}
