/*
 * Copies the current playlist item's raw audio resource into a "Download Music" folder under the
 * app's external files directory, then posts a toast naming that folder. The activity and view
 * model captured at construction are copied by create into a fresh instance, and invoke runs that
 * instance's body at once without suspending. The item is read from state.playlist at
 * state.currentIndex, so that index must point into the playlist when the body runs.
 */
package app.ringtone.player;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;



import kotlin.jvm.functions.Function2;

public final class DownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel state;
    public final PlayerActivity activity;

    public DownloadCoroutine(PlayerActivity playerActivity, Continuation continuation, PlayerViewModel playerViewModel) {
        super(2, continuation);
        this.activity = playerActivity;
        this.state = playerViewModel;
    }

    /**
     * Builds a new instance through create and runs its body immediately; whatever invokeSuspend
     * returns is discarded and Unit is always returned.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        ((DownloadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new DownloadCoroutine(this.activity, continuation, this.state);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any throwable from the body, including checked IO exceptions from the streams, is
        // rethrown unchanged through sneakyThrow.
        try {
            ResultKt.throwOnFailure(result);
            PlayerActivity activity = this.activity;
            StringBuilder path = new StringBuilder();
            path.append(activity.getExternalFilesDir(null));
            String downloadDir = path.append(File.separator).append("Download Music").toString();
            File dir = new File(downloadDir);
            dir.mkdirs();
            // For an item named Om the target is <external files>/Download Music/Om.mp3.
            String filePath = dir.getPath() + File.separator + ((Datum) this.state.playlist.get(this.state.currentIndex)).getName() + ".mp3";
            File target = new File(filePath);
            // An existing file is kept as is and nothing is copied, yet the toast below is still
            // shown.
            if (!target.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                InputStream input = activity.getResources().openRawResource(((Datum) this.state.playlist.get(this.state.currentIndex)).getRingResId());
                PlayerViewModel.copyAndClose(state, input, fileOutputStream);
            }
            try {
                activity.runOnUiThread(new PlayerUiUpdate(activity, 2));
            } catch (Exception unused) {
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
