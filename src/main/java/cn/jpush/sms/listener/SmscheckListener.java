package cn.jpush.sms.listener;

/**
 * Receives the outcome of a code verification.
 */
public interface SmscheckListener {
    void checkCodeSuccess(String message);

    void checkCodeFail(int errorCode, String message);
}
