/*
 * Window display settings for an activity: full screen either forced or taken from a stored
 * boolean preference, and a status bar color applied on API 21 and above. The constants name the
 * preference keys and their defaults.
 */
package com.next.funstion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class NE_Fun_Setting {


    public static final String KEY_FULLSCREEN = "KEY_FULLSCREEN";
    public static final String KEY_METHOD_SELECTPHOTO = "KEY_METHOD_SELECTPHOTO";

    /**
     * Selection method codes; Method_Default picks the gallery code, 180.
     */
    public static final int Method_thisapp = 170;
    public static final int Method_gallery = 180;
    public static final int Method_crop = 190;
    public static final int Method_Default = Method_gallery;
    public static final boolean FULLSCREEN_Default=true;

    public static void setFullScreenAllway(Activity mActivity) {
        mActivity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
    public static void setFullScreen(Activity mActivity) {
        // Reads KEY_FULLSCREEN through NE_Fun_Pref with true passed as the default; the else
        // branch clears the flag, so turning the preference off takes effect even on a window that
        // is already full screen.
        boolean isFullScreen= new NE_Fun_Pref(mActivity).getBoolean(NE_Fun_Setting.KEY_FULLSCREEN, NE_Fun_Setting.FULLSCREEN_Default);
        if (isFullScreen) {
            mActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mActivity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @SuppressLint("NewApi")
    public static void setStatusBarColor(Activity mActivity, int colorCode) {
        int dfcolorCode = Color.parseColor("#222222");

        // setStatusBarColor exists only from API 21, so on older devices this method changes
        // nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mActivity.getWindow();
            // The window must draw system bar backgrounds, or the status bar color set below has
            // no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            try {
                window.setStatusBarColor(colorCode);
            } catch (Exception e) {
                // If setting the requested color throws, the bar falls back to dark grey #222222.
                window.setStatusBarColor(dfcolorCode);
            }
        }
    }

    @SuppressLint("NewApi")
    public static void setStatusBarColor(Activity mActivity, String colorCodeString) {
        // Parsing runs before the version check and outside the try, so a string Color.parseColor
        // cannot read throws IllegalArgumentException to the caller on any API level.
        int colorCode = Color.parseColor(colorCodeString);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            try {
                window.setStatusBarColor(colorCode);
            } catch (Exception e) {
                window.setStatusBarColor(Color.parseColor("#222222"));
            }
        }
    }
}
