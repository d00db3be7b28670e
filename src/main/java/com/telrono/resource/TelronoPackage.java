/*
 * Registers this app's native modules with React Native and supplies no custom views.
 * MainApplication adds this package to the host's package list.
 */
package com.telrono.resource;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TelronoPackage implements ReactPackage  {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
        new SmsModule(reactContext),
        new QRDecoder(reactContext),
        new OssModule(reactContext)
    );
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
