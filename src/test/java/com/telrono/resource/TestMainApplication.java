package com.telrono.resource;

import android.content.Context;

import sms.SmsService;

/**
 * MainApplication as Robolectric hosts it: the host gives no native library folder, which SoLoader
 * needs, and the local SMS service stands in for the remote one.
 */
public class TestMainApplication extends MainApplication {
    public static final SmsService SMS = SmsService.start();

    @Override
    protected void attachBaseContext(Context base) {
        base.getApplicationInfo().nativeLibraryDir = base.getApplicationInfo().dataDir;
        super.attachBaseContext(base);
    }
}
