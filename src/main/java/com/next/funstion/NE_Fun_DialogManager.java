/*
 * Static helpers that set a dialog window's dim amount: 0 leaves the screen behind the dialog
 * undimmed, while 0.8 darkens it.
 */
package com.next.funstion;

import android.app.Dialog;
import android.view.WindowManager;

public class NE_Fun_DialogManager {
        public static void screenNoBrightness(Dialog dialog) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.0f;
            // Passing the edited params back through setAttributes is what makes the window apply
            // the new dim amount.
            dialog.getWindow().setAttributes(lp);
        }
    public static void screenBrightness(Dialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(lp);
    }
}
