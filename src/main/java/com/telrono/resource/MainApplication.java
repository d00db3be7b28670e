/*
 * Sets up the React Native host and starts the native SDKs when the process starts. The host loads
 * the JavaScript bundle located by CodePush with developer support off, and it lists the native
 * packages exposed to JavaScript. onCreate loads native libraries, starts analytics with crash
 * reporting, and configures the SMS SDK singleton used by SmsModule. attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package com.telrono.resource;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.reactnativejanalytics.JAnalyticsPackage;
import cn.jpush.sms.SMSSDK;
import cn.reactnative.modules.qq.QQPackage;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.microsoft.codepush.react.CodePush;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.theweflex.react.WeChatPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Both flags are passed only to the JAnalyticsPackage constructor.
   */
  private static boolean SHUTDOWN_TOAST = true;
  private static boolean SHUTDOWN_LOG = true;


  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // Returning false turns off the React Native developer support, so the bundle is not served
      // from a development server.
      return  false;
    }

    @Nullable
    @Override
    protected String getJSBundleFile() {
      // The bundle location comes from CodePush, so a bundle that CodePush installs is the one
      // that gets loaded.
      return CodePush.getJSBundleFile();
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // Every module exposed to JavaScript must be listed here. TelronoPackage supplies SmsModule.
      return Arrays.<ReactPackage>asList(
          new MainReactPackage(),
          new WeChatPackage(),
          new JAnalyticsPackage(SHUTDOWN_TOAST,SHUTDOWN_LOG),
          new CodePush(
            getResources().getString(R.string.reactNativeCodePush_androidDeploymentKey),
             getApplicationContext(),false,"https://codepush.app.example/"),
           new PickerPackage(),
           new RNViewShotPackage(),
           new QQPackage(),
           new RCTCameraPackage(),
           new TelronoPackage()
      );
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.init(this, /* native exopackage */ false);
    JAnalyticsInterface.init(this);
    JAnalyticsInterface.setDebugMode(true);
    JAnalyticsInterface.initCrashHandler(this);

    // load sms sdk
    SMSSDK smssdk = SMSSDK.getInstance();
    // This runs in Application.onCreate, so the SMS singleton is set up before any JavaScript call
    // into SmsModule can reach it.
    smssdk.initSdk(this);
    smssdk.setIntervalTime(60L);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex must be installed here, before onCreate, so classes in secondary dex files can be
    // loaded when onCreate runs.
    MultiDex.install(this);
  }
}
