package ringtone;

import I4.s_2;

import d5.C_2;
import d5.t_2;
import d5.u_2;
import d5.w_2;

import h5.n_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import n5.m_2;

import x4.p_2;

/**
 * Downloads a zip to a file once, then extracts it with a password into the content temp folder.
 */
public final class DownloadAndExtractCoroutine extends r4.f_2 implements p_2 {
    public final androidx.appcompat.app.AppCompatActivity $activity;
    public final File $file;
    public final String $password;
    public final String $url;
    public final RingtoneViewModel this$0;

    public DownloadAndExtractCoroutine(File file, RingtoneViewModel ringtoneViewModel, String url, androidx.appcompat.app.AppCompatActivity activity, String password, p4.d_2 continuation) {
        super(2, continuation);
        this.$file = file;
        this.this$0 = ringtoneViewModel;
        this.$url = url;
        this.$activity = activity;
        this.$password = password;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((DownloadAndExtractCoroutine) k((s_2) obj, (p4.d_2) obj2)).m(l4.j.a);
    }

    @Override
    public final p4.d_2 k(Object obj, p4.d_2 continuation) {
        return new DownloadAndExtractCoroutine(this.$file, this.this$0, this.$url, this.$activity, this.$password, continuation);
    }

    @Override
    public final Object m(Object obj) {
        try {
            m_2.u(obj);
            File file = this.$file;
            // An existing file is reused, so the download runs only when no cached copy is
            // present.
            if (!file.exists()) {
                this.this$0.getClass();
                String url = this.$url;
                y4.h_2.f(url, "url");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    try {
                        t_2 clientBuilder = new u_2().a();
                        u_2 client = new u_2(clientBuilder);
                        E1.a_2 requestBuilder = new E1.a_2();
                        requestBuilder.r(url);
                        w_2 request = new w_2(requestBuilder);
                        // A null body leaves the output file created but empty.
                        C_2 body = new n_2(client, request, false).f().q;
                        InputStream input = body != null ? body.k().H() : null;

                        if (input != null) {
                            try {
                                // Copies the response stream to the file in 8192-byte chunks.
                                d3.e_2.f(input, fileOutputStream, 8192);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    // Closes the input while keeping the original failure, then
                                    // rethrows it.
                                    n5.d_2.i(input, th);
                                    throw th2;
                                }
                            }
                        }

                        n5.d_2.i(input, null);
                    } catch (Exception e) {
                        // a failed download is ignored; the file is only extracted when it is not empty
                    }
                } catch (Throwable th3) {
                    try {
                        throw th3;
                    } catch (Throwable th4) {
                        // The output stream is closed on any failure and the original error is
                        // rethrown.
                        n5.d_2.i(fileOutputStream, th3);
                        throw th4;
                    }
                }
                n5.d_2.i(fileOutputStream, null);
            }
            // A zero-length file, from a failed or empty download, is never passed to the
            // extractor.
            if (file.exists() && file.length() > 0) {
                y4.h_2.f(this.$activity, "activity");
                String contentDir = this.$activity.getFilesDir().getPath() + "/content";
                // For a files dir of /data/x, files go to /data/x/content/temp.
                String tempDir = contentDir + "/temp";
                String password = this.$password;
                y4.h_2.f(password, "password");
                try {
                    R4.a_2 zipFile = new R4.a_2(file);
                    char[] charArray = password.toCharArray();
                    y4.h_2.e(charArray, "toCharArray(...)");
                    // The password must be set before extraction so encrypted entries can be read.
                    zipFile.n = charArray;
                    zipFile.b(tempDir);
                } catch (Exception e3) {
                    // Extraction errors are logged only; the coroutine still completes normally.
                    e3.printStackTrace();
                }
            }
            return l4.j.a;
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, including checked ones, to the coroutine machinery.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
