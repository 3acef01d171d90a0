/*
 * Reports whether an active network is connected, via ConnectivityManager; whether any server can
 * be reached is not tested.
 */
package com.Learn.HowtoDrawCartoonAnimals.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker
{
    private final Context context;

    public NetworkChecker(Context context)
    {
        this.context = context;
    }

    public boolean isConnectingToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
