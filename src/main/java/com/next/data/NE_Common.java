package com.next.data;

import android.content.Context;
import android.os.Environment;

import com.next.animalphotoframes.R;

public class NE_Common {
	/**
	 * Folder of the shared temp.jpg that the crop picker writes.
	 */
	public static final String SDCARD_TEMP_FILE = Environment.getExternalStorageDirectory().getPath()
			+ "/.NE_temp/";

	/**
	 * The folder saved pictures go to, counted by the main screen and shown by the gallery.
	 */
	public static String getPathToSave(Context context) {
		return Environment.getExternalStorageDirectory().getPath() + "/"
				+ context.getString(R.string.app_name) + "/";
	}

	public static String getHDPhotoEditorName() {
		return "HD Photo Editor";
	}

	public static String getHDPhotoEditorPackage() {
		return "go.com.atsdev.hdphotoeditor";
	}
}
