package app.ringtone.player;

import I4.s_2;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import n5.m_2;

import text.TextUtil;

import x4.p_2;

public final class DownloadCoroutine extends r4.f_2 implements p_2 {
    public final PlayerViewModel state;
    public final PlayerActivity activity;

    public DownloadCoroutine(PlayerActivity playerActivity, p4.d_2 continuation, PlayerViewModel playerViewModel) {
        super(2, continuation);
        this.activity = playerActivity;
        this.state = playerViewModel;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        ((DownloadCoroutine) k((s_2) obj, (p4.d_2) obj2)).m(l4.j.a);
        return l4.j.a;
    }

    @Override
    public final p4.d_2 k(Object obj, p4.d_2 continuation) {
        return new DownloadCoroutine(this.activity, continuation, this.state);
    }

    /**
     * Copies the current item's raw resource to the external files dir, under Download
     * Music/<name>.mp3.
     */
    @Override
    public final Object m(Object obj) {
        try {
            m_2.u(obj);
            PlayerActivity activity = this.activity;
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getExternalFilesDir(null));
            String downloadDir = TextUtil.concat(sb, File.separator, "Download Music");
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
            return l4.j.a;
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
