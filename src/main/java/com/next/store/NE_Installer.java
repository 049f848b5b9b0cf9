/*
 * Opens another app by package name when it is installed and launchable, otherwise sends the user
 * to its store page through NE_Store_Common.gotoStore. isInstalled is a static PackageManager
 * lookup that other classes also use.
 */
package com.next.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class NE_Installer {
	private Activity mActivity;

	public NE_Installer(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks for the bare package info. NameNotFoundException means the package is
			// not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the app when it is installed and can be launched, else its store page.
	 */
	public void goTOAppGP(String packageName, String packageId) {
		if (isInstalled(mActivity, packageName)) {
			Intent launch = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
			// An installed app with no launcher entry gives a null intent and falls through to its
			// store page.
			if (launch != null) {
				mActivity.startActivity(launch);
				return;
			}
		}
		// The store page uses packageId, while the install check uses packageName, and the two can
		// differ.
		NE_Store_Common.gotoStore(mActivity, packageId);
	}
}
