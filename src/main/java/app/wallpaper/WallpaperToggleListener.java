/*
 * Click handler shared by two buttons that differ only in mode: mode 0 calls
 * showConfirmDialog(false), and any other value, including negatives, calls
 * showConfirmDialog(true).
 */
package app.wallpaper;

import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperToggleListener implements android.view.View.OnClickListener {
    public final int mode;
    public final WallpaperFragment fragment;

    public WallpaperToggleListener(WallpaperFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so a mode of 1 and a mode of 7 behave the same way.
        switch (mode) {
            case 0: {
                WallpaperFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showConfirmDialog(false);
                break;
            }
            default: {
                WallpaperFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showConfirmDialog(true);
                break;
            }
        }
    }
}
