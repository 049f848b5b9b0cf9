/*
 * Starts the main screen under Robolectric with native graphics, waits for the store list, then
 * prints the text of seven labels and saves a PNG of the whole window. Up to 60 times it sleeps
 * 100 ms of real time and advances the main looper by 100 ms, stopping early once
 * NE_Store_Common.appCenter is set. Drawing reads the decor view's size, so the activity must be
 * made visible first.
 */
package com.next.main;

import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.next.animalphotoframes.*;
import com.next.store.*;
import java.io.*;
import java.time.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

/**
 * Not a test (surefire's default includes skip the name): starts the app's main screen as its
 * host here, prints what it shows and draws it into target/screen.png. Run with the store
 * stand-in serving (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		// Granted before the activity is built, so the screen starts as if storage was already
		// allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		NE_MainActivity activity = Robolectric.buildActivity(NE_MainActivity.class).setup().visible().get();
		for (int i = 0; i < 60 && NE_Store_Common.appCenter == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// An extra second, then a full idle, lets work posted after the list arrives run before
		// the labels are read.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.tvwMagic, R.id.tvwBlur, R.id.tvwCollage, R.id.tvwPhotoSaved, R.id.name1,
				R.id.name2, R.id.name3 }) {
			System.out.println(activity.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) activity.findViewById(id)).getText());
		}
		System.out.println("store list loaded: " + (NE_Store_Common.appCenter != null));
		View root = activity.getWindow().getDecorView();
		// Without visible() at startup the decor view would have no size, and createBitmap rejects
		// a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory of the test process.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Rendered " + root.getWidth() + "x" + root.getHeight() + " to target/screen.png");
	}
}
