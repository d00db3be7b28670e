/*
 * Receives a request's outcome: its id, or an error code and message.
 */
package cn.jpush.sms.listener;

public interface SmscodeListener {
    void getCodeSuccess(String requestId);

    void getCodeFail(int errorCode, String message);
}
