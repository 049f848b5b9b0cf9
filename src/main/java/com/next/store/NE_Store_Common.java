package com.next.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The store list loaded by NE_CheckUpdate, the store server's base URL, and the links to store
 * pages.
 */
public class NE_Store_Common {
	public static NE_Store_Main appCenter;
	/**
	 * Base URL of the store server, set from the store_host string resource before the list is
	 * read.
	 */
	public static String hostName = "";

	public static void gotoDetailApp(Activity mActivity) {
		gotoStore(mActivity, mActivity.getPackageName());
	}

	/**
	 * Opens the store app's page for packageId, or the web page when no store app is installed.
	 */
	public static void gotoStore(Activity mActivity, String packageId) {
		try {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageId)));
		} catch (ActivityNotFoundException e) {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
		}
	}
}
