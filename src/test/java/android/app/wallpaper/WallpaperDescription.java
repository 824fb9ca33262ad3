package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class of a newer Android than SDK 35;
 * without it the first touch of WallpaperManager fails with NoClassDefFoundError.
 */
public class WallpaperDescription {
}
