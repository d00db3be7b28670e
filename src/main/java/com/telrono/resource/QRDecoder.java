/*
 * React Native module visible to JavaScript as QRDecoder; it declares no methods callable from
 * JavaScript.
 */
package com.telrono.resource;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class QRDecoder extends ReactContextBaseJavaModule {

    public QRDecoder(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QRDecoder";
    }
}
