package cn.jpush.sms.c;

/**
 * The SMS service's URLs. Its server is the system property jpush.sms.server, so that a run can
 * point the SDK at a local service.
 */
public final class f {
    /** Where a code is requested. */
    public static final String a = System.getProperty("jpush.sms.server", "https://sdk.sms.jiguang.cn") + "/v1/sms/sms_code";
    /** Where a code is verified, with the request's id appended. */
    public static final String b = a + "/";
}
