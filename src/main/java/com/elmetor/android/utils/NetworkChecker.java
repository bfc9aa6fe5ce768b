/*
 * Reports whether the device is online now by asking the system connectivity service for its
 * active network and checking that this network is connected; isNetworkAvailable gives the same
 * answer.
 */
package com.elmetor.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public final class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public final boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of failing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, meaning no default network exists, also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public final boolean isNetworkAvailable() {
        return isConnected();
    }
}
