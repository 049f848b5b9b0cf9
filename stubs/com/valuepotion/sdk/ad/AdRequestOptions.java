// Stand-in for the ValuePotion ad SDK: what one ad request asks for.
package com.valuepotion.sdk.ad;

import android.content.Context;

import com.valuepotion.sdk.AdDimension;
import com.valuepotion.sdk.AdListener;

public class AdRequestOptions {
    private final AdDimension dimension;
    private final AdListener listener;

    private AdRequestOptions(AdDimension dimension, AdListener listener) {
        this.dimension = dimension;
        this.listener = listener;
    }

    public AdDimension getDimension() {
        return dimension;
    }

    public AdListener getListener() {
        return listener;
    }

    public static class Builder {
        private final AdDimension dimension;
        private final AdListener listener;

        public Builder(Context context, String placementId, AdDimension dimension, AdListener listener) {
            this.dimension = dimension;
            this.listener = listener;
        }

        public AdRequestOptions build() {
            return new AdRequestOptions(dimension, listener);
        }
    }
}
