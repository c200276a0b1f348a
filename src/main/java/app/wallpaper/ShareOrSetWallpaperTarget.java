/*
 * Receives the bitmap loaded for the wallpaper on screen and either shares it or sets it as the
 * device wallpaper, depending on the flag given at construction. For sharing, it saves the image
 * to the MediaStore and opens a chooser with a SEND intent for the resulting content URI. For
 * setting, it hands the bitmap to WallpaperManager. Feedback goes through toasts on the
 * application context.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.wallpaper.WallpaperFragment;

import java.io.ByteArrayOutputStream;

import target.LoadTarget;

public final class ShareOrSetWallpaperTarget extends LoadTarget {
    public final boolean share;
    public final WallpaperFragment fragment;
    // Kept from the start, as the fragment may be detached before the bitmap arrives.
    public final Context appContext;

    public ShareOrSetWallpaperTarget(WallpaperFragment fragment, boolean share) {
        super();
        this.share = share;
        this.fragment = fragment;
        // requireContext throws if the fragment is not attached, so the target must be built while
        // it still is.
        this.appContext = fragment.requireContext().getApplicationContext();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        try {
            // The cast assumes the request was made with asBitmap, as WallpaperImageLoader does.
            Bitmap bitmap = (Bitmap) resource;
            boolean share = this.share;
            WallpaperFragment fragment = this.fragment;
            if (share) {
                // Any failure while saving or launching the chooser, such as no activity being
                // able to handle the intent, is swallowed, so sharing then ends silently.
                try {
                    fragment.getClass();
                    Uri uri = null;
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // If the MediaStore insert fails, uri stays null and the user is told
                        // below instead of getting a chooser.
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(fragment.requireContext().getContentResolver(), bitmap, "Title", null));
                    } catch (Exception ignored) {
                    }
                    if (uri == null) {
                        Toast.makeText(this.appContext, "The wallpaper could not be shared", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/jpeg");
                    fragment.startActivity(Intent.createChooser(intent, "Share with"));
                } catch (Exception ignored) {
                }
            } else {
                // setBitmap can throw IOException; the outer catch passes it on unchecked through
                // rethrow, so no success toast is shown in that case.
                WallpaperManager.getInstance(this.appContext).setBitmap(bitmap);
                Toast.makeText(this.appContext, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
