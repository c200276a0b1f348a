package app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LifecycleOwnerKt;


import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.reels.DefaultFactoryGetter;
import app.ringtone.reels.FragmentOwnerGetter;
import app.ringtone.reels.PageSelectionHandler;
import app.ringtone.reels.ReelsLoadContinuation;
import app.ringtone.reels.ViewModelStoreGetter;

import app.ringtone.ui.RingAdapter;

import app.ui.textfield.OnClickActionListener;

import app.util.RingtoneData;

import cache.RingDao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import ringtone.ReelsRefreshTask;
import ringtone.RingtoneViewModel;

import utils.AudioPathUtils;

/**
 * Pager of local videos, refreshed from the view model when a network is available.
 */
public final class ReelsFragment extends Fragment {
    public RingAdapter reelsAdapter;
    public RingDao binding;
    public ArrayList pendingItems = new ArrayList<>();
    public ArrayList videoUris;
    public final Lazy viewModel;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            ((AppCompatButton) binding.fourth).setOnClickListener(new OnClickActionListener(this, 7));
            loadVideos();
            // Without a network only the locally copied videos are shown.
            if (RingtoneData.isNetworkAvailable(requireContext())) {
                Context context = getContext();
                // A null context skips only the refresh task. The load coroutine below still
                // starts.
                if (context != null) {
                    RingtoneViewModel ringtoneViewModel = (RingtoneViewModel) viewModel.getValue();
                    try {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(ringtoneViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ReelsRefreshTask(context, ringtoneViewModel).run(continuation));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReelsLoadContinuation(this, null));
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
        String basePath = AudioPathUtils.getBasePath(requireActivity());
        // For a base path "/b" this is "/b/video".
        String videoDirPath = AudioPathUtils.getBasePath(requireActivity()) + "/video";
        String[] existingNames = new File(videoDirPath).list();
        // Copy the bundled videos when the folder is missing or empty
        if (existingNames == null || existingNames.length == 0) {
            AudioPathUtils.copyAssets(requireActivity(), "content", basePath);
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
            uris = new ArrayList(fileUris);
        } else {
            // If the folder is still absent, videoUris becomes null and the adapter gets no list.
            uris = null;
        }
        this.videoUris = uris;
        // A new adapter replaces any previous one on each call.
        RingAdapter adapter = this.reelsAdapter = new RingAdapter(requireActivity(), new PageSelectionHandler(0, this));
        ((RecyclerView) binding.third).setAdapter(adapter);
        List currentUris = this.videoUris;
        // The adapter receives the list and its size only when at least one video exists.
        if (currentUris != null && currentUris.size() > 0) {
            RingAdapter currentAdapter = this.reelsAdapter;
            List videos = this.videoUris;
            currentAdapter.videos = videos;
            int size = videos.size();
            currentAdapter.notifyItemRangeInserted(0, size);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reels, group, false);
        // Each lookup stores its ID here first, so the exception names the first view that was not
        // found.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.reelsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.reelsRecyclerView);
            if (recyclerView != null) {
                missingId = R.id.title;
                // The text view is only checked for presence and is not kept in the binding.
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                    missingId = R.id.variant;
                    AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.variant);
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
    public final void onDestroyView() {
        super.onDestroyView();
    }

    public ReelsFragment() {
        // videoUris stays an empty, non-null list until loadVideos runs.
        videoUris = new ArrayList<>();
        FragmentOwnerGetter ownerProducer = new FragmentOwnerGetter(0, this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RingtoneViewModel.class), new ViewModelStoreGetter(ownerLazy, 0), new ViewModelStoreGetter(ownerLazy, 1), new DefaultFactoryGetter(this, ownerLazy, 0));
    }
}
