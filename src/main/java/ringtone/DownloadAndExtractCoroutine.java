/*
 * Runs as a coroutine body that downloads a password-protected zip to a local file with OkHttp,
 * unless the file already exists, and then extracts it into the activity's content/temp directory.
 * The file doubles as a cache: its presence skips the network step, and only a file with nonzero
 * length is extracted. Download and extraction errors are printed and swallowed, while other
 * throwables propagate out of invokeSuspend.
 */
package ringtone;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;


import kotlin.jvm.functions.Function2;

public final class DownloadAndExtractCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final File file;
    public final String password;
    public final String url;
    public final RingtoneViewModel viewModel;

    public DownloadAndExtractCoroutine(File file, RingtoneViewModel viewModel, String url, androidx.appcompat.app.AppCompatActivity activity, String password, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.viewModel = viewModel;
        this.url = url;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and runs it with Unit as the
        // resume value.
        return ((DownloadAndExtractCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies every captured field, so each started coroutine works on the same file, URL,
        // activity and password.
        return new DownloadAndExtractCoroutine(this.file, this.viewModel, this.url, this.activity, this.password, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            File file = this.file;
            // An existing file, even an empty one, is reused without downloading; an empty one
            // then skips extraction below.
            if (!file.exists()) {
                // Dereferences the view model, throwing NullPointerException if it is null.
                this.viewModel.getClass();
                String url = this.url;
                Intrinsics.checkNotNullParameter(url, "url");
                // Opening the stream creates or truncates the file before any byte arrives, so a
                // response without a body leaves an empty file.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    try {
                        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                        OkHttpClient client = clientBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        // execute blocks the calling thread until the response arrives;
                        // RingtoneViewModel launches this coroutine on Dispatchers.IO.
                        ResponseBody body = client.newCall(request).execute().body();
                        InputStream input = body != null ? body.byteStream() : null;

                        if (input != null) {
                            try {
                                // Copies in 8192-byte chunks straight from the response stream to
                                // the file.
                                ByteStreamsKt.copyTo(input, fileOutputStream, 8192);
                            } catch (Throwable copyError) {
                                try {
                                    throw copyError;
                                } catch (Throwable rethrownCopyError) {
                                    // Closes the input with the copy error as cause, so a close
                                    // failure is attached as suppressed rather than hiding the
                                    // original error.
                                    CloseableKt.closeFinally(input, copyError);
                                    throw rethrownCopyError;
                                }
                            }
                        }

                        CloseableKt.closeFinally(input, null);
                    } catch (Exception e) {
                        // a failed download leaves no partial file, so the next run downloads again
                        e.printStackTrace();
                        file.delete();
                    }
                } catch (Throwable writeError) {
                    try {
                        throw writeError;
                    } catch (Throwable rethrownWriteError) {
                        CloseableKt.closeFinally(fileOutputStream, writeError);
                        throw rethrownWriteError;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            }
            // Extraction runs only for a file with content; the size check filters out empty files
            // left by a missing body.
            if (file.exists() && file.length() > 0) {
                Intrinsics.checkNotNullParameter(this.activity, "activity");
                // For a files dir of /data/x/files, the target becomes /data/x/files/content/temp.
                String contentDir = this.activity.getFilesDir().getPath() + "/content";
                String tempDir = contentDir + "/temp";
                String password = this.password;
                Intrinsics.checkNotNullParameter(password, "password");
                try {
                    ZipFile zipFile = new ZipFile(file);
                    char[] charArray = password.toCharArray();
                    Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
                    zipFile.setPassword(charArray);
                    // extractAll decrypts with the password set just before; a wrong password or a
                    // corrupt archive throws, and the error is only printed.
                    zipFile.extractAll(tempDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Throws the original throwable unchanged, checked ones included, so the coroutine
            // completes exceptionally.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
