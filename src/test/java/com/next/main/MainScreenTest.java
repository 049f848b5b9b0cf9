/*
 * Checks the main screen's start-up and its store promo feed. The store list arrives in the static
 * NE_Store_Common.appCenter, and the harness's serveStore and stopStore control what the local
 * store answers. check runs NE_CheckUpdate directly on the task pool with a 5-second cancel timer
 * and records each callback as a string in answers. Tests then assert on which callbacks came and
 * in what order. Further cases cover a store that is down, silent or empty, the storage request at
 * start, and the collage banner's promo.
 */
package com.next.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.*;
import android.content.pm.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.next.ads.*;
import com.next.animalphotoframes.*;
import com.next.bean.*;
import com.next.data.*;
import com.next.store.*;
import com.valuepotion.sdk.*;
import java.time.*;
import java.util.*;
import net.sjava.advancedasynctask.*;
import org.junit.*;
import org.robolectric.*;

public class MainScreenTest extends AppHarness {
	/**
	 * One entry per NE_CheckUpdate callback, in the order they arrive.
	 */
	private final List<String> answers = new ArrayList<>();

	/**
	 * Ready records how many apps the list holds; timeout records the list itself, so "timeout
	 * null" means nothing was loaded.
	 */
	private void check(Activity a) {
		new NE_CheckUpdate(a, new NE_CheckUpdate.ReadyListener() {
			public void onReady(NE_Store_Main m) {
				answers.add("ready " + m.getListNoRandom(a).size());
			}

			public void onTimeOutOrCancel(NE_Store_Main m) {
				answers.add("timeout " + m);
			}
		}, new AdvancedAsyncTaskCancelTimer(5000, 5000)).executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(), "");
	}

	@Test
	public void startShowsTheBannerAdAndFillsThePromoSlotsFromTheStore() throws Exception {
		// The default store answer carries three apps.
		serveStore(null);
		NE_MainActivity a = startMain(true);
		// The ad flipper shows child 1 after start.
		assertEquals(1, ((ViewFlipper) a.findViewById(R.id.vfAd)).getDisplayedChild());
		assertEquals(a.getColor(R.color.menubar), a.getWindow().getStatusBarColor());
		assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals("0 Gallery", text(a, R.id.tvwPhotoSaved));
		waitFor(() -> NE_Store_Common.appCenter != null);
		List<NE_AdsApps> apps = NE_Store_Common.appCenter.getListNoRandom(a);
		assertEquals(3, apps.size());
		// Whichever app fills the second slot, clicking that slot must open its market page.
		NE_AdsApps shown = apps.stream().filter(x -> x.getName1().equals(text(a, R.id.name2))).findFirst().get();
		assertTrue(shown.getIconUrl().startsWith("http://localhost:8642/store/icons/"));
		a.findViewById(R.id.adsframes2).performClick();
		assertEquals("market://details?id=" + shown.getPackageId(), next().getDataString());
	}

	@Test
	public void storeDownWithNoKeptCopyLeavesTheSlotsAsLaidOut() {
		// With no store served, the list stays null a second later and the slot text stays empty.
		NE_MainActivity a = startMain(true);
		pause(1000);
		assertNull(NE_Store_Common.appCenter);
		assertEquals("", text(a, R.id.name1));
	}

	@Test
	public void aStoreThatDoesNotAnswerEndsThroughTheCancelTimer() throws Exception {
		serveStore("");
		check(Robolectric.buildActivity(Activity.class).setup().get());
		// The cancel timer is 5000 ms: at 4900 no callback has come, by 5100 the timeout has fired
		// with no list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(List.of(), answers);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(List.of("timeout null"), answers);
	}

	/**
	 * The first check loads the list while the store is up; the second, with the store stopped, is
	 * still answered with the same three apps.
	 */
	@Test
	public void theKeptCopyServesTheListWhenTheStoreIsDown() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		serveStore(null);
		check(a);
		waitFor(() -> answers.size() == 1);
		stopStore();
		check(a);
		waitFor(() -> answers.size() == 2);
		assertEquals(List.of("ready 3", "ready 3"), answers);
	}

	@Test
	public void anEmptyStoreListPutsTheEditorInEverySlot() throws Exception {
		// An empty list fills every promo slot with the HD editor, linked to its store page.
		serveStore("[]");
		NE_MainActivity a = startMain(true);
		waitFor(() -> NE_Store_Common.appCenter != null);
		assertEquals("HD Photo Editor", text(a, R.id.name1));
		assertEquals("HD Photo Editor", text(a, R.id.name3));
		a.findViewById(R.id.adsframes3).performClick();
		assertEquals("market://details?id=go.com.atsdev.hdphotoeditor", next().getDataString());
	}

	@Test
	public void withoutStorageItAsksAndGrantingCountsAndChecksAgain() throws Exception {
		NE_MainActivity a = startMain(false);
		// Started without storage, the screen asks with request code 4; an empty answer leaves the
		// label without a count and loads no list.
		assertEquals(4, shadowOf(a).getLastRequestedPermission().requestCode);
		a.onRequestPermissionsResult(4, new String[0], new int[0]);
		assertEquals("Gallery", text(a, R.id.tvwPhotoSaved));
		pause(500);
		assertNull(NE_Store_Common.appCenter);
		serveStore(null);
		// A picture is placed in the save folder first, so granting storage shows a count of 1 and
		// starts the store load.
		picture(NE_Common.getPathToSave(a) + "a.jpg", 8, 8);
		storage(true);
		answer(a, 4, true);
		assertEquals("1 Gallery", text(a, R.id.tvwPhotoSaved));
		waitFor(() -> NE_Store_Common.appCenter != null);
	}

	@Test
	public void aCollageBannerShowsAStorePromoUntilItsAdArrives() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		serveStore(null);
		check(a);
		waitFor(() -> NE_Store_Common.appCenter != null);
		List<BannerNE> banners = new ArrayList<>();
		// Twenty banners give the random choice room: each first shows one of the three store apps
		// with a star rating and an install button.
		for (int i = 0; i < 20; i++) {
			BannerNE b = LayoutInflater.from(a).inflate(R.layout.activity_result, null).findViewById(R.id.bannerView);
			LinearLayout lines = (LinearLayout) b.getChildAt(1);
			assertTrue(List.of("Pet Puzzle", "Flower Frames", "Sticker Studio").contains(((TextView) lines.getChildAt(0)).getText()));
			assertTrue(((TextView) lines.getChildAt(1)).getText().toString().contains("\u2605"));
			assertEquals("INSTALL", ((TextView) b.getChildAt(2)).getText());
			b.show();
			banners.add(b);
		}
		banners.get(0).getChildAt(2).performClick();
		assertTrue(next().getDataString().startsWith("market://details?id=com.example."));
		shadowOf(Looper.getMainLooper()).idle();
		// After show and an idle, at least one banner has been replaced by its ad view, and every
		// banner holds either the ad alone or the three promo parts.
		assertTrue(banners.stream().anyMatch(b -> b.getChildCount() == 1 && b.getChildAt(0) instanceof VPAdView));
		assertTrue(banners.stream().allMatch(b -> b.getChildCount() == 1 || b.getChildCount() == 3));
	}
}
