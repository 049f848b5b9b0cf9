package com.next.funstion;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class NE_Fun_Language {
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    /**
     * Applies the stored language code to the activity's resources; an empty code keeps the
     * device's language.
     */
    public static void changeLanguage(Activity mActivity) {
        String language = new NE_Fun_Pref(mActivity).getString(KEY_LANGUAGE, "");
        if (language.isEmpty()) {
            return;
        }
        Resources resources = mActivity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
