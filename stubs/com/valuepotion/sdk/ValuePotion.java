// Stand-in for the ValuePotion ad SDK (an ad service, not rebuilt): every request is answered on
// the main thread with a prepared ad of the requested size.
package com.valuepotion.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valuepotion.sdk.ad.AdRequestOptions;

public class ValuePotion {
    private static final ValuePotion INSTANCE = new ValuePotion();

    public static void init(Context context, String clientId, String secretKey) {
    }

    public static ValuePotion getInstance() {
        return INSTANCE;
    }

    public void requestAd(final AdRequestOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                options.getListener().adPrepared(new AdContainer(options.getDimension()));
            }
        });
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
