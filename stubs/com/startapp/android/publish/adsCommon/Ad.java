// Stand-in for the StartApp ad SDK: an interstitial ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
