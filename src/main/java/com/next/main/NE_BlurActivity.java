/*
 * Composes one square picture from the paths in the LISTPHOTO extra. The last path is shrunk and
 * stretched into a blurred background, and the first path is fitted whole on top of it. With a
 * single path, both layers come from the same file. The result is kept in a field so that the save
 * button writes the composed picture. A missing extra or an unreadable file shows a toast and
 * closes the screen.
 */
package com.next.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.next.ads.BannerNE;
import com.next.funstion.NE_Fun_File;
import com.next.nextblurlib.R;

/**
 * The first photo of LISTPHOTO whole, over a blurred copy of the last one filling the square, with
 * save.
 */
public class NE_BlurActivity extends Activity {
	private Bitmap result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		((BannerNE) findViewById(R.id.bannerView)).show();
		String[] paths = getIntent().getStringArrayExtra("LISTPHOTO");
		int size = getResources().getDisplayMetrics().widthPixels;
		Bitmap photo = paths == null ? null : NE_Fun_File.decodeFile(paths[0], size);
		// With one path, paths.length - 1 is 0, so the background is the same photo as the
		// foreground.
		Bitmap background = paths == null ? null : NE_Fun_File.decodeFile(paths[paths.length - 1], size);
		if (photo == null || background == null) {
			Toast.makeText(this, R.string.CannotRead, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// Drawing a tiny copy up to the full square blurs it.
		Bitmap small = Bitmap.createScaledBitmap(background, Math.max(1, background.getWidth() / 24),
				Math.max(1, background.getHeight() / 24), true);
		// The Math.max(1, ...) above keeps a thin source drawable: a 20 x 600 picture shrinks to 1
		// x 25 instead of a zero width.
		NE_Fun_File.drawCenterCrop(canvas, small, new Rect(0, 0, size, size));
		// The smaller ratio fits the whole photo inside the square. For size 1080 and a 2000 x
		// 1000 photo, scale = min(0.54, 1.08) = 0.54, so w = 1080 and h = 540, drawn at (0, 270,
		// 1080, 810) and centred vertically.
		float scale = Math.min((float) size / photo.getWidth(), (float) size / photo.getHeight());
		int w = (int) (photo.getWidth() * scale);
		int h = (int) (photo.getHeight() * scale);
		canvas.drawBitmap(photo, null, new Rect((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2), null);
		((ImageView) findViewById(R.id.imgResult)).setImageBitmap(result);
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the composed square, not either source file.
				NE_Fun_File.saveBitmap(NE_BlurActivity.this, result);
			}
		});
	}
}
