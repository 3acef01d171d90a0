// Stand-in for the AppLovin SDK's start: logs the call and starts nothing.
package com.applovin.b;

import android.app.Activity;
import android.util.Log;

public class m {
    public static void a(Activity activity) {
        Log.d("AppLovin", "sdk started for " + activity.getLocalClassName());
    }
}
