package handlers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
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

/**
 * Serves two roles. As image delegate it loads Lottie images from app storage. As result callback,
 * action 1 handles the photo picker, 2 a returned data URI, and any other value rebuilds the
 * player.
 */
public final class MediaPickerCallback implements ImageAssetDelegate, ActivityResultCallback {
    public final int action;
    public final VideoEditActivity activity;

    public MediaPickerCallback(VideoEditActivity videoEditActivity, int i) {
        this.action = i;
        this.activity = videoEditActivity;
    }

    @Override // A1.ImageAssetDelegate
    public final Bitmap fetchBitmap(LottieImageAsset imageAsset) {
        int i = this.action;
        Context context = this.activity;
        switch (i) {
            case 0:
                int i2 = VideoEditActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    // lets the FileNotFoundException handler compile
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    // The image path is <filesDir>/content/temp/<fileName>, so "img_0.png" reads
                    // <filesDir>/content/temp/img_0.png. The bitmap is scaled to the asset's width
                    // and height without filtering.
                    String path = context.getFilesDir().getPath();
                    String str = path + "/content";
                    // A missing or unreadable image decodes to null and is left undrawn.
                    Bitmap decoded = BitmapFactory.decodeFile(str + "/temp" + File.separator + imageAsset.getFileName());
                    return decoded == null ? null : Bitmap.createScaledBitmap(decoded, imageAsset.getWidth(), imageAsset.getHeight(), false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                int i3 = VideoEditActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    String path2 = context.getFilesDir().getPath();
                    String str2 = path2 + "/content";
                    return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(str2 + "/temp" + File.separator + imageAsset.getFileName()), imageAsset.getWidth(), imageAsset.getHeight(), false);
                } catch (Exception unused) {
                    return null;
                }
        }
    }

    @Override // e.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        GlobalScope scope = GlobalScope.INSTANCE;
        VideoEditActivity context = this.activity;
        switch (this.action) {
            case 1:
                Uri uri = (Uri) obj;
                int i = VideoEditActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    // A null URI means the picker closed with nothing chosen.
                    if (uri != null) {
                        Log.d("PhotoPicker", "Selected URI: " + uri);
                        // The copy runs in GlobalScope, so it is not tied to the activity's
                        // lifecycle. It is not awaited before the next activity is launched, so
                        // both may run at once.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditLoadCoroutine(context, uri, null));
                        context.pickAudioLauncher.launch(new Intent(context, (Class<?>) CropPhotoActivity.class).setData(uri));
                    } else {
                        Log.d("PhotoPicker", "No media selected");
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = VideoEditActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    // -1 is RESULT_OK. Cancelled results, and results without a data URI, are
                    // ignored.
                    if (activityResult.getResultCode() == -1) {
                        Intent intent = activityResult.getData();
                        Uri data = intent != null ? intent.getData() : null;
                        if (data != null) {
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditLoadCoroutine(context, data, null));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i3 = VideoEditActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(context, "this$0");
                try {
                    if (activityResult2.getResultCode() == -1) {
                        ActivityEditBinding activityEditBinding = context.binding;
                        if (activityEditBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The animation is rewound and controls switched off before the player is
                        // swapped.
                        activityEditBinding.lvAnimationView.setFrame(0);
                        context.setControlsEnabled(false);
                        // The old player is reset and released before it is replaced. A released
                        // MediaPlayer cannot be reused, hence the new instance.
                        context.mediaPlayer.reset();
                        context.mediaPlayer.release();
                        context.mediaPlayer = new MediaPlayer();
                        MediaPlayer mediaPlayer = context.mediaPlayer;
                        // Media usage, music content type and STREAM_MUSIC legacy type. These are
                        // set before setupPreview(true) runs.
                        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).setLegacyStreamType(3).build());
                        context.setupPreview(true);
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
