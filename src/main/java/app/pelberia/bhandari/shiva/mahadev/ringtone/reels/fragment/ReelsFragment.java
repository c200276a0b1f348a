package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment;

import I4.C_2;
import I4.u_2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.X_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.reels.DefaultFactoryGetter;
import app.ringtone.reels.FragmentOwnerGetter;
import app.ringtone.reels.PageSelectionHandler;
import app.ringtone.reels.ReelsLoadCoroutine;
import app.ringtone.reels.ViewModelStoreGetter;

import app.ringtone.ui.RingAdapter;

import app.ui.textfield.OnClickActionListener;

import app.util.RingtoneData;

import cache.RingDao;

import databinding.PlayVideoBinding;

import app.fragment.r_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.c_2;

import m4.j;

import n5.d_2;
import n5.m_2;

import provider.OwnerProvider;

import ringtone.ReelsRefreshTask;
import ringtone.RingtoneViewModel;

import utils.AudioPathUtils;

import y4.n_2;

/**
 * Pager of local videos, refreshed from the view model when a network is available.
 */
public final class ReelsFragment extends r_2 {
    public RingAdapter reelsAdapter;
    public RingDao binding;
    public ArrayList pendingItems = new ArrayList<>();
    public ArrayList videoUris;
    public final PlayVideoBinding viewModel$delegate;

    @Override
    public final void G(View view) {
        try {
            ((AppCompatButton) binding.variant).setOnClickListener(new OnClickActionListener(this, 7));
            loadVideos();
            // Without a network only the locally copied videos are shown.
            if (RingtoneData.isNetworkAvailable(K())) {
                Context context = j();
                // A null context skips only the refresh task. The load coroutine below still
                // starts.
                if (context != null) {
                    RingtoneViewModel viewModel = (RingtoneViewModel) viewModel$delegate.getValue();
                    try {
                        u_2.k(X_2.h(viewModel), C_2.b, 0, new ReelsRefreshTask(context, viewModel, null), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    u_2.k(X_2.g(this), null, 0, new ReelsLoadCoroutine(this, null), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled "content" assets when needed, then hands file Uris for the video folder
     * to a new adapter.
     */
    public final void loadVideos() {
        String basePath = AudioPathUtils.getBasePath(J());
        // For a base path "/b" this is "/b/video".
        String videoDirPath = AudioPathUtils.getBasePath(J()) + "/video";
        String[] existingNames = new File(videoDirPath).list();
        // Copy the bundled videos when the folder is missing or empty
        if (existingNames == null || existingNames.length == 0) {
            AudioPathUtils.copyAssets(J(), "content", basePath);
        }
        // The folder is listed again because the copy may have just filled it.
        String[] videoNames = new File(videoDirPath).list();
        ArrayList uris;
        if (videoNames != null) {
            ArrayList fileUris = new ArrayList<>(videoNames.length);
            for (String videoName : videoNames) {
                // Order follows File.list(), which guarantees none.
                fileUris.add(Uri.fromFile(new File(videoDirPath + "/" + videoName)));
            }
            uris = j.x0(fileUris);
        } else {
            // If the folder is still absent, videoUris becomes null and the adapter gets no list.
            uris = null;
        }
        this.videoUris = uris;
        // A new adapter replaces any previous one on each call.
        RingAdapter adapter = this.reelsAdapter = new RingAdapter(J(), new PageSelectionHandler(0, this));
        ((RecyclerView) binding.tagSize).setAdapter(adapter);
        List currentUris = this.videoUris;
        // The adapter receives the list and its size only when at least one video exists.
        if (currentUris != null && currentUris.size() > 0) {
            RingAdapter currentAdapter = this.reelsAdapter;
            List videos = this.videoUris;
            currentAdapter.videos = videos;
            int size = videos.size();
            currentAdapter.a.c(size);
        }
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558535, group, false);
        // Each lookup stores its ID here first, so the exception names the first view that was not
        // found.
        int missingId = 2131362263;
        ProgressBar progressBar = (ProgressBar) m_2.k(view, 2131362263);
        if (progressBar != null) {
            missingId = 2131362286;
            RecyclerView recyclerView = (RecyclerView) m_2.k(view, 2131362286);
            if (recyclerView != null) {
                missingId = 2131362394;
                // The text view is only checked for presence and is not kept in the binding.
                if ((AppCompatTextView) m_2.k(view, 2131362394) != null) {
                    missingId = 2131362430;
                    AppCompatButton button = (AppCompatButton) m_2.k(view, 2131362430);
                    if (button != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new RingDao(root, progressBar, recyclerView, button);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void x() {
        N = true;
    }

    public ReelsFragment() {
        new ArrayList<>();
        // videoUris stays an empty, non-null list until loadVideos runs.
        videoUris = new ArrayList<>();
        FragmentOwnerGetter ownerProducer = new FragmentOwnerGetter(0, this);
        c_2 ownerLazy = d_2.y(new OwnerProvider(ownerProducer, 1));
        viewModel$delegate = b3.a_2.s(this, n_2.a(RingtoneViewModel.class), new ViewModelStoreGetter(ownerLazy, 0), new ViewModelStoreGetter(ownerLazy, 1), new DefaultFactoryGetter(this, ownerLazy, 0));
    }
}
