/*
 * A coroutine body that builds an FFmpeg argument list to re-encode the activity's videoFile into
 * outputPath. It then starts that job on AsyncTask's thread pool, with a ProcessCallback built
 * from the activity and the same path. invoke creates a fresh copy with the given continuation and
 * runs it at once. The encode itself runs asynchronously, so invokeSuspend returns before FFmpeg
 * finishes.
 */
package handlers;

import android.os.AsyncTask;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import app.fragment.ProcessCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.FFmpeg;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import utils.AudioPathUtils;

import java.io.File;
import java.util.LinkedList;

public final class FfmpegCommandTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditActivity activity;
    public final String outputPath;

    public FfmpegCommandTask(VideoEditActivity activity, String outputPath, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FfmpegCommandTask task = (FfmpegCommandTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FfmpegCommandTask(this.activity, this.outputPath, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LinkedList args = new LinkedList();
        try {
            // -y lets FFmpeg overwrite any existing file at outputPath without asking.
            args.add("-y");
            args.add("-i");
            File file = activity.videoFile;
            if (file == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoFile");
                throw null;
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            args.add(absolutePath);
            // When getAudioPath returns anything other than an empty string, that file becomes a
            // second input. -map 0:v takes the video from the first input, -map 1:a takes the
            // audio from the second, and -shortest ends output at the shorter of the two.
            if (!Intrinsics.areEqual(AudioPathUtils.getAudioPath(activity), "")) {
                args.add("-i");
                args.add(AudioPathUtils.getAudioPath(activity));
                args.add("-map");
                args.add("0:v");
                args.add("-map");
                args.add("1:a");
                args.add("-shortest");
            }
            // Sets the output to 30 frames per second. Without the audio branch, the list reads:
            // -y -i <videoFile> -r 30 <outputPath>.
            args.add("-r");
            args.add("30");
            args.add(outputPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] argArray = (String[]) args.toArray(new String[0]);
        ProcessCallback processCallback = new ProcessCallback(activity, outputPath);
        // Each run takes the next id from FFmpeg's shared atomic counter, so executions started at
        // the same time get distinct ids.
        long executionId = FFmpeg.executionIdCounter.incrementAndGet();
        new AsyncFFmpegExecuteTask(executionId, argArray, processCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return Unit.INSTANCE;
    }
}
