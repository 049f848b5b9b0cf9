/*
 * A confirmation dialog shown before leaving the app. It has no title bar, starts its banner as
 * soon as it is built, and both buttons close it.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.next.ads.BannerNE;
import com.next.ads.MCNE;
import com.next.animalphotoframes.R;

/**
 * Asks before leaving, with the BannerExit banner: yes leaves through MCNE.showPopupExit, no
 * closes the dialog.
 */
public class Dialog_NE_ExitApp extends Dialog {

	public Dialog_NE_ExitApp(final Activity mActivity) {
		super(mActivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_exit);
		((BannerNE) findViewById(R.id.bannerView)).show();
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first, then MCNE.showPopupExit gets the activity that
				// the dialog was built with.
				dismiss();
				MCNE.showPopupExit(mActivity);
			}
		});
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
