/*
 * Sends one body as a POST over HttpURLConnection and wraps the status and the UTF-8 decoded reply
 * into an HttpResponse. Any IOException, including a connect or read timeout, is logged and
 * becomes null, which both callers report as 2998.
 */
package cn.jpush.sms.util;

import cn.jpush.sms.model.HttpRequest;
import cn.jpush.sms.model.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpUtil {
    /** POSTs body; null when no response comes. */
    public static HttpResponse post(HttpRequest request, String body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A timeout of 0, the HttpRequest default, makes HttpURLConnection wait without limit.
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            conn.setRequestProperty("User-Agent", request.userAgent);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            int status = conn.getResponseCode();
            // getInputStream throws for statuses of 400 and up, so those are read from the error
            // stream; getErrorStream can be null when there is no body, which gives an empty
            // string.
            try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                return new HttpResponse(status, in == null ? "" : new String(in.readAllBytes(), "UTF-8"));
            }
        } catch (IOException e) {
            Logger.e("request failed: " + e);
            return null;
        }
    }
}
