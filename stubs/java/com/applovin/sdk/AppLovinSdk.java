// Stand-in for the AppLovin SDK's start: logs the call and starts nothing.
package com.applovin.sdk;

import android.app.Activity;
import android.util.Log;

public class AppLovinSdk {
    public static void initializeSdk(Activity activity) {
        Log.d("AppLovin", "sdk started for " + activity.getLocalClassName());
    }
}
