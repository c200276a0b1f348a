package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * its method signatures, and android-all for SDK 35 lacks it, so WallpaperManager could not even be
 * initialised in tests. Only its existence is needed.
 */
public final class WallpaperDescription {
}
