/*
 * Reports whether an active network exists and is connected. When there is no active network,
 * getActiveNetworkInfo returns null, which counts as offline.
 */
package com.next.funstion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NE_Fun_Internet {
    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
