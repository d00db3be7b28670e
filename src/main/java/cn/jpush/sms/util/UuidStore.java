package cn.jpush.sms.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last request's id per phone number; "uuiderr" when that request failed. */
public final class UuidStore {
    private static final UuidStore INSTANCE = new UuidStore();
    private final Map<String, String> uuids = new ConcurrentHashMap<>();

    public static UuidStore getInstance() {
        return INSTANCE;
    }

    public String get(String phone) {
        return this.uuids.get(phone);
    }

    public void put(String phone, String uuid) {
        this.uuids.put(phone, uuid);
    }
}
