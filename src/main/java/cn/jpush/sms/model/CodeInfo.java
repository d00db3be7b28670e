package cn.jpush.sms.model;

/**
 * The result of a verification: the phone, the request's id, the result code and its message.
 */
public final class CodeInfo {
    private String a;
    private String b;
    private int c;
    private String d;

    public void a(String phone) {
        this.a = phone;
    }

    public void b(String uuid) {
        this.b = uuid;
    }

    public void a(int code) {
        this.c = code;
    }

    public void c(String message) {
        this.d = message;
    }

    public int a() {
        return this.c;
    }

    public String d() {
        return this.b;
    }

    public String e() {
        return this.d;
    }
}
