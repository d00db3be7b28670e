package cn.jpush.sms.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one store of the last request's id per phone number; "uuiderr" when that request failed.
 */
public final class UuidStore {
    private static final UuidStore a = new UuidStore();
    private final Map<String, String> b = new ConcurrentHashMap<>();

    public static UuidStore a() {
        return a;
    }

    public String a(String phone) {
        return this.b.get(phone);
    }

    public void a(String phone, String uuid) {
        this.b.put(phone, uuid);
    }
}
