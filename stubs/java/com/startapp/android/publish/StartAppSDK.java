// Stand-in for StartApp's SDK start: logs the call and starts nothing.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String devId, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "init " + devId + "/" + appId + " returnAds=" + returnAds);
    }
}
