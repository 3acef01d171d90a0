// Stand-in for Google Mobile Ads' listener: a() when the ad has loaded, b() when it has closed,
// c(errorCode) when it has failed to load.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c(int errorCode) {
    }
}
