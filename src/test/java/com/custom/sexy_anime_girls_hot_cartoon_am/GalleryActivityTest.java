/*
 * Drives GalleryActivity under Robolectric and checks what the user sees: browsing, zoom,
 * wallpaper, saving and sharing, and the banner and interstitial rotation. Each test gets a fresh
 * banner server from startBannerServer, then calls open(), and every helper reaches the screen
 * through the activity field that open() sets. Ad calls are seen only as log entries under their
 * tags, and shown images are compared pixel by pixel against the app's own assets. Tests that
 * change the server do so before open(), because sponsor titles are already asserted right after
 * it returns.
 */
package com.custom.sexy_anime_girls_hot_cartoon_am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import bannerhost.BannerServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {
	private HttpServer server;
	private GalleryActivity activity;

	@Before
	public void startBannerServer() throws Exception {
		// The server binds the fixed port 80, so each test must stop its server in
		// stopBannerServer or the next start cannot bind.
		server = BannerServer.start();
	}

	@After
	public void stopBannerServer() {
		// The null check covers opensWithoutSponsorBannersWhenTheirServerIsDown, which stops the
		// server itself and clears the field.
		if (server != null) server.stop(0);
	}

	private GalleryActivity open() {
		// setup() runs the activity through create, start and resume, so views, ads and sponsor
		// loads are in place before any click.
		activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		return activity;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private Bitmap asset(int image) throws Exception {
		// Reads the app's own asset, so asset(2) opens img2.jpg; try-with-resources closes the
		// stream after decoding.
		try (InputStream in = activity.getAssets().open("img" + image + ".jpg")) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private void assertShows(int image) throws Exception {
		// Assumes the ImageView holds a BitmapDrawable; any other drawable fails the test with a
		// ClassCastException.
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertTrue("img" + image + " shown", asset(image).sameAs(shown));
	}

	/**
	 * The array index is the zone number that nextBannerZone returns, so 1 means zona1 and 4 means
	 * zona4.
	 */
	private static final int[] ZONES = {R.id.zona0, R.id.zona1, R.id.zona2, R.id.zona3, R.id.zona4, R.id.zona5};

	/** Waits past Ritardo for the banner thread, runs the main looper, and returns the one zone shown. */
	private int nextBannerZone() throws Exception {
		// Polls at most 100 times, 50 ms apart, about 5 seconds in all. Idling the main looper
		// lets work posted from the banner thread reach the views before each check.
		for (int tries = 0; tries < 100; tries++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			List<Integer> shown = new ArrayList<>();
			for (int z = 0; z < ZONES.length; z++) {
				if (visibility(ZONES[z]) == View.VISIBLE) shown.add(z);
			}
			if (!shown.isEmpty()) {
				assertEquals("one zone at a time", 1, shown.size());
				return shown.get(0);
			}
		}
		throw new AssertionError("no banner shown");
	}

	private int interstitials() {
		// Counts every matching log entry in the test so far, so the value only grows as images
		// are browsed.
		return (int) ShadowLog.getLogsForTag("AppLovin").stream().filter(l -> l.msg.equals("AppLovinInterstitialAd.show")).count();
	}

	@Test
	public void opensOnFirstImageWithAdsStartedAndBannersHidden() throws Exception {
		open();
		assertShows(1);
		assertEquals(View.GONE, visibility(R.id.webView1));
		for (int zone : ZONES) assertEquals(View.GONE, visibility(zone));
		for (String tag : new String[] {"SendDroid", "Airpush", "MobFox", "AppLovin"}) {
			assertTrue(tag + " started", !ShadowLog.getLogsForTag(tag).isEmpty());
		}
	}

	/**
	 * Starts on 1: right gives 2, left twice gives 1 and then 6, and right from 6 wraps to 1, so
	 * the gallery holds six images.
	 */
	@Test
	public void browsesBothWaysWrappingAtTheEnds() throws Exception {
		open();
		click(R.id.btnDx);
		assertShows(2);
		click(R.id.btnSx);
		click(R.id.btnSx);
		assertShows(6);
		click(R.id.btnDx);
		assertShows(1);
	}

	@Test
	public void tapZoomsInWebViewAndBrowsingReturnsToImage() throws Exception {
		open();
		click(R.id.btnDx);
		click(R.id.imageView1);
		WebView web = activity.findViewById(R.id.webView1);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, visibility(R.id.imageView1));
		// The WebView must be loaded with the asset URL of the image shown when tapped, here image
		// 2.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/img2.jpg"));
		assertTrue(web.getSettings().getBuiltInZoomControls());
		click(R.id.btnSx);
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, visibility(R.id.imageView1));
		assertShows(1);
	}

	@Test
	public void setsShownImageAsWallpaper() throws Exception {
		open();
		click(R.id.btnDx);
		click(R.id.btSetWP);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(asset(2).sameAs(wallpaper));
		assertEquals("Setting Wallpaper successful!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savesShownImageToDownloadAndSharesIt() throws Exception {
		open();
		// Creating the download folder is what lets the save succeed;
		// saveWithoutDownloadFolderToastsError checks the case without it.
		File download = new File(Environment.getExternalStorageDirectory(), "download");
		assertTrue(download.mkdirs());
		click(R.id.btnDx);
		click(R.id.btMenu);
		// The file name carries the number of the shown image, here 2.
		File saved = new File(download, "Gallery_2.jpg");
		assertTrue(saved.length() > 0);
		assertEquals("Image saved in download folder", ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real ACTION_SEND intent, whose stream must be the file just saved.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveWithoutDownloadFolderToastsError() {
		open();
		click(R.id.btMenu);
		assertEquals("Error!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rotatesBannersInProviderOrderAndShowsInterstitialEveryFifthImage() throws Exception {
		open();
		// Ogni = 2: a banner on images 2, 4, 6, 2, 4; MobFox, sponsor 1, sponsor 2, AppLovin, then round again
		int[] expected = {1, 2, 3, 4, 1};
		// the interstitials shown by images 3, 5, 1, 3, 5
		int[] interstitialsSoFar = {0, 1, 1, 1, 2};
		for (int banner = 0; banner < expected.length; banner++) {
			click(R.id.btnDx);
			assertEquals("banner " + banner, expected[banner], nextBannerZone());
			click(R.id.btnDx);
			// Moving on from a banner image must hide every zone again.
			for (int zone : ZONES) assertEquals(View.GONE, visibility(zone));
			// Counts are sampled only after the second click of each round, that is on images 3,
			// 5, 1, 3 and 5.
			assertEquals(interstitialsSoFar[banner], interstitials());
		}
	}

	@Test
	public void loadsSponsorBannersAndOpensTheirLinks() {
		open();
		assertEquals("Ocean Walls", ((TextView) activity.findViewById(R.id.titolo1)).getText().toString());
		assertEquals("Deep blue wallpapers", ((TextView) activity.findViewById(R.id.descrizione1)).getText().toString());
		assertEquals("Forest Walls", ((TextView) activity.findViewById(R.id.titolo2)).getText().toString());
		assertEquals("Green leaf wallpapers", ((TextView) activity.findViewById(R.id.descrizione2)).getText().toString());
		for (int id : new int[] {R.id.banner1, R.id.banner2}) {
			assertNotNull(((BitmapDrawable) activity.findViewById(id).getBackground()).getBitmap());
		}
		for (int id : new int[] {R.id.icona1, R.id.icona2}) {
			assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap());
		}
		click(R.id.banner1);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// Clicking banner1 must open the link from the first sponsor record.
		assertEquals(Uri.parse("http://www.banner-host.example/ocean"), link.getData());
	}

	@Test
	public void tapOnSponsorBannerThatFailedToLoadOpensNothing() {
		// the sponsor list loads, but neither banner record does
		server.removeContext("/android/");
		// Answers caricabanner.php with 500 and no body and passes every other path to
		// BannerServer.handle.
		server.createContext("/android/", exchange -> {
			if (exchange.getRequestURI().getPath().endsWith("caricabanner.php")) {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			} else BannerServer.handle(exchange);
		});
		open();
		click(R.id.banner1);
		click(R.id.banner2);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void opensWithoutSponsorBannersWhenTheirServerIsDown() throws Exception {
		// The field is cleared so stopBannerServer does not stop the server a second time.
		server.stop(0);
		server = null;
		open();
		assertEquals("", ((TextView) activity.findViewById(R.id.titolo1)).getText().toString());
		assertNull(activity.findViewById(R.id.banner1).getBackground());
		// The gallery itself still loads with no server.
		assertShows(1);
		// the rotation skips both sponsors: MobFox, AppLovin, MobFox
		int[] expected = {1, 4, 1};
		for (int banner = 0; banner < expected.length; banner++) {
			click(R.id.btnDx);
			assertEquals("banner " + banner, expected[banner], nextBannerZone());
			click(R.id.btnDx);
		}
	}
}
