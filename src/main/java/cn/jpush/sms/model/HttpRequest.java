/*
 * Holder of what HttpUtil.post sends: the URL, a User-Agent, extra headers applied after it, and
 * one timeout in milliseconds used for both connecting and reading.
 */
package cn.jpush.sms.model;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    public final String url;
    public String userAgent;
    public final Map<String, String> headers = new HashMap<>();
    public int timeout;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void addHeader(String name, String value) {
        this.headers.put(name, value);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
