package com.dravevio.islamona.Connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection. Callers create it, hand it a context through
 * setContext(Context), then ask connectionAvailable().
 */
public class ConnectionListener {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Boolean connectionAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
