/*
 * A click handler shared by four edit-screen buttons, each given its own action number at
 * construction. 0 starts an export, 1 shows the overlay, 2 opens the music picker, and any other
 * value closes the overlay. Branches 0, 1 and 2 refuse to act while the trim view is showing and
 * show a toast instead. Every branch logs and swallows its own exceptions. The null checks on
 * binding and activity run before each try, so a null one reaches the caller.
 */
package handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.ChangeMusicActivity;
import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.activity.VideoEditActivity;

import databinding.ActivityEditBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EditControlsListener implements View.OnClickListener {
    public final int action;
    public final ActivityEditBinding binding;
    public final VideoEditActivity activity;

    public EditControlsListener(ActivityEditBinding binding, VideoEditActivity activity, int action) {
        this.action = action;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Export is refused while trim or overlay is showing. A short toast names the view to
                    // leave first.
                    if (binding.trimView.isShown()) {
                        Toast.makeText(activity, R.string.exit_trim_title, Toast.LENGTH_SHORT).show();
                    } else if (binding.overlayView.isShown()) {
                        Toast.makeText(activity, R.string.exit_overlay_title, Toast.LENGTH_SHORT).show();
                    } else {
                        // Animation and audio are rewound and the controls switched off before
                        // startExport, so the export begins at frame 0. BackgroundTask's finish
                        // path calls setControlsEnabled(true) to give them back.
                        binding.lvAnimationView.setFrame(0);
                        activity.mediaPlayer.seekTo(0);
                        activity.setControlsEnabled(false);
                        activity.startExport();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The overlay opens only when trim is not showing.
                    if (!binding.trimView.isShown()) {
                        // Controls are enabled as the overlay appears; the default branch below
                        // disables them again when the overlay is closed.
                        activity.setControlsEnabled(true);
                        binding.overlayView.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(activity, R.string.exit_trim_title, Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    if (binding.trimView.isShown()) {
                        Toast.makeText(activity, R.string.exit_trim_title, Toast.LENGTH_SHORT).show();
                    } else {
                        activity.setControlsEnabled(true);
                        // The picked result comes back through changeMusicLauncher's registered
                        // callback, not through this listener.
                        activity.changeMusicLauncher.launch(new Intent(activity, ChangeMusicActivity.class));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Any action other than 0, 1 or 2 lands here. It hides the overlay and
                // rewinds animation and audio to 0.
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The overlay is hidden before the rewind, so closing it leaves animation and
                    // audio both at position 0 with controls off, the same state the export branch
                    // sets.
                    binding.overlayView.setVisibility(View.GONE);
                    binding.lvAnimationView.setFrame(0);
                    activity.mediaPlayer.seekTo(0);
                    activity.setControlsEnabled(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
