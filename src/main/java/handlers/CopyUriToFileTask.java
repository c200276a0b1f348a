/*
 * A coroutine body that copies the content behind a picked Uri over the local file that backs the
 * current entry of the activity's imageUris list. It then posts an EditUiTask with action 1 to the
 * UI thread, which rebuilds the preview list. invoke builds a fresh copy through create with the
 * given continuation and runs invokeSuspend at once. The whole copy therefore happens on the
 * calling thread, with no suspension point.
 */
package handlers;

import android.net.Uri;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.core.net.UriKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.FileOutputStream;
import java.io.InputStream;

public final class CopyUriToFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditActivity activity;
    public final Uri uri;

    public CopyUriToFileTask(VideoEditActivity activity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CopyUriToFileTask task = (CopyUriToFileTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyUriToFileTask(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure; otherwise the incoming Unit is
        // ignored.
        ResultKt.throwOnFailure(result);
        try {
            InputStream openInputStream = activity.getContentResolver().openInputStream(this.uri);
            // If the resolver returns a null stream, the copy is skipped, but the refresh below is
            // still posted.
            if (openInputStream != null) {
                FileOutputStream fileOutputStream = null;
                try {
                    // currentIndex must be a valid position in imageUris. Otherwise the exception is
                    // logged and the refresh is skipped. FileOutputStream truncates an existing file.
                    // It is opened only once there is something to copy.
                    fileOutputStream = new FileOutputStream(UriKt.toFile(activity.imageUris.get(activity.currentIndex)));
                    // Copies in 1024-byte chunks until the input stream ends.
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 1024);
                } finally {
                    // The input is always closed first. The output is flushed and closed only if
                    // its constructor succeeded. UriKt.toFile accepts only file-scheme Uris, so
                    // any other scheme throws before an output stream exists.
                    openInputStream.close();
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                }
            }
            activity.runOnUiThread(new EditUiTask(activity, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
