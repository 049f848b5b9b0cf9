package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.widget.*;
import com.next.data.*;
import com.next.funstion.*;
import com.next.store.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the app's tests share: the store stand-in served on this machine, the main screen, pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {
	protected static final String EDITOR = "go.com.atsdev.hdphotoeditor";
	protected final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void freshDevice() {
		NE_Store_Common.appCenter = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopStore() {
		if (server != null) server.stop(0);
	}

	/** Serves stubs/, or body as every answer; an empty body never answers. */
	protected void serveStore(String body) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8642), 0);
		server.createContext("/", ex -> {
			if ("".equals(body)) return;
			byte[] b = body != null ? body.getBytes() : Files.readAllBytes(Paths.get("stubs", ex.getRequestURI().getPath()));
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
	}

	protected void storage(boolean granted) {
		if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		else shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** The user's answer to the main screen's permission request code. */
	protected static void answer(NE_MainActivity a, int code, boolean granted) {
		a.onRequestPermissionsResult(code, new String[0], new int[] { granted ? 0 : -1 });
	}

	protected NE_MainActivity startMain(boolean storage) {
		storage(storage);
		return Robolectric.buildActivity(NE_MainActivity.class).setup().get();
	}

	/** Runs the main looper alongside real time until done holds, for five seconds at most. */
	protected static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) pause(25);
		assertTrue(done.getAsBoolean());
	}

	protected static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The next picker started for a result, past the permission requests; none for requestCode -1. */
	protected static IntentForResult pick(Activity a, int requestCode) {
		IntentForResult r;
		do r = shadowOf(a).getNextStartedActivityForResult();
		while (r != null && String.valueOf(r.intent.getAction()).endsWith("REQUEST_PERMISSIONS"));
		assertEquals(requestCode, r == null ? -1 : r.requestCode);
		return r;
	}

	/** Answers the picker r with data. */
	protected static void answer(Activity a, IntentForResult r, Intent data) {
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
	}

	protected static Intent file(String path) {
		return new Intent().setData(Uri.fromFile(new File(path)));
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected void installEditor() {
		PackageInfo editor = new PackageInfo();
		editor.packageName = EDITOR;
		shadowOf(app.getPackageManager()).installPackage(editor);
	}

	protected Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Object holder, int id) {
		return ((TextView) (holder instanceof Dialog ? ((Dialog) holder).findViewById(id)
				: ((android.app.Activity) holder).findViewById(id))).getText().toString();
	}

	/** Writes a real JPEG picture of w x h (name: a path, or a name under external storage) and returns its path. */
	protected static String picture(String name, int w, int h) throws IOException {
		File file = name.startsWith("/") ? new File(name) : new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	/** A real picture that the device's media store lists; returns its path. */
	protected String galleryPicture(String name) throws IOException {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		Uri added = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		return picture(NE_Fun_File.getPathFromURI(app, added), 30, 20);
	}

	protected static int saved(Context context) {
		String[] files = new File(NE_Common.getPathToSave(context)).list();
		return files == null ? 0 : files.length;
	}
}
