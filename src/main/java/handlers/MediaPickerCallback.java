/*
 * Serves VideoEditActivity in two roles, picked by the action number given at construction. As a
 * Lottie ImageAssetDelegate, it loads each animation image from the app's files directory under
 * content/temp by the asset's file name and scales it to the asset's declared size. As an
 * ActivityResultCallback, action 1 handles a picked photo Uri, action 2 handles the crop screen's
 * result, and any other action handles the music picker result. The photo and crop branches each
 * launch a VideoEditLoadCoroutine on GlobalScope; the photo branch also opens CropPhotoActivity on
 * the same Uri.
 */
package handlers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.CropPhotoActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import databinding.ActivityEditBinding;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaPickerCallback implements ImageAssetDelegate, ActivityResultCallback {
    public final int action;
    public final VideoEditActivity activity;

    public MediaPickerCallback(VideoEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Bitmap fetchBitmap(LottieImageAsset imageAsset) {
        Context context = this.activity;
        // Both branches build the same path and return null on failure. They differ only in where
        // a failed decode is caught.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    // lets the FileNotFoundException handler compile
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    String path = context.getFilesDir().getPath();
                    String contentDir = path + "/content";
                    // A missing or unreadable image decodes to null and is left undrawn.
                    Bitmap decoded = BitmapFactory.decodeFile(contentDir + "/temp" + File.separator + imageAsset.getFileName());
                    // The false flag scales without bilinear filtering. For example, a 1080x1920
                    // file for an asset declared as 540x960 becomes a 540x960 bitmap.
                    return decoded == null ? null : Bitmap.createScaledBitmap(decoded, imageAsset.getWidth(), imageAsset.getHeight(), false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    String filesPath = context.getFilesDir().getPath();
                    String contentPath = filesPath + "/content";
                    // A null decode reaches createScaledBitmap, which throws; the catch turns
                    // that, and any other failure, into a null bitmap.
                    return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(contentPath + "/temp" + File.separator + imageAsset.getFileName()), imageAsset.getWidth(), imageAsset.getHeight(), false);
                } catch (Exception unused) {
                    return null;
                }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        GlobalScope scope = GlobalScope.INSTANCE;
        VideoEditActivity context = this.activity;
        switch (this.action) {
            case 1:
                Uri uri = (Uri) result;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    if (uri != null) {
                        Log.d("PhotoPicker", "Selected URI: " + uri);
                        // launch only schedules the coroutine and returns at once, so the crop
                        // screen opens without waiting for it to run.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditLoadCoroutine(context, uri, null));
                        // The picked Uri is passed to CropPhotoActivity as its intent data.
                        context.cropPhotoLauncher.launch(new Intent(context, CropPhotoActivity.class).setData(uri));
                    } else {
                        Log.d("PhotoPicker", "No media selected");
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                ActivityResult cropResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    // Cancelled results, and results without a data URI, are
                    // ignored.
                    if (cropResult.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = cropResult.getData();
                        Uri data = intent != null ? intent.getData() : null;
                        if (data != null) {
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditLoadCoroutine(context, data, null));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ActivityResult musicResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    if (musicResult.getResultCode() == Activity.RESULT_OK) {
                        ActivityEditBinding binding = context.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The animation is rewound and the controls disabled before the player
                        // swap, so setupPreview(true) starts from frame 0.
                        binding.lvAnimationView.setFrame(0);
                        context.setControlsEnabled(false);
                        // reset and then release free the old player. A released player cannot be
                        // reused, so a new MediaPlayer replaces it in the activity field before
                        // setupPreview runs.
                        context.mediaPlayer.reset();
                        context.mediaPlayer.release();
                        context.mediaPlayer = new MediaPlayer();
                        MediaPlayer mediaPlayer = context.mediaPlayer;
                        // The new player is tagged as media usage with music content and
                        // STREAM_MUSIC as its legacy stream, which sets how the system routes and
                        // controls its audio.
                        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build());
                        context.setupPreview(true);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
