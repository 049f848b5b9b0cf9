/*
 * Reads every image path from the media store, newest first, into one list shared by the grid
 * adapter and the click handler. With more than one photo to pick, each tap toggles a path in a
 * LinkedHashSet that keeps tap order and is capped at numberPhoto; Done returns the paths in that
 * order. The adapter holds the same set, so notifyDataSetChanged redraws the frames after each
 * tap.
 */
package com.next.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.next.funstion.NE_Fun_Convester;
import com.next.muiltipicklib.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the pictures on the device and returns the picked ones (at most KEY_NUMBER_PHOTO) as
 * all_path. With one to pick, a tap returns it at once.
 */
public class MultiPickActivity extends Activity {
	private int numberPhoto;
	private Set<String> selected = new LinkedHashSet<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// Defaults to one, the single-tap mode, when the caller sets no count.
		numberPhoto = getIntent().getIntExtra("KEY_NUMBER_PHOTO", 1);
		final List<String> paths = new ArrayList<String>();
		try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			// A null cursor leaves the list empty, and the empty list makes the empty text
			// visible.
			while (cursor != null && cursor.moveToNext()) {
				// Column 0 is DATA, the only column requested.
				paths.add(cursor.getString(0));
			}
		}
		findViewById(R.id.tvwEmpty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
		final PhotoAdapter adapter = new PhotoAdapter(this, paths, selected);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		final Button btnDone = (Button) findViewById(R.id.btnDone);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = paths.get(position);
				if (numberPhoto == 1) {
					finishWith(new String[] { path });
				} else if (!selected.remove(path) && selected.size() < numberPhoto) {
					// This is reached only when remove found nothing to unpick and fewer than
					// numberPhoto paths are picked. So tapping a picked path unpicks it, and with
					// numberPhoto 3, a fourth new tap is ignored.
					selected.add(path);
				}
				// Shows picked over allowed, for example "Done 2/3".
				btnDone.setText(getString(R.string.Done) + " " + selected.size() + "/" + numberPhoto);
				adapter.notifyDataSetChanged();
			}
		});
		if (numberPhoto > 1) {
			btnDone.setVisibility(View.VISIBLE);
			btnDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Done with nothing picked does nothing, so the activity does not return an
					// empty array.
					if (!selected.isEmpty()) {
						finishWith(selected.toArray(new String[0]));
					}
				}
			});
		}
	}

	private void finishWith(String[] all_path) {
		// The all_path extra holds a String array of file paths, in pick order.
		setResult(RESULT_OK, new Intent().putExtra("all_path", all_path));
		finish();
	}

	/**
	 * Thumbnails of picture files; the selected ones are framed.
	 */
	static class PhotoAdapter extends ArrayAdapter<String> {
		private Set<String> selected;

		PhotoAdapter(Context context, List<String> paths, Set<String> selected) {
			super(context, 0, paths);
			this.selected = selected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView img = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
			int size = NE_Fun_Convester.getDP(getContext(), 100);
			img.setLayoutParams(new AbsListView.LayoutParams(size, size));
			// A selected cell is inset by a twelfth of its size on each side, so the orange
			// background shows as a frame. For example, 100 dp at density 2 gives 200 px and a 16
			// px border.
			int pad = selected.contains(getItem(position)) ? size / 12 : 0;
			img.setPadding(pad, pad, pad, pad);
			img.setBackgroundColor(Color.parseColor("#FF9800"));
			// resize and centerCrop cut each image to the square cell before it is shown.
			Picasso.with(getContext()).load(new File(getItem(position))).resize(size, size).centerCrop()
					.placeholder(R.drawable.progress_animation).into(img);
			return img;
		}
	}
}
