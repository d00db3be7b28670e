/*
 * Verifies an SMS code against a remote endpoint and turns the outcome into a CodeInfo with a
 * numeric result code and message, where 2000 means success. checkCode builds the URL from the id
 * stored for the phone and a JSON body holding the code. getCheckCodeWithUrl performs the POST and
 * maps the response, and detachCheckInfo routes the result to the listener. As an AsyncTask, the
 * HTTP work runs in doInBackground and the listener is called from onPostExecute; SmsCheckAction
 * reuses the same static methods from its own thread.
 */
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

public final class SmsCheckTask extends AsyncTask {
    private SmscheckListener listener;
    private String phone;
    private String code;

    public SmsCheckTask(String phone, String code, SmscheckListener listener) {
        this.listener = listener;
        this.phone = phone;
        this.code = code;
    }

    /**
     * Fills codeInfo in place and returns it, or returns the instance that comes back from the
     * retry. Statuses 200 and 401 both go to JSON parsing. Any other status stores the status as
     * the code and the raw body as the message. A null response gives 2998, and a JSON parse error
     * gives 2995.
     */
    private static CodeInfo getCheckCodeWithUrl(CodeInfo codeInfo, String baseUrl, String postBody) {
        Logger.d("getCheckCodeWithUrl url :" + baseUrl);
        try {
            HttpRequest request = new HttpRequest(baseUrl);
            request.setUserAgent("Android-Sms-Code-V1");
            request.addHeader("Content-Length", String.valueOf(postBody.getBytes().length));
            request.setTimeout(15000);
            HttpResponse httpResponse = HttpUtil.post(request, postBody);
            if (httpResponse != null) {
                String result = httpResponse.getBody();
                Logger.d("check result:" + result);
                if (httpResponse.getStatus() != 200 && httpResponse.getStatus() != 401) {
                    codeInfo.setCode(httpResponse.getStatus());
                    codeInfo.setMessage(httpResponse.getBody());
                    // Retry once against the fallback host for these error codes
                    if ((httpResponse.getStatus() == 2998 || httpResponse.getStatus() == 3001 || httpResponse.getStatus() == 3003) && baseUrl.startsWith(Urls.CHECK_CODE)) {
                        Logger.d("will retry getCheckCodeWithUrl");
                        // The retry happens only while the current URL starts with
                        // Urls.CHECK_CODE. The fallback URL reuses the uuid that checkCode stored
                        // on codeInfo.
                        codeInfo = getCheckCodeWithUrl(codeInfo, "https://sdk.sms.jiguang.cn/v1/sms/sms_code/" + codeInfo.getUuid(), postBody);
                    }
                } else {
                    JSONObject json = new JSONObject(result);
                    // Example: {"is_valid_code":true} gives 2000. {"error":{"code":3002}} gives
                    // 3002 with the default failure message. A body with neither key falls back to
                    // its top-level code and content fields, and the code defaults to 2998.
                    if (json.optBoolean("is_valid_code", false)) {
                        codeInfo.setCode(2000);
                        codeInfo.setMessage("验证成功");
                    } else {
                        JSONObject error = json.optJSONObject("error");
                        if (error != null) {
                            codeInfo.setCode(error.optInt("code", 2998));
                            codeInfo.setMessage(error.optString("message", "验证失败"));
                        } else {
                            codeInfo.setCode(json.optInt("code", 2998));
                            codeInfo.setMessage(json.optString("content", "验证失败"));
                        }
                    }
                }
            } else {
                codeInfo.setCode(2998);
                codeInfo.setMessage("获取数据失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            codeInfo.setCode(2995);
            codeInfo.setMessage("数据解析失败");
        }
        return codeInfo;
    }

    /**
     * Never returns null: an exception from the store lookup, building the body or the request
     * becomes code 2999. The uuid is appended to the URL as is, so a direct call with no stored id
     * still sends a request; SmsCheckAction rejects that case before calling.
     */
    static CodeInfo checkCode(String phone, String code) {
        CodeInfo codeInfo = new CodeInfo();
        codeInfo.setPhone(phone);
        try {
            String uuid = UuidStore.getInstance().get(phone);
            codeInfo.setUuid(uuid);
            String url = Urls.CHECK_CODE + uuid;
            JSONObject body = new JSONObject();
            body.put("code", code);
            codeInfo = getCheckCodeWithUrl(codeInfo, url, body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            codeInfo.setCode(2999);
            codeInfo.setMessage("其它未知错误");
        }
        return codeInfo;
    }

    /**
     * Calls exactly one listener method: checkCodeSuccess only for code 2000, and checkCodeFail
     * with the stored code and message otherwise. A null result or a null listener is only logged.
     */
    static void detachCheckInfo(CodeInfo codeInfo, SmscheckListener smscheckListener) {
        if (codeInfo == null) {
            Logger.e("detachCheckInfo codeinfo is null");
            return;
        }
        if (smscheckListener == null) {
            Logger.e("detachCheckInfo smscheckListener is null");
        } else if (codeInfo.getCode() == 2000) {
            smscheckListener.checkCodeSuccess(codeInfo.getMessage());
        } else {
            smscheckListener.checkCodeFail(codeInfo.getCode(), codeInfo.getMessage());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params are ignored, because the phone and code come from the constructor.
        return checkCode(this.phone, this.code);
    }

    @Override
    protected void onPostExecute(Object result) {
        // AsyncTask runs onPostExecute on the main thread, so the listener callbacks from this
        // path happen there.
        CodeInfo codeInfo = (CodeInfo) result;
        Logger.d(codeInfo);
        detachCheckInfo(codeInfo, this.listener);
    }
}
