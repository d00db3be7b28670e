/*
 * Exposes the SMS SDK to JavaScript as the native module SmsManager. It wraps the SDK's
 * callback-based send and verify calls in promises.
 */
package com.telrono.resource;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SmsModule extends ReactContextBaseJavaModule {

    public SmsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SmsManager";
    }

    /**
     * Resolves with the request id on success. On failure it rejects with the SDK error code
     * converted to a string and the SDK message.
     */
    @ReactMethod
    public void sendSms(String mobile, String templateId, final Promise promise) {
        SmscodeListener listener = new SmscodeListener() {
            @Override
            public void getCodeSuccess(String requestId) {
                promise.resolve(requestId);
            }

            @Override
            public void getCodeFail(int errorCode, String message) {
                promise.reject(String.valueOf(errorCode), message);
            }
        };
        SMSSDK.getInstance().getSmsCodeAsyn(mobile, templateId, listener);
    }

    /**
     * Never rejects: every verification failure, including network or parse errors, resolves to
     * false, so JavaScript never sees the error code or message.
     */
    @ReactMethod
    public void verifyCode(String mobile, String code, final Promise promise) {
        SmscheckListener listener = new SmscheckListener() {
            @Override
            public void checkCodeSuccess(String message) {
                promise.resolve(true);
            }

            @Override
            public void checkCodeFail(int errorCode, String message) {
                promise.resolve(false);
            }
        };
        SMSSDK.getInstance().checkSmsCodeAsyn(mobile, code, listener);
    }
}
