/*
 * Holds the ringtone screen's state: a player state flow seeded with a loading value, a read-only
 * view of that flow, an in-memory reel list and a database router. init starts content loading on
 * the IO dispatcher. extractZip downloads and unzips one archive in the background, then reports
 * through a completion callback.
 */
package ringtone;

import app.ui.support.CallbackRouter;

import flow.PlayerStateFlow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ringtone.reels.ReelDownloadCallback;

import config.AppConfig;

import java.io.File;
import java.util.ArrayList;

import app.pelberia.bhandari.shiva.mahadev.ringtone.data.remote.ResponseLoading;

public final class RingtoneViewModel extends ViewModel {
    public final StateFlow pager;
    public final PlayerStateFlow repository;
    /**
     * Passed to SaveReelsCoroutine, which reads its target as the AppDatabase; a null target skips
     * the database writes.
     */
    public final CallbackRouter database = new CallbackRouter(4);
    public final ArrayList reels = new ArrayList<>();

    public RingtoneViewModel() {
        ResponseLoading responseLoading = ResponseLoading.INSTANCE;
   
		repository = new PlayerStateFlow(responseLoading);
        // The pager is a read-only view of the repository.
        StateFlow pagerSource = FlowKt.asStateFlow(repository);
        this.pager = pagerSource;
        
    }

    public static final void init(RingtoneViewModel viewModel, Context context) {
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadContentCoroutine(context, viewModel, null));
    }

    public final void extractZip(String path, androidx.appcompat.app.AppCompatActivity activity, Function1 resultCallback) {
        Intrinsics.checkNotNullParameter(path, "zipPath");
       
        // If the URL has no last path segment, String.valueOf turns null into the file name
        // "null".
        String lastSegment = Uri.parse(path).getLastPathSegment();
        String fileName = String.valueOf(lastSegment);
        File contentFile = new File(activity.getFilesDir() + File.separator + "Zip/" + fileName);

        String password = AppConfig.zipPassword.getValue();
        // Creates the Zip folder before the download opens a stream inside it; an existing folder
        // is left as is.
        new File(activity.getFilesDir() + File.separator + "Zip/").mkdir();
        // The completion handler gets the content file and the result callback, and it runs
        // whether the job finishes normally, fails or is cancelled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadAndExtractCoroutine(contentFile, this, path, activity, password, null)).invokeOnCompletion(false, true, new ReelDownloadCallback(contentFile, 1, resultCallback));
    }
}
