// Stand-in for StartApp's ads: logs each call and shows nothing.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public static void init(Context context, String devId, String appId) {
        Log.d(TAG, "init " + devId + "/" + appId);
    }

    /**
     * Only logs; StartApp's real method shows an exit ad.
     */
    public void onBackPressed() {
        Log.d(TAG, "back ad");
    }

    public void onPause() {
        Log.d(TAG, "pause");
    }

    public void onResume() {
        Log.d(TAG, "resume");
    }
}
