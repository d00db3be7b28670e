package cn.jpush.sms.action;

import android.os.AsyncTask;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.model.CodeInfo;
import cn.jpush.sms.model.HttpRequest;
import cn.jpush.sms.model.HttpResponse;
import cn.jpush.sms.util.HttpUtil;
import cn.jpush.sms.util.Logger;
import cn.jpush.sms.util.Urls;
import cn.jpush.sms.util.UuidStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies an SMS code for a phone number on the AsyncTask background thread and reports the
 * outcome to the listener once the task finishes.
 */
public final class SmsCheckTask extends AsyncTask {
    private SmscheckListener a;
    private String b;
    private String c;

    public SmsCheckTask(String phone, String code, SmscheckListener listener) {
        this.a = listener;
        this.b = phone;
        this.c = code;
    }

    /**
     * Sends postBody to baseUrl and writes the status code and message into codeInfo. Only
     * JSONException is caught here; other exceptions go to the caller.
     */
    private static CodeInfo a(CodeInfo codeInfo, String baseUrl, String postBody) {
        Logger.b("getCheckCodeWithUrl url :" + baseUrl);
        try {
            HttpRequest request = new HttpRequest(baseUrl);
            request.a("Android-Sms-Code-V1");
            // The header counts encoded bytes, not characters, so a non-ASCII body still gets the
            // right length.
            request.a("Content-Length", String.valueOf(postBody.getBytes().length));
            request.a(15000);
            HttpResponse httpResponse = HttpUtil.a(request, postBody);
            if (httpResponse != null) {
                String result = httpResponse.a();
                Logger.b("check result:" + result);
                // A 401 body is parsed like a 200 body. Any other status is stored as the result
                // code, with the raw body as the message.
                if (httpResponse.b() != 200 && httpResponse.b() != 401) {
                    codeInfo.a(httpResponse.b());
                    codeInfo.c(httpResponse.a());
                    // Retry once against the fallback host for these error codes
                    if ((httpResponse.b() == 2998 || httpResponse.b() == 3001 || httpResponse.b() == 3003) && baseUrl.startsWith(Urls.b)) {
                        Logger.b("will retry getCheckCodeWithUrl");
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
    static CodeInfo b(String phone, String code) {
        CodeInfo codeInfo = new CodeInfo();
        codeInfo.a(phone);
        try {
            String uuid = UuidStore.a().a(phone);
            codeInfo.b(uuid);
            // The lookup result for this phone is appended to the base URL. It is also stored in
            // codeInfo so a retry can build the fallback URL from it.
            String url = Urls.b + uuid;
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
    static void b(CodeInfo codeInfo, SmscheckListener smscheckListener) {
        if (codeInfo == null) {
            Logger.a("detachCheckInfo codeinfo is null");
            return;
        }
        if (smscheckListener == null) {
            Logger.a("detachCheckInfo smscheckListener is null");
        } else if (codeInfo.a() == 2000) {
            smscheckListener.checkCodeSuccess(codeInfo.e());
        } else {
            smscheckListener.checkCodeFail(codeInfo.a(), codeInfo.e());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return b(this.b, this.c);
    }

    @Override
    protected void onPostExecute(Object result) {
        CodeInfo codeInfo = (CodeInfo) result;
        Logger.a(codeInfo);
        b(codeInfo, this.a);
    }
}
