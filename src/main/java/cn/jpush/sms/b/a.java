package cn.jpush.sms.b;

import android.os.AsyncTask;

import cn.jpush.sms.c.f;
import cn.jpush.sms.c.h;
import cn.jpush.sms.c.i;
import cn.jpush.sms.c.m;
import cn.jpush.sms.listener.SmscheckListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies an SMS code for a phone number on the AsyncTask background thread and reports the
 * outcome to the listener once the task finishes.
 */
public final class a extends AsyncTask {
    private SmscheckListener a;
    private String b;
    private String c;

    public a(String phone, String code, SmscheckListener listener) {
        this.a = listener;
        this.b = phone;
        this.c = code;
    }

    /**
     * Sends postBody to baseUrl and writes the status code and message into codeInfo. Only
     * JSONException is caught here; other exceptions go to the caller.
     */
    private static cn.jpush.sms.a.a a(cn.jpush.sms.a.a codeInfo, String baseUrl, String postBody) {
        i.b("getCheckCodeWithUrl url :" + baseUrl);
        try {
            cn.jpush.sms.a.b request = new cn.jpush.sms.a.b(baseUrl);
            request.a("Android-Sms-Code-V1");
            // The header counts encoded bytes, not characters, so a non-ASCII body still gets the
            // right length.
            request.a("Content-Length", String.valueOf(postBody.getBytes().length));
            request.a(15000);
            cn.jpush.sms.a.c httpResponse = h.a(request, postBody);
            if (httpResponse != null) {
                String result = httpResponse.a();
                i.b("check result:" + result);
                // A 401 body is parsed like a 200 body. Any other status is stored as the result
                // code, with the raw body as the message.
                if (httpResponse.b() != 200 && httpResponse.b() != 401) {
                    codeInfo.a(httpResponse.b());
                    codeInfo.c(httpResponse.a());
                    // Retry once against the fallback host for these error codes
                    if ((httpResponse.b() == 2998 || httpResponse.b() == 3001 || httpResponse.b() == 3003) && baseUrl.startsWith(f.b)) {
                        i.b("will retry getCheckCodeWithUrl");
                        codeInfo = a(codeInfo, "https://sdk.sms.jiguang.cn/v1/sms/sms_code/" + codeInfo.d(), postBody);
                    }
                } else {
                    JSONObject json = new JSONObject(result);
                    // A missing or non-boolean "is_valid_code" counts as a failed check, not an
                    // error.
                    if (json.optBoolean("is_valid_code", false)) {
                        codeInfo.a(2000);
                        codeInfo.c("验证成功");
                    } else {
                        // A nested "error" object takes precedence over top-level "code" and
                        // "content". Either way a missing code defaults to 2998.
                        JSONObject error = json.optJSONObject("error");
                        if (error != null) {
                            codeInfo.a(error.optInt("code", 2998));
                            codeInfo.c(error.optString("message", "验证失败"));
                        } else {
                            codeInfo.a(json.optInt("code", 2998));
                            codeInfo.c(json.optString("content", "验证失败"));
                        }
                    }
                }
            } else {
                // A null response is reported as 2998, one of the codes that trigger a retry on a
                // non-200 status.
                codeInfo.a(2998);
                codeInfo.c("获取数据失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            codeInfo.a(2995);
            codeInfo.c("数据解析失败");
        }
        return codeInfo;
    }

    /**
     * Never returns null. Any exception, including one from the id lookup or the request, becomes
     * code 2999 with the phone still set.
     */
    static cn.jpush.sms.a.a b(String phone, String code) {
        cn.jpush.sms.a.a codeInfo = new cn.jpush.sms.a.a();
        codeInfo.a(phone);
        try {
            String uuid = m.a().a(phone);
            codeInfo.b(uuid);
            // The lookup result for this phone is appended to the base URL. It is also stored in
            // codeInfo so a retry can build the fallback URL from it.
            String url = f.b + uuid;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("code", code);
            codeInfo = a(codeInfo, url, jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            codeInfo.a(2999);
            codeInfo.c("其它未知错误");
        }
        return codeInfo;
    }

    /**
     * Success is exactly code 2000. A null codeInfo or listener is logged and nothing is
     * delivered.
     */
    static void b(cn.jpush.sms.a.a codeInfo, SmscheckListener smscheckListener) {
        if (codeInfo == null) {
            i.a("detachCheckInfo codeinfo is null");
            return;
        }
        if (smscheckListener == null) {
            i.a("detachCheckInfo smscheckListener is null");
        } else if (codeInfo.a() == 2000) {
            smscheckListener.checkCodeSuccess(codeInfo.e());
        } else {
            smscheckListener.checkCodeFail(codeInfo.a(), codeInfo.e());
        }
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] params) {
        return b(this.b, this.c);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object result) {
        cn.jpush.sms.a.a codeInfo = (cn.jpush.sms.a.a) result;
        i.a(codeInfo);
        b(codeInfo, this.a);
    }
}
