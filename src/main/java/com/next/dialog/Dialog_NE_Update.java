/*
 * Reuses the review dialog's layout and store button, with an update message that contains this
 * app's version name.
 */
package com.next.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.next.animalphotoframes.R;

/**
 * Shows this version and a button to the app's store page.
 */
public class Dialog_NE_Update extends Dialog_NE_Review {

	public Dialog_NE_Update(Activity mActivity) {
		super(mActivity, mActivity.getString(R.string.VersionMess, versionName(mActivity)), R.string.Update,
				R.string.Close);
	}

	private static String versionName(Activity mActivity) {
		try {
			// If the package lookup throws, an empty name goes into the message.
			return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
