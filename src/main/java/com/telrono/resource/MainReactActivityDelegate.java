/*
 * Supplies the initial props for the root React component: the app's version name from the package
 * manager and a fixed label. If the package lookup throws, the version falls back to 1.0.0 and the
 * label stays the same.
 */
package com.telrono.resource;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;

import javax.annotation.Nullable;

public class MainReactActivityDelegate extends ReactActivityDelegate  {
  private Activity activity;

  public MainReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
    super(activity, mainComponentName);
    this.activity = activity;
  }

  @Nullable
  @Override
  protected Bundle getLaunchOptions() {
    Bundle b = new Bundle();
    try {
      String pkName = this.activity.getPackageName();
      String versionName = this.activity.getPackageManager().getPackageInfo(pkName, 0).versionName;
      b.putString("version", versionName);
      b.putString("label", "v4");
    } catch (Exception e) {
      b.putString("version", "1.0.0");
      b.putString("label", "v4");
    }
    return b;
  }
}
