/*
 * Opens a reel picked by one combined position. Positions within the fragment's videoUris start
 * VideoEditActivity with that video's file name. Later positions index into pendingItems: they
 * show the progress bar and ask the view model to extract that item's zip. The extracted path
 * comes back through ReelDownloadCallback kind 0. The whole body sits in one try, so failures are
 * printed, not thrown.
 */
package app.ringtone.reels;


import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.pelberia.bhandari.shiva.mahadev.ringtone.model.ReelsContent;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment;

import cache.RingDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ringtone.RingtoneViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ReelOpenAction implements Function0 {
    public final ReelsFragment fragment;
    /**
     * Combined index: 0 to videoUris.size() - 1 covers local videos, and pending items follow.
     */
    public final int index;

    public ReelOpenAction(int index, ReelsFragment reelsFragment) {
        this.index = index;
        this.fragment = reelsFragment;
    }

    @Override
    public final Object invoke() {
        int position = this.index;
        ReelsFragment reelsFragment = this.fragment;
        String fileName = null;
        Intrinsics.checkNotNullParameter(reelsFragment, "this$0");
        List<Uri> uris = reelsFragment.videoUris;
        Intrinsics.checkNotNull(uris);
        // Last valid uri index. With 4 uris, size is 3, so position 3 opens a video and position 4
        // maps to pendingItems index 0.
        int size = uris.size() - 1;
        try {
            // A negative position also takes this branch and then fails in uris2.get. The catch
            // below handles it.
            if (position <= size) {
                RingDao binding = reelsFragment.binding;
                if (binding == null) {
                    // The intrinsic throws by itself. The throw null after it only marks the
                    // branch as ending.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both contexts come from the binding's first view, so the intent is built and
                // started against the same context.
                Context context = ((LinearLayout) binding.first).getContext();
                RingDao binding2 = reelsFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Context context2 = ((LinearLayout) binding2.first).getContext();
                Intent intent = new Intent(context2, VideoEditActivity.class);
                List<Uri> uris2 = reelsFragment.videoUris;
                Intrinsics.checkNotNull(uris2);
                String lastPathSegment = uris2.get(position).getLastPathSegment();
                if (lastPathSegment != null) {
                    // replace removes every ".mp4" occurrence, so clip.mp4 becomes clip. A null
                    // last segment leaves the extra null.
                    fileName = lastPathSegment.replace(".mp4", "");
                }
                context.startActivity(intent.putExtra("uri", fileName));
            } else {
                ArrayList pending = reelsFragment.pendingItems;
                List<Uri> uris3 = reelsFragment.videoUris;
                Intrinsics.checkNotNull(uris3);
                // Subtracting the uri count shifts past the videos. With 4 uris, position 5 reads
                // pendingItems index 1.
                Object item = pending.get(position - uris3.size());
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                ReelsContent content = (ReelsContent) item;
                RingDao binding3 = reelsFragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding3.second).setVisibility(View.VISIBLE);
                ((RingtoneViewModel) reelsFragment.viewModel.getValue()).extractZip(content.getZippath(), (androidx.appcompat.app.AppCompatActivity) reelsFragment.requireActivity(), new ReelDownloadCallback(reelsFragment, 0, content));
            }
        } catch (Exception e) {
            // Covers an uninitialised binding, index errors and a detached fragment alike. invoke
            // still returns Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
