/*
 * Handles the crop screen's two buttons, chosen by kind, and finishes the screen at the end of
 * every click whichever branch ran.
 */
package listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.canhub.cropper.CropImageView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.CropPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen's buttons. Kind 0 (done) saves the cropped image and returns its file Uri with
 * RESULT_OK; kind 1 (back) returns RESULT_CANCELED.
 */
public final class CropPhotoClickListener implements View.OnClickListener {
    public final CropPhotoActivity activity;
    public final int kind;

    public CropPhotoClickListener(CropPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The crop view is taken from the second slot of the activity's binding; a null bitmap
            // skips saving and leaves the result unset.
            Bitmap cropped = ((CropImageView) activity.binding.second).getCroppedImage();
            if (cropped != null) {
                // The current millisecond in the name gives each crop its own file in the cache
                // directory.
                File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    // The result is set only after the JPEG is written at quality 95 without an
                    // exception; a failed write is just logged before the screen finishes.
                    activity.setResult(CropPhotoActivity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.setResult(CropPhotoActivity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
