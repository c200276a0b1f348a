/*
 * Copies the current playlist item's raw audio into shared storage, registers it in the media
 * store and applies it according to mode: default ringtone, notification, alarm, or the activity's
 * custom type. On API 29 and up the file is created through MediaStore; below that it is written
 * to the public Downloads folder and a media row is inserted afterwards. Each create builds a
 * fresh instance from the captured activity, view model, resolver and mode, and invoke runs its
 * body at once. Exceptions inside the main try block end in a printed stack trace and a toast
 * instead of propagating.
 */
package app.ringtone.player;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;


import kotlin.jvm.functions.Function2;

public final class RingtoneSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel state;
    public final ContentResolver resolver;
    /**
     * 1, 2 and 4 equal RingtoneManager's TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM; a value
     * equal to activity.customType hands the tone to ContactRingtoneStep.
     */
    public final int mode;
    public final PlayerActivity activity;

    public RingtoneSaveCoroutine(PlayerActivity playerActivity, PlayerViewModel playerViewModel, ContentResolver contentResolver, int mode, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivity;
        this.state = playerViewModel;
        this.resolver = contentResolver;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((RingtoneSaveCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        PlayerActivity playerActivity = this.activity;
        PlayerViewModel viewModel = this.state;
        ContentResolver contentResolver = this.resolver;
        return new RingtoneSaveCoroutine(playerActivity, viewModel, contentResolver, this.mode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PlayerViewModel state = this.state;
        PlayerActivity activity = this.activity;
        ResultKt.throwOnFailure(result);
        try {
            ContentValues contentValues = new ContentValues();
            // The display name is the current time in milliseconds plus .mp3, so each save gets a
            // new name unless two saves fall in the same millisecond.
            String timestamp = String.valueOf(System.currentTimeMillis());
            contentValues.put("_display_name", timestamp + ".mp3");
            contentValues.put("mime_type", "audio/mpeg");
            PlayerActivity playerActivity = this.activity;
            String downloadDir = playerActivity.getExternalFilesDir(null) + File.separator + "Download Music";
            File dir = new File(downloadDir);
            dir.mkdirs();
            String filePath = dir.getPath() + File.separator + ((Datum) this.state.playlist.get(this.state.currentIndex)).getName() + ".mp3";
            int sdkInt = Build.VERSION.SDK_INT;
            OutputStream outputStream = null;
            Uri toneUri = null;
            // API 29 and up write through MediaStore under Music/<app_name>/. If insert returns
            // null, both outputStream and toneUri stay null.
            if (sdkInt >= 29) {
                int duration = ((Datum) this.state.playlist.get(this.state.currentIndex)).getDuration();
                // duration, relative_path and is_music are set only on this path; the file lands
                // under Music/<app_name>/ and is not flagged as music.
                contentValues.put("duration", Integer.valueOf(duration));
                contentValues.put("relative_path", Environment.DIRECTORY_MUSIC + "/" + this.activity.getString(R.string.app_name) + "/");
                contentValues.put("is_music", Boolean.FALSE);
                Uri inserted = this.resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (inserted != null) {
                    // openOutputStream gives the stream for the new row's file, which the copy
                    // below writes into.
                    outputStream = this.resolver.openOutputStream(inserted);
                }
                toneUri = inserted;
            } else {
                // Below API 29 the target is <public Downloads>/<app_name>/<millis>.mp3, and that
                // path is also stored in _data for the row inserted after the copy.
                File downloadsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + this.activity.getString(R.string.app_name));
                downloadsDir.mkdirs();
                filePath = downloadsDir.getPath() + File.separator + timestamp + ".mp3";
                contentValues.put("_data", filePath);
                outputStream = new FileOutputStream(new File(filePath));
            }
            InputStream input = this.activity.getResources().openRawResource(((Datum) this.state.playlist.get(this.state.currentIndex)).getRingResId());
            // The same copy helper as in DownloadCoroutine moves the resource bytes into the
            // chosen stream.
            PlayerViewModel.copyAndClose(state, input, outputStream);
            if (sdkInt < 29) {
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(filePath);
                if (contentUri != null) {
                    // Any earlier row with the same _data path is deleted first, so the insert
                    // leaves a single row for this file.
                    this.resolver.delete(contentUri, "_data=?", new String[]{filePath});
                    toneUri = this.resolver.insert(contentUri, contentValues);
                }
            }
            // Without a media row there is no tone to set.
            if (toneUri == null) {
                throw new IllegalStateException("The tone was not added to the media store");
            }
            // Each known mode sets its flag in contentValues, makes the tone the system default
            // for that type and posts the matching confirmation as action 3, 4 or 5, where 5 falls
            // to PlayerUiUpdate's alarm default.
            int mode = this.mode;
            if (mode == 1) {
                contentValues.put("is_ringtone", Boolean.TRUE);
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, 1, toneUri);
                this.activity.runOnUiThread(new PlayerUiUpdate(this.activity, 3));
            } else if (mode == 2) {
                contentValues.put("is_notification", Boolean.TRUE);
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, 2, toneUri);
                this.activity.runOnUiThread(new PlayerUiUpdate(this.activity, 4));
            } else if (mode == 4) {
                contentValues.put("is_alarm", Boolean.TRUE);
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, 4, toneUri);
                this.activity.runOnUiThread(new PlayerUiUpdate(this.activity, 5));
            } else if (mode == this.activity.customType) {
                try {
                    this.activity.runOnUiThread(new ContactRingtoneStep(toneUri, this.activity));
                } catch (Exception unused) {
                }
            }
            // The flag put above is stored on the media row as well.
            this.resolver.update(toneUri, contentValues, null, null);
        } catch (Exception e) {
            // Any exception is printed and reported in a toast.
            e.printStackTrace();
            activity.runOnUiThread(() -> Toast.makeText(activity, "The tone could not be set", Toast.LENGTH_LONG).show());
        }
        return Unit.INSTANCE;
    }
}
