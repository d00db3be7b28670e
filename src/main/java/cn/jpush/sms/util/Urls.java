package cn.jpush.sms.util;

/** The SMS service's URLs; its server is the setting jpush.sms.server. */
public final class Urls {
    public static final String SMS_CODE = System.getProperty("jpush.sms.server", "https://sdk.sms.jiguang.cn") + "/v1/sms/sms_code";
    public static final String CHECK_CODE = SMS_CODE + "/";
}
