package com.telrono.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void mainScreenGetsComponentAndLaunchOptions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bundle options = root.getAppProperties();
        assertEquals("Resource", activity.getMainComponentName());
        assertEquals("4.0.0", options.getString("version"));
        assertEquals("v4", options.getString("label"));
    }

    @Test
    public void hostListsTelronoPackageWithItsModules() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ReactNativeHost host = app.getReactNativeHost();
        List<?> packages = (List<?>) call(host, "getPackages");
        assertTrue(packages.get(packages.size() - 1) instanceof TelronoPackage);
        assertEquals("assets://index.android.bundle", call(host, "getJSBundleFile"));
        assertEquals("index", call(host, "getJSMainModuleName"));
        StringBuilder names = new StringBuilder();
        for (NativeModule module : new TelronoPackage().createNativeModules(new ReactApplicationContext(app))) {
            names.append(module.getName()).append(' ');
        }
        assertEquals("SmsManager QRDecoder OssModule ", names.toString());
    }

    private static Object call(ReactNativeHost host, String name) throws Exception {
        Method method = ReactNativeHost.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(host);
    }
}
