/*
 * Static entry points that start the ad SDKs and show full-screen StartApp ads for an Activity. An
 * init overload runs before the show methods. Both overloads read the StartApp app id from
 * resources and fall back to a literal when that lookup throws. Any exception from SDK startup is
 * swallowed.
 */
package com.next.ads;

import android.app.Activity;

import com.next.collagelib.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.valuepotion.sdk.ValuePotion;

public class MCNE {

    /**
     * Also initializes ValuePotion with the VPid and VPSecret string resources, which
     * BannerNE.show relies on. Return ads are enabled.
     */
    public static void init(Activity mActivity) {
        ValuePotion.init(mActivity,mActivity.getString(R.string.VPid),mActivity.getString(R.string.VPSecret));
        String id = "YOUR_STARTAPP_APP_ID";
        try {
            id = mActivity.getString(R.string.startapp_appid);
        }catch (Exception e){}
        try {
            StartAppSDK.init(mActivity, id, true);
            StartAppAd.disableSplash();
        }catch (Exception e){}
    }

    /**
     * Skips ValuePotion, so BannerNE requests need the other overload. returnAds is passed
     * straight to StartAppSDK.init.
     */
    public static void init(Activity mActivity, boolean returnAds) {
        String id = "YOUR_STARTAPP_APP_ID";
        try {
            id = mActivity.getString(R.string.startapp_appid);
        }catch (Exception e){}
        try {
            StartAppSDK.init(mActivity, id, returnAds);
            StartAppAd.disableSplash();
        }catch (Exception e){}
    }

    public static void showStickerNow(Activity mActivity, Boolean isHandler) {
    }

    public static void showSticker(Activity mActivity, Boolean isHandler) {
    }

    public static void showPopup(Activity mActivity) {
        StartAppAd startAppAd = new StartAppAd(mActivity);
        // Calls loadAd after showAd on this short-lived instance.
        startAppAd.showAd();
        startAppAd.loadAd();
    }
    /**
     * Finishes the Activity whether the ad is hidden or was never displayed, so the exit goes
     * ahead in both cases. A display or a click alone does not finish it.
     */
    public static void showPopupExit(final Activity mActivity) {
        StartAppAd startAppAd = new StartAppAd(mActivity);
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                mActivity.finish();
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
               mActivity.finish();
            }

        });
        startAppAd.loadAd();

    }
}
