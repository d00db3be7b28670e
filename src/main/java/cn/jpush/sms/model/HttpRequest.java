package cn.jpush.sms.model;

import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP request to the SMS service: its URL, user agent, headers and timeout in milliseconds.
 */
public final class HttpRequest {
    public final String a;
    public String b;
    public final Map<String, String> c = new HashMap<>();
    public int d;

    public HttpRequest(String url) {
        this.a = url;
    }

    public void a(String userAgent) {
        this.b = userAgent;
    }

    public void a(String name, String value) {
        this.c.put(name, value);
    }

    public void a(int timeout) {
        this.d = timeout;
    }
}
