// Stand-in for the ValuePotion ad SDK: shows a loaded ad as a plain box of its size with the word "Ad".
package com.valuepotion.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class VPAdView extends TextView {

    public VPAdView(Context context) {
        super(context);
    }

    public void load(AdDimension ad) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) (ad.width * density);
        params.height = (int) (ad.height * density);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFD54F"));
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
