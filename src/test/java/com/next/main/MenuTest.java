/*
 * Exercises the main screen's popup menu and its other buttons. These are the five menu entries,
 * the settings dialog and language switch, the rate dialog, the store list, the saved-picture
 * gallery, the HD editor button and the back-key exit check. menuItem opens the popup again on
 * each call, because clicking an entry closes it.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.view.*;
import android.widget.*;
import com.next.animalphotoframes.*;
import com.next.data.*;
import com.next.dialog.*;
import com.next.funstion.*;
import java.io.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class MenuTest extends AppHarness {
	/**
	 * Prefix of every store page link these tests expect.
	 */
	private static final String STORE = "market://details?id=";

	/**
	 * Anchors the popup on plus_one_button, checks it has five rows and returns the row at pos.
	 */
	private View menuItem(NE_MainActivity a, int pos) {
		a.showMenu(a.findViewById(R.id.plus_one_button));
		ViewGroup track = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals(5, track.getChildCount());
		return track.getChildAt(pos);
	}

	@Test
	public void theMenuListsFiveItemsThatEachDoTheirJob() {
		NE_MainActivity a = startMain(true);
		String[] titles = { "Setting", "Review", "Update", "More app", "Privacy policy" };
		// Each round opens a fresh popup, clicks one entry and checks that entry's effect.
		for (int i = 0; i < 5; i++) {
			View item = menuItem(a, i);
			PopupWindow popup = shadowOf(app).getLatestPopupWindow();
			assertEquals(titles[i], ((TextView) item.findViewById(R.id.tvwName)).getText());
			item.performClick();
			assertFalse(popup.isShowing());
			if (i == 0) assertTrue(dialog() instanceof Dialog_NE_Setting && dialog().isShowing());
			if (i == 1) assertEquals(STORE + "com.next.animalphotoframes", next().getDataString());
			if (i == 2) {
				assertTrue(dialog() instanceof Dialog_NE_Update);
				assertEquals("This is version 1.0.", text(dialog(), R.id.tvwMess));
				click(dialog(), R.id.btnOk);
				assertEquals(STORE + "com.next.animalphotoframes", next().getDataString());
			}
			// More app must start a store screen that opens without error.
			if (i == 3) open(NE_StoreActivity.class, next());
			// The privacy policy link points at the local store server.
			if (i == 4) assertEquals(Uri.parse("http://localhost:8642/store/privacy.html"), next().getData());
		}
	}

	@Test
	public void settingsAreStoredAndALanguageChangeRelabelsTheMainScreen() {
		NE_MainActivity a = startMain(true);
		menuItem(a, 0).performClick();
		Dialog d = dialog();
		((CheckBox) d.findViewById(R.id.chkFullScreen)).setChecked(false);
		d.findViewById(R.id.rbCrop).performClick();
		click(d, R.id.btnOk);
		assertFalse(d.isShowing());
		NE_Fun_Pref pref = new NE_Fun_Pref(a);
		assertEquals(190, pref.getInt("KEY_METHOD_SELECTPHOTO", 0));
		assertFalse(pref.getBoolean("KEY_FULLSCREEN", true));
		menuItem(a, 0).performClick();
		// Picking French relabels the open main screen at once, without OK.
		dialog().findViewById(R.id.rbFrench).performClick();
		assertEquals("Flou", text(a, R.id.tvwBlur));
		assertEquals("Commencer", text(a, R.id.tvwMagic));
		assertEquals("Grille", text(a, R.id.tvwCollage));
		assertEquals("0 Galerie", text(a, R.id.tvwPhotoSaved));
		// A new main screen keeps French and starts without the full-screen flag.
		NE_MainActivity again = startMain(true);
		assertEquals("Grille", text(again, R.id.tvwCollage));
		assertEquals(0, again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void rateNowOpensTheStorePageAndLaterCloses() {
		NE_MainActivity a = startMain(true);
		// Later closes the rate dialog and starts nothing; Rate now opens the app's store page.
		a.onRateClick(a.findViewById(R.id.tvwMagic));
		click(dialog(), R.id.btnCancel);
		assertFalse(dialog().isShowing());
		assertNull(next());
		a.onRateClick(a.findViewById(R.id.tvwMagic));
		click(dialog(), R.id.btnOk);
		assertEquals(STORE + "com.next.animalphotoframes", next().getDataString());
	}

	@Test
	public void moreAppsListsTheStoreAppsAndOpensTheirPagesOrSaysThereAreNone() throws Exception {
		NE_MainActivity a = startMain(true);
		// With no store served, the store screen shows its empty message.
		a.onRecomandClick(null);
		NE_StoreActivity empty = open(NE_StoreActivity.class, next());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tvwEmpty).getVisibility());
		assertEquals("No apps to show", text(empty, R.id.tvwEmpty));
		serveStore(null);
		a = startMain(true);
		waitFor(() -> com.next.store.NE_Store_Common.appCenter != null);
		a.onRecomandClick(null);
		NE_StoreActivity store = open(NE_StoreActivity.class, next());
		GridView grid = store.findViewById(R.id.gridView);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, store.findViewById(R.id.tvwEmpty).getVisibility());
		// populateItems makes the grid build its item views so the first row's name can be read.
		shadowOf(grid).populateItems();
		assertEquals("Pet Puzzle", ((TextView) grid.getChildAt(0).findViewById(R.id.tvwName)).getText());
		shadowOf(grid).performItemClick(1);
		assertEquals(STORE + "com.example.flowerframes", next().getDataString());
	}

	@Test
	public void theGalleryShowsTheSavedPicturesAndOpensOneOrSaysThereAreNone() throws Exception {
		NE_MainActivity a = startMain(true);
		// With no saved picture the gallery shows its empty message; after one is written, it
		// lists one item that opens with ACTION_VIEW on the file.
		a.onGalleryClick(a.findViewById(R.id.tvwPhotoSaved));
		NE_GalleryActivity empty = open(NE_GalleryActivity.class, next());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tvwEmpty).getVisibility());
		String path = picture(NE_Common.getPathToSave(a) + "b.jpg", 8, 8);
		a.onGalleryClick(a.findViewById(R.id.tvwPhotoSaved));
		NE_GalleryActivity gallery = open(NE_GalleryActivity.class, next());
		GridView grid = gallery.findViewById(R.id.gridView);
		assertEquals(1, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(0);
		Intent view = next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(new File(path)), view.getData());
	}

	@Test
	public void theEditorButtonOpensTheEditorsStorePageOrPicksAPhotoForIt() throws Exception {
		NE_MainActivity a = startMain(true);
		// Without the HD editor installed the button opens its store page; once installed it picks
		// a photo under code 305 and sends its path in "patch".
		a.onEditorClick(null);
		assertEquals(STORE + EDITOR, next().getDataString());
		installEditor();
		a.onEditorClick(null);
		String path = picture("c.jpg", 8, 8);
		answer(a, pick(a, 305), file(path));
		Intent edit = next();
		assertEquals(EDITOR, edit.getAction());
		assertEquals(path, edit.getStringExtra("patch"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		NE_MainActivity a = startMain(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back is consumed and shows the exit dialog; cancelling keeps the screen.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		Dialog exit = dialog();
		assertTrue(exit instanceof Dialog_NE_ExitApp && exit.isShowing());
		click(exit, R.id.btnCancel);
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// A second back shows the same dialog instance again, and OK finishes the screen.
		assertSame(exit, dialog());
		click(exit, R.id.btnOk);
		assertTrue(a.isFinishing());
	}
}
