package cn.jpush.sms.a;

/**
 * An HTTP response from the SMS service: its body and status.
 */
public final class c {
    private final int a;
    private final String b;

    public c(int status, String body) {
        this.a = status;
        this.b = body;
    }

    public final String a() {
        return this.b;
    }

    public final int b() {
        return this.a;
    }
}
