/*
 * Renders GalleryActivity once while the banner server runs and writes its window as a PNG. The
 * test asserts nothing, so it passes unless setup, drawing or writing throws.
 */
package com.custom.sexy_anime_girls_hot_cartoon_am;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import bannerhost.BannerServer;

/** The start: Robolectric hosts GalleryActivity, with the stand-in banner server serving, and saves its window to target/gallery.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
	@Test
	public void start() throws Exception {
		HttpServer server = BannerServer.start();
		try {
			GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
			View screen = activity.getWindow().getDecorView();
			// The decor view's size comes from the layout that setup() has already run.
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			// The path is relative to the working directory, so the target folder must exist.
			try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			// Stopping in finally frees port 80 even when drawing or writing fails.
			server.stop(0);
		}
	}
}
