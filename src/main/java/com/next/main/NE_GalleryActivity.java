/*
 * Lists the files in the folder from NE_Common.getPathToSave in a grid, using
 * MultiPickActivity.PhotoAdapter with an empty set as its third argument. A label shows when there
 * are none. A tap sends ACTION_VIEW with the file's Uri and an image type, so another app opens
 * the picture.
 */
package com.next.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.next.animalphotoframes.R;
import com.next.data.NE_Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The saved pictures, newest first; a tap opens one in a viewer.
 */
public class NE_GalleryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		File[] files = new File(NE_Common.getPathToSave(this)).listFiles();
		final List<String> paths = new ArrayList<String>();
		// listFiles returns null when the folder is missing or cannot be listed. The list then
		// stays empty and the empty label shows.
		if (files != null) {
			// File sorts by pathname, so after the reverse the paths run in descending name order.
			Arrays.sort(files);
			for (File file : files) {
				paths.add(file.getPath());
			}
			Collections.reverse(paths);
		}
		findViewById(R.id.tvwEmpty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new MultiPickActivity.PhotoAdapter(this, paths, new HashSet<String>()));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The adapter and this listener share the same paths list, so a tapped position
				// picks the file shown at that cell.
				intent.setDataAndType(Uri.fromFile(new File(paths.get(position))), "image/*");
				startActivity(intent);
			}
		});
	}
}
