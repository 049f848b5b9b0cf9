/*
 * The unlock dialog shows a loading text. LOAD_TIME after it is built, it swaps in the text given
 * to setTextMessLoadDone and calls onLoadDone. The timer starts in the constructor, so the setters
 * must run before that delay ends to take effect.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.next.ads.BannerNE;
import com.next.animalphotoframes.R;

/**
 * The unlock dialog: a message, the BannerSetup banner and a loading text. After a short load it
 * shows the done text and calls onLoadDone; close calls onClose and back calls onCancel.
 */
public class Dialog_NE_Setup extends Dialog {
	/**
	 * Milliseconds counted from construction, not from show, until the load is reported done.
	 */
	private static final long LOAD_TIME = 3000;

	public interface ReadyListener {
		void onLoadDone();

		void onClose();

		void onCancel();

		void onActive();
	}

	private TextView tvwMess;
	private TextView tvwLoad;
	/**
	 * Starts empty, so without setTextMessLoadDone the load text is cleared when the load ends.
	 */
	private String textMessLoadDone = "";

	public Dialog_NE_Setup(Activity mActivity, final ReadyListener readyListener) {
		super(mActivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_setup);
		tvwMess = (TextView) findViewById(R.id.tvwMess);
		tvwLoad = (TextView) findViewById(R.id.tvwLoad);
		((BannerNE) findViewById(R.id.bannerView)).show();
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				readyListener.onClose();
			}
		});
		// Cancel fires for back and for outside taps. The close button uses dismiss, which does
		// not call this listener, so it reports onClose instead.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				readyListener.onCancel();
			}
		});
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// A dialog that is already closed, or not yet shown, skips both the text update
				// and onLoadDone.
				if (isShowing()) {
					tvwLoad.setText(textMessLoadDone);
					readyListener.onLoadDone();
				}
			}
		}, LOAD_TIME);
	}

	public void setTextMess(String text) {
		tvwMess.setText(text);
	}

	public void setTextLoad(int textRes) {
		tvwLoad.setText(textRes);
	}

	public void setTextMessLoadDone(String text) {
		textMessLoadDone = text;
	}
}
