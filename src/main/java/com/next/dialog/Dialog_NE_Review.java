package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.next.animalphotoframes.R;
import com.next.store.NE_Store_Common;

/**
 * Asks the user to rate the app: rate now opens the app's store page, later closes.
 */
public class Dialog_NE_Review extends Dialog {

	public Dialog_NE_Review(Activity mActivity) {
		this(mActivity, mActivity.getString(R.string.RateMess), R.string.RateNow, R.string.Later);
	}

	/**
	 * A message with a button to the app's store page and one that closes.
	 */
	protected Dialog_NE_Review(final Activity mActivity, String mess, int okText, int cancelText) {
		super(mActivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_message);
		((TextView) findViewById(R.id.tvwMess)).setText(mess);
		Button btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setText(okText);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				NE_Store_Common.gotoDetailApp(mActivity);
			}
		});
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setText(cancelText);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
