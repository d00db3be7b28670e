/*
 * Two Robolectric tests over the app's React Native setup. start builds MainActivity and checks
 * its component name and launch properties. It then drives the SMS module's sendSms and verifyCode
 * through mocked Promises, reading the issued code back from the local SMS service by request id.
 * The other test calls ReactNativeHost's protected getters by reflection and checks the package
 * list and the module names. await turns one Promise callback into a value the test can block on.
 */
package com.telrono.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app as the launcher does, then calls SmsManager as the JavaScript side
 * would, printing each result (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The React root view is the first child of the content view, and its app properties are
        // the initial properties passed to JavaScript.
        Bundle options = ((ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAppProperties();
        System.out.println("main screen: " + activity.getMainComponentName() + " " + options);
        assertEquals("Resource", activity.getMainComponentName());
        assertEquals("4.0.0", options.getString("version"));
        assertEquals("v4", options.getString("label"));

        // The cast relies on the SMS module being the first one the package creates; the other
        // test checks that SmsManager comes first.
        SmsModule sms = (SmsModule) new TelronoPackage().createNativeModules(new ReactApplicationContext(activity.getApplication())).get(0);
        // Both values can be overridden with system properties; the default phone is 1 followed by
        // ten digits, which the local service accepts.
        String phone = System.getProperty("phone", "13800138000");
        String template = System.getProperty("template", "1");
        // The first argument of the Promise call is taken as the request id, and the local service
        // maps that id to the code it generated.
        String code = TestMainApplication.SMS.code((String) await(p -> sms.sendSms(phone, template, p)));
        assertEquals(true, await(p -> sms.verifyCode(phone, code, p)));
        // Appending a digit gives a wrong seven-digit code, which the service answers with 401 and
        // is_valid_code false; the expected result is false, not an error.
        assertEquals(false, await(p -> sms.verifyCode(phone, code + "0", p)));
    }

    @Test
    public void hostListsTelronoPackageWithItsModules() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ReactNativeHost host = app.getReactNativeHost();
        // getPackages and the two getters below are protected, hence the reflective call.
        List<?> packages = (List<?>) call(host, "getPackages");
        // TelronoPackage must be the last package in the list.
        assertTrue(packages.get(packages.size() - 1) instanceof TelronoPackage);
        assertEquals("assets://index.android.bundle", call(host, "getJSBundleFile"));
        assertEquals("index", call(host, "getJSMainModuleName"));
        assertEquals("SmsManager QRDecoder OssModule", new TelronoPackage().createNativeModules(new ReactApplicationContext(app))
                .stream().map(NativeModule::getName).collect(Collectors.joining(" ")));
    }

    private static Object call(ReactNativeHost host, String name) throws Exception {
        // The method is looked up on ReactNativeHost, but invoke dispatches to the app host's
        // overriding implementation.
        Method method = ReactNativeHost.class.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(host);
    }

    private static Object await(Consumer<Promise> call) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Whichever Promise method is called first completes the future with its first argument;
        // for a rejection that is the error code, so the following assertEquals fails instead of
        // throwing.
        call.accept(mock(Promise.class, invocation -> {
            System.out.println(invocation);
            result.complete(invocation.getArgument(0));
            return null;
        }));
        // Waits at most 10 seconds; a Promise that is never called ends in TimeoutException.
        return result.get(10, TimeUnit.SECONDS);
    }
}
