package cn.jpush.sms.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one store of the last request's id per phone number; "uuiderr" when that request failed.
 */
public final class m {
    private static final m a = new m();
    private final Map<String, String> b = new ConcurrentHashMap<>();

    public static m a() {
        return a;
    }

    public final String a(String phone) {
        return this.b.get(phone);
    }

    public final void a(String phone, String uuid) {
        this.b.put(phone, uuid);
    }
}
