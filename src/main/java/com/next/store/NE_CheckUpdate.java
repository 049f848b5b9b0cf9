/*
 * Fetches the store's app list as an AdvancedAsyncTask. The constructor sets the host and starts
 * the cancel timer bound to this task. doInBackground downloads the JSON, saves a copy, falls back
 * to the copy when the download fails, and parses the array into an NE_Store_Main. On success
 * onPostExecute publishes the result in NE_Store_Common.appCenter and calls onReady. A null result
 * or a cancel instead passes the previously loaded list to onTimeOutOrCancel.
 */
package com.next.store;

import android.app.Activity;
import android.os.Environment;

import com.next.animalphotoframes.R;
import com.next.bean.NE_AdsApps;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the store's app list from hostName, keeping a copy on external storage that is read
 * instead when the server cannot be reached. The cancel timer ends a check that takes too long.
 */
public class NE_CheckUpdate extends AdvancedAsyncTask<Object, Integer, NE_Store_Main> {
	/**
	 * Fetched as hostName + "apps.json". The copy is saved as ".ne_store_apps.json" in the
	 * external storage root.
	 */
	public static final String LIST_FILE = "apps.json";

	public interface ReadyListener {
		void onReady(NE_Store_Main objAppMain);

		void onTimeOutOrCancel(NE_Store_Main objAppMain);
	}

	private ReadyListener readyListener;
	private AdvancedAsyncTaskCancelTimer cancelTimer;

	public NE_CheckUpdate(Activity mActivity, ReadyListener readyListener,
			AdvancedAsyncTaskCancelTimer cancelTimer) {
		this.readyListener = readyListener;
		this.cancelTimer = cancelTimer;
		// Must be set before the task runs, because doInBackground builds the URL from it. The
		// timer starts here, as soon as the task is constructed.
		NE_Store_Common.hostName = mActivity.getString(R.string.store_host);
		cancelTimer.setAdvancedAsyncTask(this);
		cancelTimer.start();
	}

	@Override
	protected NE_Store_Main doInBackground(Object... params) {
		File copy = new File(Environment.getExternalStorageDirectory(), ".ne_store_" + LIST_FILE);
		String json;
		try {
			// Connection errors, timeouts and non-200 answers all throw IOException and switch to
			// the saved copy.
			json = read(new URL(NE_Store_Common.hostName + LIST_FILE));
			try (FileOutputStream out = new FileOutputStream(copy)) {
				// Each successful download overwrites the copy. A failed write is ignored, so the
				// downloaded list is still parsed.
				out.write(json.getBytes("UTF-8"));
			} catch (IOException e) {
				// Without storage access no copy is kept.
			}
		} catch (IOException e) {
			try (InputStream in = new FileInputStream(copy)) {
				json = readAll(in);
			} catch (IOException e2) {
				// No server and no copy leave nothing to parse.
				return null;
			}
		}
		try {
			return parse(json);
		} catch (JSONException e) {
			// Malformed JSON from either source gives null. A bad server answer is not retried
			// from the copy.
			return null;
		}
	}

	@Override
	protected void onPostExecute(NE_Store_Main result) {
		// Stops the timer so it cannot cancel a task that has already finished.
		cancelTimer.cancel();
		if (result == null) {
			// Receives the list loaded earlier, or null if none was ever loaded.
			readyListener.onTimeOutOrCancel(NE_Store_Common.appCenter);
			return;
		}
		NE_Store_Common.appCenter = result;
		readyListener.onReady(result);
	}

	@Override
	protected void onCancelled() {
		readyListener.onTimeOutOrCancel(NE_Store_Common.appCenter);
	}

	private static String read(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Connecting and each read may wait up to 4 s.
		connection.setConnectTimeout(4000);
		connection.setReadTimeout(4000);
		try {
			// Any status other than 200 is turned into an IOException so that it takes the same
			// fallback path.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Reads until the end of the stream.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		// The bytes are decoded only once all of them are in, so a multi-byte UTF-8 character
		// split across two buffers stays whole.
		return out.toString("UTF-8");
	}

	static NE_Store_Main parse(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		List<NE_AdsApps> list = new ArrayList<NE_AdsApps>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			JSONArray imgs = o.optJSONArray("listImgs");
			List<String> listImgs = new ArrayList<String>();
			// A missing listImgs array gives an empty list.
			for (int j = 0; imgs != null && j < imgs.length(); j++) {
				listImgs.add(imgs.getString(j));
			}
			// id, icon, packageName, packageId and name1 are required, and a missing one throws
			// and fails the whole list. The others default to 0, false or "", except enable, which
			// defaults to true.
			list.add(new NE_AdsApps(o.getInt("id"), o.optInt("maxRandom"), o.optBoolean("isPopup"),
					o.optBoolean("isShortcut"), o.optBoolean("enable", true), o.optBoolean("isIcon"),
					o.getString("icon"), o.optString("iconShortcut"), o.getString("packageName"),
					o.getString("packageId"), o.getString("name1"), o.optString("name2"),
					o.optString("mes1"), o.optString("mes2"), listImgs, o.optInt("priority"),
					o.optString("dontShowIn"), o.optString("onlyShowIn"), o.optBoolean("isBanner"),
					o.optString("bannerUrl"), o.optBoolean("isBannerBig"), o.optString("bannerUrlBig")));
		}
		return new NE_Store_Main(list);
	}
}
