/*
 * Drives the blur and grid features from the main screen's taps to a saved picture. The blur test
 * walks storage permission and three photo-pick methods, checking the paths each one hands
 * NE_BlurActivity. It then renders, saves and sees the main screen's count rise. Opening the blur
 * screen directly checks a readable and an unreadable path. The grid tests follow the collage tap
 * into NE_GridFrameActivity, through MultiPickActivity and back, and check that cancelling the
 * pick closes it.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.widget.*;
import com.next.animalphotoframes.*;
import com.next.data.*;
import com.next.funstion.*;
import java.io.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class BlurGridTest extends AppHarness {

	/**
	 * The cast fails unless imgResult holds a BitmapDrawable.
	 */
	private Bitmap result(android.app.Activity a) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imgResult)).getDrawable()).getBitmap();
	}

	/**
	 * Checks the intent targets NE_BlurActivity and returns its LISTPHOTO paths.
	 */
	private String[] blurPhotos(Intent blur) {
		assertEquals(NE_BlurActivity.class.getName(), blur.getComponent().getClassName());
		return blur.getStringArrayExtra("LISTPHOTO");
	}

	@Test
	public void blurPicksThroughEachMethodAndSavesThePhotoOverItsBlurredCopy() throws Exception {
		String photo = picture("photo.jpg", 60, 30);
		NE_MainActivity a = startMain(true);
		// Storage is denied first so the tap asks for it with request code 5; granting and
		// answering 5 then moves on to the pick.
		storage(false);
		a.onBlurClick(a.findViewById(R.id.tvwBlur));
		assertEquals(5, shadowOf(a).getLastRequestedPermission().requestCode);
		storage(true);
		answer(a, 5, true);
		// Under the default method the pick uses code 181; each blur pick here uses one more than
		// the method value, e.g. 190 gives 191.
		answer(a, pick(a, 181), file(photo));
		Intent blur = next();
		// A single picked file is sent as the same path twice.
		assertArrayEquals(new String[] { photo, photo }, blurPhotos(blur));
		NE_Fun_Pref pref = new NE_Fun_Pref(a);
		// 190 is the value MenuTest shows the crop choice storing; its pick returns no data and
		// the photo is read from temp.jpg.
		pref.set("KEY_METHOD_SELECTPHOTO", 190);
		a.pickFromFile(null, 1);
		answer(a, pick(a, 191), null);
		String temp = NE_Common.SDCARD_TEMP_FILE + "temp.jpg";
		assertArrayEquals(new String[] { temp, temp }, blurPhotos(next()));
		pref.set("KEY_METHOD_SELECTPHOTO", 170);
		a.pickFromFile(null, 1);
		// The 170 picker answers with an all_path array, and its one entry is passed on as a
		// one-element list.
		answer(a, pick(a, 171), new Intent().putExtra("all_path", new String[] { photo }));
		assertArrayEquals(new String[] { photo }, blurPhotos(next()));

		// Uses the first blur intent, the one carrying the photo twice.
		NE_BlurActivity b = open(NE_BlurActivity.class, blur);
		Bitmap picture = result(b);
		// The result is a square as wide as the screen; a 60x30 photo fitted in it leaves the top
		// band, so a non-zero pixel two rows down shows something was drawn there.
		int side = b.getResources().getDisplayMetrics().widthPixels;
		assertEquals(side, picture.getWidth());
		assertEquals(side, picture.getHeight());
		assertNotEquals(0, picture.getPixel(side / 2, 2));
		b.findViewById(R.id.btnSave).performClick();
		assertEquals(1, saved(b));
		// A fresh main screen is started so the saved count is read anew.
		a = startMain(true);
		assertEquals("1 Gallery", text(a, R.id.tvwPhotoSaved));
	}

	@Test
	public void blurTakesOnePathAndClosesOnAPhotoThatCannotBeRead() throws Exception {
		// Portrait this time (30x60), launched with a single path rather than two.
		String photo = picture("photo.jpg", 30, 60);
		NE_BlurActivity b = Robolectric.buildActivity(NE_BlurActivity.class,
				new Intent().putExtra("LISTPHOTO", new String[] { photo })).setup().get();
		assertFalse(b.isFinishing());
		assertNotNull(result(b));
		// A path with no file behind it closes the screen and shows a toast.
		b = Robolectric.buildActivity(NE_BlurActivity.class,
				new Intent().putExtra("LISTPHOTO", new String[] { photo + ".missing" })).setup().get();
		assertTrue(b.isFinishing());
		assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridPicksSeveralPhotosLaysThemInAGridAndSaves() throws Exception {
		NE_MainActivity a = startMain(true);
		a.onGridClick(a.findViewById(R.id.tvwCollage));
		// The grid screen asks for a multi-pick of up to four photos as soon as it starts.
		NE_GridFrameActivity g = open(NE_GridFrameActivity.class, next());
		IntentForResult r = shadowOf(g).getNextStartedActivityForResult();
		assertEquals(4, r.intent.getIntExtra("KEY_NUMBER_PHOTO", 0));
		// Created before the picker opens so its grid lists all three.
		String[] photos = { galleryPicture("a.jpg"), galleryPicture("b.jpg"), galleryPicture("c.jpg") };
		MultiPickActivity picker = open(MultiPickActivity.class, r.intent);
		GridView list = picker.findViewById(R.id.gridView);
		assertEquals(3, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(2);
		picker.findViewById(R.id.btnDone).performClick();
		String[] picked = shadowOf(picker).getResultIntent().getStringArrayExtra("all_path");
		assertEquals(2, picked.length);
		// Compared as a set, since the grid's order need not match the order the files were made.
		assertTrue(java.util.Arrays.asList(photos).containsAll(java.util.Arrays.asList(picked)));
		// Robolectric does not pass the picker's result back by itself, so it is delivered by
		// hand.
		shadowOf(g).receiveResult(r.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		Bitmap picture = result(g);
		// Two photos laid side by side give a picture twice as wide as it is high.
		assertEquals(2 * picture.getHeight(), picture.getWidth());
		g.findViewById(R.id.btnSave).performClick();
		assertEquals(1, saved(g));
	}

	@Test
	public void cancellingTheGridPickClosesTheScreen() {
		NE_GridFrameActivity g = Robolectric.buildActivity(NE_GridFrameActivity.class).setup().get();
		IntentForResult r = shadowOf(g).getNextStartedActivityForResult();
		// A cancelled pick with no data closes the grid screen.
		shadowOf(g).receiveResult(r.intent, NE_GridFrameActivity.RESULT_CANCELED, null);
		assertTrue(g.isFinishing());
	}
}
