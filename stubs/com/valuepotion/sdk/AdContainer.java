// Stand-in for the ValuePotion ad SDK: holds the one ad a request prepared.
package com.valuepotion.sdk;

public class AdContainer {
    private final AdDimension ad;

    AdContainer(AdDimension ad) {
        this.ad = ad;
    }

    public AdDimension popAd() {
        return ad;
    }
}
