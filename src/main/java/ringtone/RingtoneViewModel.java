package ringtone;

import I4.C_2;
import I4.u_2;

import L4.p_2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.X_2;
import androidx.lifecycle.d0_2;

import config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import state.ResponseLoading;

public final class RingtoneViewModel extends d0_2 {
    public final J1.c_2 pager;
    public final p_2 repository;
    /**
     * Database holder created per view model; coroutines read its instance lazily.
     */
    public final m.j database = new m.j(4);
    public final ArrayList selectedRings = new ArrayList<>();

    public RingtoneViewModel() {
        ResponseLoading responseLoading = ResponseLoading.INSTANCE;
   
		repository = new p_2(responseLoading);
        // The pager reads from the repository with a page size of 12.
        J1.c_2 pagerSource = new J1.c_2(repository, 12);
        this.pager = pagerSource;
        
    }

    public static final void init(RingtoneViewModel viewModel, Context activity) {
        viewModel.getClass();
        new HashMap<>().put((String) AppConfig.requestKey.getValue(), (String) AppConfig.requestValue.getValue());
        // Loads content on a background dispatcher, cancelled with the view model's scope.
        u_2.k(X_2.h(viewModel), C_2.b, 0, new LoadContentCoroutine(activity, viewModel, null), 2);
    }

    public final void extractZip(String path, h.g_2 activity, m1.c_2 resultCallback) {
        y4.h_2.f(path, "zipPath");
       
        String decodedPath = Uri.parse(path).getLastPathSegment();
        // A path with no last segment becomes the text "null" as the file name.
        String decodedPath2 = String.valueOf(decodedPath);
        File contentFile = new File(activity.getFilesDir() + File.separator + "Zip/" + decodedPath2);

        String str = (String) AppConfig.zipPassword.getValue();
        // Creates the Zip folder so the download can open its output file there.
        new File(activity.getFilesDir() + File.separator + "Zip/").mkdir();
        // The completion handler receives the target file so the result callback can use it after
        // download and extraction.
        u_2.k(X_2.h(this), C_2.b, 0, new DownloadAndExtractCoroutine(contentFile, this, path, activity, str, null), 2).H(false, true, new m1.c_2(contentFile, 1, resultCallback));
    }
}
