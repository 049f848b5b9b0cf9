/*
 * Builds the settings dialog from values in NE_Fun_Pref, using a default for each missing key.
 * Full screen, frames at start and photo method are written only on OK, so closing the dialog any
 * other way keeps the stored values. The language is written from its own listener. The three
 * rgMethod buttons map by position onto the methods array.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.next.animalphotoframes.R;
import com.next.funstion.NE_Fun_Language;
import com.next.funstion.NE_Fun_Pref;
import com.next.funstion.NE_Fun_Setting;

/**
 * Full screen, frames at start, how a photo is picked and the language. OK stores the first three
 * and calls onOk; a language choice is stored and applied at once and calls onChangeLanguage.
 */
public class Dialog_NE_Setting extends Dialog {
	public static final String KEY_SHOWFRAMES_START = "KEY_SHOWFRAMES_START";

	public interface ReadyListener {
		void onOk();

		void onChangeLanguage();
	}

	public Dialog_NE_Setting(final Activity mActivity, final ReadyListener readyListener) {
		super(mActivity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_setting);
		final NE_Fun_Pref pref = new NE_Fun_Pref(mActivity);
		final CheckBox chkFullScreen = (CheckBox) findViewById(R.id.chkFullScreen);
		chkFullScreen.setChecked(pref.getBoolean(NE_Fun_Setting.KEY_FULLSCREEN, NE_Fun_Setting.FULLSCREEN_Default));
		final CheckBox chkShowFrames = (CheckBox) findViewById(R.id.chkShowFrames);
		// Frames at start defaults to on when the key has never been stored.
		chkShowFrames.setChecked(pref.getBoolean(KEY_SHOWFRAMES_START, true));
		final RadioGroup rgMethod = (RadioGroup) findViewById(R.id.rgMethod);
		// Positions here match the order of rgMethod's children. On OK, the checked child's index
		// picks the stored code; for example, the third button stores Method_crop.
		final int[] methods = {NE_Fun_Setting.Method_thisapp, NE_Fun_Setting.Method_gallery, NE_Fun_Setting.Method_crop};
		int method = pref.getInt(NE_Fun_Setting.KEY_METHOD_SELECTPHOTO, NE_Fun_Setting.Method_Default);
		// Any other code (171, stored after a failed blur pick) is this app, as pickFromFile reads it.
		int checked = method == NE_Fun_Setting.Method_gallery ? 1 : method == NE_Fun_Setting.Method_crop ? 2 : 0;
		((RadioButton) rgMethod.getChildAt(checked)).setChecked(true);
		RadioGroup rgLanguage = (RadioGroup) findViewById(R.id.rgLanguage);
		// An empty code means no language was chosen, so only a button whose tag is empty would
		// match.
		String language = pref.getString(NE_Fun_Language.KEY_LANGUAGE, "");
		for (int i = 0; i < rgLanguage.getChildCount(); i++) {
			RadioButton rb = (RadioButton) rgLanguage.getChildAt(i);
			// Each button's tag is its language code. These checks run before the listener is
			// attached, so restoring the choice neither stores nor applies it again.
			rb.setChecked(rb.getTag().equals(language));
		}
		rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The tag is stored first because changeLanguage reads the code back from
				// preferences.
				pref.set(NE_Fun_Language.KEY_LANGUAGE, (String) group.findViewById(checkedId).getTag());
				NE_Fun_Language.changeLanguage(mActivity);
				readyListener.onChangeLanguage();
			}
		});
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pref.set(NE_Fun_Setting.KEY_FULLSCREEN, chkFullScreen.isChecked());
				pref.set(KEY_SHOWFRAMES_START, chkShowFrames.isChecked());
				// The index of the checked child, not its id, is needed to look up methods. The
				// constructor already checked one button.
				int checked = rgMethod.indexOfChild(rgMethod.findViewById(rgMethod.getCheckedRadioButtonId()));
				pref.set(NE_Fun_Setting.KEY_METHOD_SELECTPHOTO, methods[checked]);
				dismiss();
				readyListener.onOk();
			}
		});
	}
}
