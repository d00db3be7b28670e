/*
 * Both constructor flags are ignored, so either value changes nothing here.
 */
package cn.jpush.reactnativejanalytics;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics service's React Native package: it gives no modules and no views.
 */
public class JAnalyticsPackage implements ReactPackage {
    public JAnalyticsPackage(boolean shutdownToast, boolean shutdownLog) {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
