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

/**
 * Copies the current item into shared audio storage and makes it the default tone for mode. Modes
 * 1, 2 and 4 match RingtoneManager's ringtone, notification and alarm types.
 */
public final class RingtoneSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel state;
    public final ContentResolver resolver;
    public final int mode;
    public final PlayerActivity activity;

    public RingtoneSaveCoroutine(PlayerActivity playerActivity, PlayerViewModel playerViewModel, ContentResolver contentResolver, int i, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivity;
        this.state = playerViewModel;
        this.resolver = contentResolver;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((RingtoneSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerActivity playerActivity = this.activity;
        PlayerViewModel love = this.state;
        ContentResolver contentResolver = this.resolver;
        return new RingtoneSaveCoroutine(playerActivity, love, contentResolver, this.mode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlayerViewModel state = this.state;
        PlayerActivity activity = this.activity;
        ResultKt.throwOnFailure(obj);
        try {
            ContentValues contentValues = new ContentValues();
            // The display name is the millisecond clock, for example 123456789.mp3. Names differ
            // unless two saves fall in the same millisecond.
            String timestamp = String.valueOf(System.currentTimeMillis());
            contentValues.put("_display_name", timestamp + ".mp3");
            contentValues.put("mime_type", "audio/mpeg");
            PlayerActivity playerActivity = this.activity;
            String downloadDir = playerActivity.getExternalFilesDir(null) + File.separator + "Download Music";
            File file = new File(downloadDir);
            file.mkdirs();
            String filePath = file.getPath() + File.separator + ((Datum) this.state.playlist.get(this.state.currentIndex)).getName() + ".mp3";
            int sdkInt = Build.VERSION.SDK_INT;
            OutputStream outputStream = null;
            Uri insert = null;
            // API 29 and up write through MediaStore under Music/<app_name>/. If insert returns
            // null, both outputStream and insert stay null.
            if (sdkInt >= 29) {
                int duration = ((Datum) this.state.playlist.get(this.state.currentIndex)).getDuration();
                contentValues.put("duration", Integer.valueOf(duration));
                contentValues.put("relative_path", Environment.DIRECTORY_MUSIC + "/" + this.activity.getString(R.string.app_name) + "/");
                contentValues.put("is_music", Boolean.FALSE);
                Uri insert2 = this.resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insert2 != null) {
                    outputStream = this.resolver.openOutputStream(insert2);
                }
                insert = insert2;
            } else {
                // Older versions write the file directly into the public Downloads/<app_name>
                // folder and register it by its _data path afterwards.
                File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + this.activity.getString(R.string.app_name));
                file2.mkdirs();
                filePath = file2.getPath() + File.separator + timestamp + ".mp3";
                contentValues.put("_data", filePath);
                outputStream = new FileOutputStream(new File(filePath));
            }
            InputStream openRawResource = this.activity.getResources().openRawResource(((Datum) this.state.playlist.get(this.state.currentIndex)).getRingResId());
            PlayerViewModel.copyAndClose(state, openRawResource, outputStream);
            if (sdkInt < 29) {
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(filePath);
                if (contentUri != null) {
                    // Removes any existing row with the same _data path before inserting.
                    this.resolver.delete(contentUri, "_data=?", new String[]{filePath});
                    insert = this.resolver.insert(contentUri, contentValues);
                }
            }
            // Without a media row there is no tone to set.
            if (insert == null) {
                throw new IllegalStateException("The tone was not added to the media store");
            }
            int i = this.mode;
            // Each mode shows its own toast: mode 1 uses action 3, mode 2 uses action 4 and mode 4
            // uses action 5.
            if (i == 1) {
                contentValues.put("is_ringtone", Boolean.TRUE);
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, 1, insert);
                this.activity.runOnUiThread(new PlayerUiUpdate(this.activity, 3));
            } else if (i == 2) {
                contentValues.put("is_notification", Boolean.TRUE);
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, 2, insert);
                this.activity.runOnUiThread(new PlayerUiUpdate(this.activity, 4));
            } else if (i == 4) {
                contentValues.put("is_alarm", Boolean.TRUE);
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, 4, insert);
                this.activity.runOnUiThread(new PlayerUiUpdate(this.activity, 5));
            } else if (i == this.activity.customType) {
                try {
                    this.activity.runOnUiThread(new ContactRingtoneStep(insert, this.activity));
                } catch (Exception unused) {
                }
            }
            // The flag put above is stored on the media row as well.
            this.resolver.update(insert, contentValues, null, null);
        } catch (Exception e) {
            // Any exception is printed and reported in a toast.
            e.printStackTrace();
            activity.runOnUiThread(() -> Toast.makeText(activity, "The tone could not be set", Toast.LENGTH_LONG).show());
        }
        return Unit.INSTANCE;
    }
}
