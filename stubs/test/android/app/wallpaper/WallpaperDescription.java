// Empty stand-in, on the test classpath only: Robolectric 4.18.1's wallpaper shadow names this class,
// which SDK 35's android-all lacks; without it WallpaperManager.getInstance fails to load.
package android.app.wallpaper;

public class WallpaperDescription {
}
