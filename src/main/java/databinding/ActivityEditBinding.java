/*
 * Holds the video editor's views, each looked up once by id from the inflated activity_edit layout
 * so callers reach them as fields. inflate builds the view tree with no parent, and the private
 * constructor then resolves every child id against that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of the video editor (activity_edit).
 */
public final class ActivityEditBinding {
    public final LinearLayout root;
    public final LottieAnimationView lvAnimationView;
    public final TextView videoDuration;
    public final TextView timeText;
    public final AppCompatImageView backButton;
    public final AppCompatImageView nextButton;
    public final TextView readMore;
    public final RecyclerView previewImageList;
    public final AppCompatImageView audioMusic;
    public final TextView audioTextMusic;
    public final SeekBar seekBar;
    public final View overlayView;
    public final View trimView;

    /**
     * Each lookup searches only the root's subtree; an id missing from the layout leaves its field
     * null instead of failing here, while a view of the wrong class throws ClassCastException at
     * its assignment.
     */
    private ActivityEditBinding(LinearLayout root) {
        this.root = root;
        lvAnimationView = root.findViewById(R.id.lvAnimationView);
        videoDuration = root.findViewById(R.id.videoDuration);
        timeText = root.findViewById(R.id.timeText);
        backButton = root.findViewById(R.id.backButton);
        nextButton = root.findViewById(R.id.nextButton);
        readMore = root.findViewById(R.id.readMore);
        previewImageList = root.findViewById(R.id.previewImageList);
        audioMusic = root.findViewById(R.id.audioMusic);
        audioTextMusic = root.findViewById(R.id.audioTextMusic);
        seekBar = root.findViewById(R.id.seekBar);
        overlayView = root.findViewById(R.id.overlayView);
        trimView = root.findViewById(R.id.trimView);
    }

    public static ActivityEditBinding inflate(LayoutInflater inflater) {
        // The cast requires activity_edit's top view to be a LinearLayout; with no parent, the
        // root's layout_ attributes from the XML are not applied.
        return new ActivityEditBinding((LinearLayout) inflater.inflate(R.layout.activity_edit, null, false));
    }
}
