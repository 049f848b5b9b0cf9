/*
 * A dialog with a text box preset to the given caption. OK closes it and hands the box's current
 * text, edited or not, to the listener.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.next.animalphotoframes.R;

/**
 * Edits the picked caption; OK hands the text on.
 */
public class Dialog_NE_SMS extends Dialog {
	public interface ReadyListener {
		void onOk(String text);
	}

	public Dialog_NE_SMS(Activity mActivity, String text, final ReadyListener readyListener) {
		super(mActivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_sms);
		final EditText edtMess = (EditText) findViewById(R.id.edtMess);
		edtMess.setText(text);
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The text is read after dismiss. It can be empty if the user cleared the box.
				readyListener.onOk(edtMess.getText().toString());
			}
		});
	}
}
