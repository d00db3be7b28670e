/*
 * Mutable result of one code check, filled step by step by SmsCheckTask; a code of 2000 selects
 * checkCodeSuccess, anything else checkCodeFail, and uuid is kept so a retry can rebuild the URL.
 */
package cn.jpush.sms.model;

public final class CodeInfo {
    private String phone;
    private String uuid;
    private int code;
    private String message;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getMessage() {
        return this.message;
    }
}
