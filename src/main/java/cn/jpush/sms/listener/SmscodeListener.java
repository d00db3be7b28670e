package cn.jpush.sms.listener;

/**
 * Receives the outcome of a code request, on the SDK's worker thread.
 */
public interface SmscodeListener {
    void getCodeSuccess(String requestId);

    void getCodeFail(int errorCode, String message);
}
