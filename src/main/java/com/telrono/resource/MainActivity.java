package com.telrono.resource;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

public class MainActivity extends ReactActivity {

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        // Must match the component name registered on the JavaScript side, or nothing renders.
        return "Resource";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // A custom delegate supplies launch options to the root component.
        return new MainReactActivityDelegate(this, getMainComponentName());
    }

}
