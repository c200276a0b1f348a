/*
 * Runs when the completion callback fires. It requires that the fragment still has an activity,
 * then starts a WallpaperImageLoader with the stored share flag, which loads the current wallpaper
 * as a bitmap and then shares or applies it.
 */
package app.wallpaper;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;

import util.CompletionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyWallpaperCallback implements CompletionCallback {
    public final WallpaperFragment fragment;
    public final boolean share;

    public ApplyWallpaperCallback(WallpaperFragment fragment, boolean share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public final void onComplete() {
        WallpaperFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.requireActivity();
        new WallpaperImageLoader(fragment, this.share).invoke();
    }
}
