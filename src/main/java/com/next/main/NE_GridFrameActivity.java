/*
 * On first creation, starts MultiPickActivity for up to MAX_PHOTO pictures. onActivityResult then
 * draws each returned photo, centre-cropped, into a square cell of a white canvas as wide as the
 * screen, shows it, and keeps it for the save button. Until a pick arrives, result is null and
 * save does nothing. A cancelled or empty pick closes the screen.
 */
package com.next.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.next.ads.BannerNE;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_File;

/**
 * Picks several photos through MultiPickActivity and lays them out in a grid, with save. A
 * cancelled pick closes the screen.
 */
public class NE_GridFrameActivity extends Activity {
	/**
	 * Sent as KEY_NUMBER_PHOTO. Four photos lay out as a 2 x 2 grid.
	 */
	public static final int MAX_PHOTO = 4;
	private static final int REQUEST_PICK = 1;
	private Bitmap result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		((BannerNE) findViewById(R.id.bannerView)).show();
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (result != null) {
					NE_Fun_File.saveBitmap(NE_GridFrameActivity.this, result);
				}
			}
		});
		// After a recreation savedInstanceState is non-null, so the picker is not started a second
		// time.
		if (savedInstanceState == null) {
			Intent i = new Intent(this, MultiPickActivity.class);
			i.setAction("at.ACTION_PICK");
			i.putExtra("KEY_NUMBER_PHOTO", MAX_PHOTO);
			startActivityForResult(i, REQUEST_PICK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PICK) {
			return;
		}
		// A cancel, no data or a missing all_path array all end the screen.
		if (resultCode != RESULT_OK || data == null || data.getStringArrayExtra("all_path") == null) {
			finish();
			return;
		}
		String[] paths = data.getStringArrayExtra("all_path");
		// columns = ceil(sqrt(n)) and rows = ceil(n / columns). Three photos give 2 columns and 2
		// rows, leaving the last cell white. One photo gives 1 x 1.
		int columns = (int) Math.ceil(Math.sqrt(paths.length));
		int rows = (paths.length + columns - 1) / columns;
		int cell = getResources().getDisplayMetrics().widthPixels / columns;
		// For a 1080 px screen and 2 columns, cell = 540 and gap = 13. Each photo is inset by gap
		// on every side, so neighbours are 26 px apart. The gap is at least 1 px.
		int gap = Math.max(1, cell / 40);
		result = Bitmap.createBitmap(cell * columns, cell * rows, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		for (int i = 0; i < paths.length; i++) {
			Bitmap photo = NE_Fun_File.decodeFile(paths[i], cell);
			// A photo that cannot be decoded leaves its cell white instead of stopping the layout.
			if (photo != null) {
				int x = (i % columns) * cell;
				int y = (i / columns) * cell;
				NE_Fun_File.drawCenterCrop(canvas, photo, new Rect(x + gap, y + gap, x + cell - gap, y + cell - gap));
			}
		}
		((ImageView) findViewById(R.id.imgResult)).setImageBitmap(result);
	}
}
