/*
 * Receives a check's outcome; failure carries a numeric code and message.
 */
package cn.jpush.sms.listener;

public interface SmscheckListener {
    void checkCodeSuccess(String message);

    void checkCodeFail(int errorCode, String message);
}
