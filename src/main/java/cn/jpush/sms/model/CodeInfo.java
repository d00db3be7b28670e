package cn.jpush.sms.model;

/**
 * The result of a verification: the phone, the request's id, the result code and its message.
 */
public final class CodeInfo {
    private String a;
    private String b;
    private int c;
    private String d;

    public final void a(String phone) {
        this.a = phone;
    }

    public final void b(String uuid) {
        this.b = uuid;
    }

    public final void a(int code) {
        this.c = code;
    }

    public final void c(String message) {
        this.d = message;
    }

    public final int a() {
        return this.c;
    }

    public final String d() {
        return this.b;
    }

    public final String e() {
        return this.d;
    }
}
