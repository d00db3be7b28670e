package com.telrono.resource;

import android.content.Context;

import sms.SmsService;

/**
 * MainApplication under Robolectric: SoLoader needs a native library folder, which the host lacks,
 * and the local SMS service stands in for the remote one.
 */
public class TestMainApplication extends MainApplication {
    public static final SmsService SMS = SmsService.start();

    @Override
    protected void attachBaseContext(Context base) {
        base.getApplicationInfo().nativeLibraryDir = base.getApplicationInfo().dataDir;
        super.attachBaseContext(base);
    }
}
