/*
 * Covers the ways a photo reaches NE_ItemActivity from the main screen, and each editor tool after
 * that. Those ways are chooser, content stream, crop, multi-pick, camera and fallback; the tools
 * are frames, locked frames, overlay, paint, added photo, caption, border, the HD editor add-on
 * and save. Before each test the Picasso singleton is swapped by reflection for one whose
 * downloader records every URL and fails. Frame tests can then check which images were asked for,
 * and in what order, with no network. The editor helper sets KEY_SHOWFRAMES_START before launching
 * with ACTION_SEND on the test photo, which decides whether the frames dialog opens on its own.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.view.*;
import android.widget.*;
import com.next.animalphotoframes.*;
import com.next.bean.*;
import com.next.data.*;
import com.next.dialog.*;
import com.next.funstion.*;
import it.sephiroth.android.library.picasso.*;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class FrameTest extends AppHarness {
	/** The URLs handed to the image loader; no host answers. */
	private final List<String> requested = new CopyOnWriteArrayList<>();
	/**
	 * A 60x40 picture made again before each test.
	 */
	private String photo;

	@Before
	public void recordImageRequests() throws Exception {
		photo = picture("photo.jpg", 60, 40);
		// Every load is logged and then fails, so the editor's handling of a failed frame image is
		// what runs.
		setPicasso(new Picasso.Builder(app).downloader(new Downloader() {
			public Response load(Uri uri, int policy) throws IOException {
				requested.add(uri.toString());
				throw new IOException("no route to " + uri.getHost());
			}

			public void shutdown() {
			}
		}).build());
	}

	@After
	public void freshPicasso() throws Exception {
		// Clearing the singleton keeps the recording instance out of later tests.
		setPicasso(null);
	}

	/**
	 * Writes Picasso's private static singleton field directly; null clears it.
	 */
	private static void setPicasso(Picasso picasso) throws Exception {
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, picasso);
	}

	/**
	 * Takes the next started intent and checks it opens the editor.
	 */
	private Intent openedInEditor() {
		Intent item = next();
		assertEquals(NE_ItemActivity.class.getName(), item.getComponent().getClassName());
		return item;
	}

	/**
	 * The preference is written before the activity is built, so the editor sees it during setup.
	 */
	private NE_ItemActivity editor(boolean framesAtStart) {
		new NE_Fun_Pref(app).set("KEY_SHOWFRAMES_START", framesAtStart);
		return Robolectric.buildActivity(NE_ItemActivity.class,
				new Intent(Intent.ACTION_SEND).setData(Uri.fromFile(new File(photo)))).setup().get();
	}

	/**
	 * Finds the tool by its display name in listFuntions and clicks the same position in
	 * hlFuntion; an unknown name fails the test with that name.
	 */
	private void tap(NE_ItemActivity e, String name) {
		for (int i = 0; i < e.listFuntions.size(); i++) {
			if (name.equals(e.listFuntions.get(i).getName())) {
				shadowOf(e.hlFuntion).performItemClick(i);
				return;
			}
		}
		fail(name);
	}

	private Dialog_NE_Frames framesAtStart() {
		// The frames dialog is waited for because it does not appear at once; a toast comes with
		// it.
		waitFor(() -> dialog() instanceof Dialog_NE_Frames);
		assertEquals("Select a frame", ShadowToast.getTextOfLatestToast());
		return (Dialog_NE_Frames) dialog();
	}

	@Test
	public void startAsksForStorageThenOpensTheChosenPhotoInTheEditor() throws Exception {
		NE_MainActivity a = startMain(true);
		storage(false);
		a.onStartClick(a.findViewById(R.id.tvwMagic));
		// The start button asks for storage with request code 1.
		assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
		storage(true);
		answer(a, 1, true);
		// With the default method the pick goes through a system chooser under code 180.
		IntentForResult r = pick(a, 180);
		assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
		answer(a, r, file(photo));
		assertEquals("file://" + photo, openedInEditor().getDataString());
		// A content URI with no file behind it; the editor must get a copied file of the same
		// length.
		Uri stream = Uri.parse("content://photos/7");
		shadowOf(app.getContentResolver()).registerInputStream(stream, new FileInputStream(photo));
		a.pickFromFile(null, 0);
		answer(a, pick(a, 180), new Intent().setData(stream));
		File copy = new File(openedInEditor().getData().getPath());
		assertEquals(new File(photo).length(), copy.length());
	}

	@Test
	public void theCropAndThisAppMethodsPickThroughTheirOwnPickers() throws Exception {
		NE_MainActivity a = startMain(true);
		NE_Fun_Pref pref = new NE_Fun_Pref(a);
		pref.set("KEY_METHOD_SELECTPHOTO", 190);
		a.pickFromFile(null, 0);
		IntentForResult crop = pick(a, 190);
		// The crop picker is told to write into temp.jpg, and a result with no data still opens
		// that file.
		Uri temp = Uri.fromFile(new File(NE_Common.SDCARD_TEMP_FILE, "temp.jpg"));
		assertEquals(temp, crop.intent.getParcelableExtra("output"));
		answer(a, crop, null);
		assertEquals(temp, openedInEditor().getData());
		pref.set("KEY_METHOD_SELECTPHOTO", 170);
		a.pickFromFile(null, 0);
		IntentForResult multi = pick(a, 170);
		// The 170 picker is asked for one photo, so a single tap finishes it.
		assertEquals(1, multi.intent.getIntExtra("KEY_NUMBER_PHOTO", 0));
		String other = galleryPicture("other.jpg");
		MultiPickActivity picker = open(MultiPickActivity.class, multi.intent);
		shadowOf((GridView) picker.findViewById(R.id.gridView)).performItemClick(0);
		assertTrue(picker.isFinishing());
		shadowOf(a).receiveResult(multi.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("file://" + other, openedInEditor().getDataString());
	}

	@Test
	public void withNoChooserThePickFallsBackToThisAppsPickerForGood() {
		NE_MainActivity a = startMain(true);
		// With checkActivities on, starting an intent no activity resolves throws, so the chooser
		// cannot open. The main screen then uses its own picker and stores 170 as the method.
		shadowOf(app).checkActivities(true);
		a.pickFromFile(null, 0);
		assertEquals(MultiPickActivity.class.getName(), pick(a, 170).intent.getComponent().getClassName());
		assertEquals(170, new NE_Fun_Pref(a).getInt("KEY_METHOD_SELECTPHOTO", 0));
	}

	@Test
	public void theCameraCapturesIntoTheTempFileAndOpensItUnlessDenied() {
		NE_MainActivity a = startMain(true);
		a.pickFromCamera(null);
		assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
		// A denied camera permission (code 2) starts nothing; granting it then starts the capture.
		answer(a, 2, false);
		pick(a, -1);
		answer(a, 2, true);
		IntentForResult camera = pick(a, NE_MainActivity.PICK_FROM_CAMERA);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri out = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Android/temp/temp.jpg"));
		assertEquals(out, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The state is saved and the result given to a rebuilt main screen, so the capture path
		// must survive re-creation.
		Bundle state = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(a, state);
		answer(Robolectric.buildActivity(NE_MainActivity.class).setup(state).get(), camera, null);
		assertEquals(out, openedInEditor().getData());
	}

	@Test
	public void theEditorOffersTheFramesAndLaysThePickedOneTryingTheSecondHostWhenTheFirstFails() {
		NE_ItemActivity e = editor(true);
		assertNotNull(e.imgPhoto.getDrawable());
		Dialog_NE_Frames frames = framesAtStart();
		assertEquals("Frames", text(frames, R.id.tvwTitle));
		GridView grid = frames.findViewById(R.id.gridView);
		// The frame grid offers 43 frames.
		assertEquals(43, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(0);
		assertFalse(frames.isShowing());
		// The first frame's full image is requested at its first URL; since that fails, its second
		// URL follows, and the thumbnail is also requested.
		NE_Photo first = Data_NE_Animal.init().get(0);
		String firstHost = first.getUrlFull();
		waitFor(() -> requested.contains(first.getUrlFullAT()));
		assertTrue(requested.indexOf(firstHost) < requested.indexOf(first.getUrlFullAT()));
		assertTrue(requested.contains(first.getUrlThuml()));
	}

	@Test
	public void lockedFramesOpenOnceTheSetupDialogHasUnlockedThemButNotWhenClosedEarly() {
		// An editor started with frames at start is destroyed, then a second one starts without,
		// so the frames item is tapped by hand. Index 1 of listFuntions is kept to read its lock
		// state.
		new Instrumentation().callActivityOnDestroy(editor(true));
		NE_ItemActivity e = editor(false);
		NE_HL frames = e.listFuntions.get(1);
		tap(e, "Frames");
		// Cancelling the unlock dialog before its wait ends leaves frames locked, and a later tap
		// opens the setup dialog again.
		click(dialog(), R.id.btnCancel);
		pause(3000);
		assertFalse(frames.isActive());
		assertTrue(dialog() instanceof Dialog_NE_Setup);
		tap(e, "Frames");
		Dialog_NE_Setup setup = (Dialog_NE_Setup) dialog();
		assertEquals("Unlock Frames Photo Frames for free while this loads.", text(setup, R.id.tvwMess));
		assertEquals("Please wait…", text(setup, R.id.tvwLoad));
		// After three seconds the dialog reports success and the item is unlocked; closing it then
		// shows the frames dialog.
		pause(3000);
		assertEquals("Done! The frames are unlocked.", text(setup, R.id.tvwLoad));
		assertTrue(frames.isActive());
		click(setup, R.id.btnCancel);
		assertTrue(dialog() instanceof Dialog_NE_Frames && dialog().isShowing());
		dialog().dismiss();
		// Once unlocked, a tap goes straight to the frames dialog.
		tap(e, "Frames");
		assertTrue(dialog() instanceof Dialog_NE_Frames && dialog().isShowing());
	}

	@Test
	public void overlayAddsThePickedFrameAsAMovableLayer() {
		NE_ItemActivity e = editor(true);
		tap(e, "Overlay");
		// Overlay makes the next frame pick add a layer instead of replacing the frame.
		assertTrue(e.isFillFrames);
		int layers = e.frameEdit.getChildCount();
		shadowOf((GridView) framesAtStart().findViewById(R.id.gridView)).performItemClick(2);
		assertEquals(layers + 1, e.frameEdit.getChildCount());
		View layer = e.frameEdit.getChildAt(layers);
		// The new layer is sized to widthSticker and moves with a drag: a 30-pixel move puts its x
		// at 30.
		assertEquals(e.widthSticker, layer.getLayoutParams().width);
		drag(layer, 30);
		assertEquals(30f, layer.getX(), 0.01f);
	}

	/**
	 * Sends a down at (5,5) and a move to (5+by, 5+by) at the same instant; returns whether the
	 * move was consumed, which is how paint is seen to be on or off.
	 */
	private static boolean drag(View v, float by) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		return v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + by, 5 + by, 0));
	}

	@Test
	public void paintDrawsWithAFingerUntilItIsSwitchedOff() {
		NE_ItemActivity e = editor(false);
		tap(e, "Paint");
		// Turning paint on adds a DrawView as the top layer.
		View paint = e.frameEdit.getChildAt(e.frameEdit.getChildCount() - 1);
		assertTrue(paint instanceof NE_IItemActivity.DrawView);
		assertTrue(drag(paint, 20));
		// A second tap turns paint off, so the same view no longer takes the move.
		tap(e, "Paint");
		assertFalse(drag(paint, 20));
	}

	@Test
	public void addPhotoAddsTheGalleryPhotoAsALayer() {
		NE_ItemActivity e = editor(false);
		int layers = e.frameEdit.getChildCount();
		tap(e, "Add Photo");
		IntentForResult r = shadowOf(e).getNextStartedActivityForResult();
		// Add Photo asks the gallery with ACTION_PICK; the picked file becomes a new ImageView
		// layer.
		assertEquals(Intent.ACTION_PICK, r.intent.getAction());
		answer(e, r, file(photo));
		assertNotNull(((ImageView) e.frameEdit.getChildAt(layers)).getDrawable());
	}

	@Test
	public void textPutsTheEditedCaptionOnThePictureButNotAnEmptyOne() {
		NE_ItemActivity e = editor(false);
		int layers = e.frameEdit.getChildCount();
		// The blank caption goes first and must add nothing, so the two rounds leave one new layer
		// with the second caption.
		for (String caption : new String[] { " ", "Good boy" }) {
			tap(e, "Text");
			GridView list = ((Dialog_NE_SmsList) dialog()).findViewById(R.id.gridView);
			// Each round opens four preset captions; the first fills the edit field with its text.
			assertEquals(4, list.getAdapter().getCount());
			shadowOf(list).performItemClick(0);
			Dialog_NE_SMS edit = (Dialog_NE_SMS) dialog();
			EditText field = edit.findViewById(R.id.edtMess);
			assertEquals("I love my pet", field.getText().toString());
			field.setText(caption);
			click(edit, R.id.btnOk);
		}
		assertEquals(layers + 1, e.frameEdit.getChildCount());
		assertEquals("Good boy", ((TextView) e.frameEdit.getChildAt(layers)).getText());
	}

	@Test
	public void borderPutsThePickedColourRoundThePicture() {
		NE_ItemActivity e = editor(false);
		tap(e, "Border");
		// Colour item 2 is red; it becomes the frame's background and padding makes it show round
		// the picture.
		shadowOf((GridView) dialog().findViewById(R.id.gridView)).performItemClick(2);
		assertEquals(Color.RED, ((ColorDrawable) e.frameEdit.getBackground()).getColor());
		assertTrue(e.frameEdit.getPaddingLeft() > 0);
	}

	@Test
	public void theAddOnSendsThePhotoToTheHDEditor() {
		NE_ItemActivity e = editor(false);
		// With the HD editor installed, its tool sends the EDITOR action with the photo path in
		// the "patch" extra.
		installEditor();
		tap(e, "HD Photo Editor");
		Intent edit = next();
		assertEquals(EDITOR, edit.getAction());
		assertEquals(photo, edit.getStringExtra("patch"));
	}

	@Test
	public void saveWritesThePictureAndTheMainScreenCountsIt() {
		// The controller is kept so the main screen can be paused and resumed later to recount.
		var main = Robolectric.buildActivity(NE_MainActivity.class);
		storage(true);
		NE_MainActivity a = main.setup().get();
		assertEquals("0 Gallery", text(a, R.id.tvwPhotoSaved));
		NE_ItemActivity e = editor(false);
		e.findViewById(R.id.btnSave).performClick();
		assertEquals(1, saved(e));
		// The toast names the save folder from NE_Common.getPathToSave.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to " + NE_Common.getPathToSave(e)));
		main.pause().resume();
		assertEquals("1 Gallery", text(a, R.id.tvwPhotoSaved));
	}
}
