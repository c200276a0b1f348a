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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((DownloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadCoroutine(this.activity, continuation, this.state);
    }

    /**
     * Copies the current item's raw resource to the external files dir, under Download
     * Music/<name>.mp3.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            PlayerActivity activity = this.activity;
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getExternalFilesDir(null));
            String downloadDir = sb.append(File.separator).append("Download Music").toString();
            File file = new File(downloadDir);
            file.mkdirs();
            // Items that share a name map to the same file.
            String filePath = file.getPath() + File.separator + ((Datum) this.state.playlist.get(this.state.currentIndex)).getName() + ".mp3";
            File file2 = new File(filePath);
            // An existing file is kept as it is, and the success toast still shows.
            if (!file2.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                InputStream openRawResource = activity.getResources().openRawResource(((Datum) this.state.playlist.get(this.state.currentIndex)).getRingResId());
                PlayerViewModel.copyAndClose(state, openRawResource, fileOutputStream);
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
        // The RuntimeException return type lets callers write throw. This method never returns
        // normally.
        throw (T) thrown;
    }
}
