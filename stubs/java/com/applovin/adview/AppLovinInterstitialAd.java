// Stand-in for AppLovin's interstitial: logs the call and shows nothing.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
    public static void show(Activity activity) {
        Log.d("AppLovin", "interstitial on " + activity.getLocalClassName());
    }
}
