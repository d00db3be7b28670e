package cn.jpush.sms.model;

/**
 * An HTTP response from the SMS service: its body and status.
 */
public final class HttpResponse {
    private final int a;
    private final String b;

    public HttpResponse(int status, String body) {
        this.a = status;
        this.b = body;
    }

    public String a() {
        return this.b;
    }

    public int b() {
        return this.a;
    }
}
