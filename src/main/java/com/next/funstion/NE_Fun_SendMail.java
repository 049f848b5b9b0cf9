/*
 * Opens a chooser of mail apps with a subject built from the app name. The bare mailto: Uri leaves
 * the recipient empty.
 */
package com.next.funstion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.next.animalphotoframes.R;

public class NE_Fun_SendMail {
    public static void send(Activity mActivity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + mActivity.getString(R.string.app_name));
        mActivity.startActivity(Intent.createChooser(intent, "Feedback"));
    }
}
