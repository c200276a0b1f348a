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

/**
 * Builds an FFmpeg argument list from videoFile, an optional audio path and outputPath, then runs
 * it asynchronously. ProcessCallback receives the outcome.
 */
public final class FfmpegCommandTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditActivity activity;
    public final String outputPath;

    public FfmpegCommandTask(VideoEditActivity videoEditActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = videoEditActivity;
        this.outputPath = str;
    }

    @Override // x4.Function2
    public final Object invoke(Object obj, Object obj2) {
        FfmpegCommandTask ffmpegCommandTask = (FfmpegCommandTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ffmpegCommandTask.invokeSuspend(unit);
        return unit;
    }

    @Override // r4.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new FfmpegCommandTask(this.activity, this.outputPath, continuation);
    }

    @Override // r4.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        String outputPath = this.outputPath;
        ResultKt.throwOnFailure(obj);
        int i = VideoEditActivity.defaultIndex;
        VideoEditActivity videoEditActivity = this.activity;
        LinkedList linkedList = new LinkedList();
        try {
            // -y lets FFmpeg overwrite outputPath if it already exists.
            linkedList.add("-y");
            linkedList.add("-i");
            File file = videoEditActivity.videoFile;
            if (file == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoFile");
                throw null;
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            linkedList.add(absolutePath);
            // Only a non-empty audio path adds a second input. Video then comes from input 0 and
            // audio from input 1, and -shortest ends the output with the shorter stream.
            if (!Intrinsics.areEqual(AudioPathUtils.getAudioPath(videoEditActivity), "")) {
                linkedList.add("-i");
                linkedList.add(AudioPathUtils.getAudioPath(videoEditActivity));
                linkedList.add("-map");
                linkedList.add("0:v");
                linkedList.add("-map");
                linkedList.add("1:a");
                linkedList.add("-shortest");
            }
            // The output frame rate is fixed at 30 fps.
            linkedList.add("-r");
            linkedList.add("30");
            linkedList.add(outputPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example: -y -i /v.mp4 -i /a.mp3 -map 0:v -map 1:a -shortest -r 30 /out.mp4.
        String[] array = (String[]) linkedList.toArray(new String[0]);
        ProcessCallback processCallback = new ProcessCallback(videoEditActivity, outputPath);
        // Each run takes a new id from the shared counter.
        long executionId = FFmpeg.executionIdCounter.incrementAndGet();
        // THREAD_POOL_EXECUTOR runs this alongside other AsyncTasks instead of queuing it on the
        // serial default.
        new AsyncFFmpegExecuteTask(executionId, array, processCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return Unit.INSTANCE;
    }
}
