/*
 * React Native module visible to JavaScript as OssModule; it declares no methods callable from
 * JavaScript.
 */
package com.telrono.resource;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class OssModule extends ReactContextBaseJavaModule {

    public OssModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "OssModule";
    }
}
