package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.masoudss.lib.WaveformSeekBar;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.privavan.fall.DropAnimationView;

/**
 * Views of the Darshan player (activity_darshan). Each control has two names: the one
 * DarshanActivity registers its click listener on, and the one the control handler
 * (ActivityActionTask) checks: playButton is the play/pause button, optionImage the settings
 * button, leftLayout the intro, rightLayout the outro, menuImage the falling drops, nextButton the
 * flowers and previousButton the bell tone.
 */
public final class DarshanBinding {
    public final View root;
    public final View frame;
    public final ImageView godImage;
    public final DropAnimationView dropAnimationView;
    public final WaveformSeekBar waveformSeekBar;
    public final ImageView topIcon;
    public final View llProgress;
    public final ImageView playButton;
    public final ImageView nextButton;
    public final ImageView previousButton;
    public final View leftLayout;
    public final View rightLayout;
    public final ImageView optionImage;
    public final ImageView menuImage;
    public final LinearLayout orbitLayout;
    public final TextView tvCount;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final ImageView outroImage;
    public final View flowerView;
    public final View toneView;
    public final ImageView toneImage;

    public final ImageView playPauseButton;
    public final WaveformSeekBar seekBar;
    public final View settingButton;
    public final View introButton;
    public final View outroButton;
    public final View dropButton;
    public final ImageView dropImage;
    public final DropAnimationView dropView;
    public final ImageView flowerButton;
    public final ImageView toneButton;

    private DarshanBinding(View root) {
        this.root = root;
        frame = root.findViewById(R.id.frame);
        godImage = root.findViewById(R.id.godImage);
        dropAnimationView = root.findViewById(R.id.dropAnimationView);
        waveformSeekBar = root.findViewById(R.id.waveformSeekBar);
        topIcon = root.findViewById(R.id.topIcon);
        llProgress = root.findViewById(R.id.llProgress);
        playButton = root.findViewById(R.id.playButton);
        nextButton = root.findViewById(R.id.nextButton);
        previousButton = root.findViewById(R.id.previousButton);
        leftLayout = root.findViewById(R.id.leftLayout);
        rightLayout = root.findViewById(R.id.rightLayout);
        optionImage = root.findViewById(R.id.optionImage);
        menuImage = root.findViewById(R.id.menuImage);
        orbitLayout = root.findViewById(R.id.orbitLayout);
        tvCount = root.findViewById(R.id.tvCount);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
        outroImage = root.findViewById(R.id.outroImage);
        flowerView = root.findViewById(R.id.flowerView);
        toneView = root.findViewById(R.id.toneView);
        toneImage = root.findViewById(R.id.toneImage);
        playPauseButton = playButton;
        seekBar = waveformSeekBar;
        settingButton = optionImage;
        introButton = leftLayout;
        outroButton = rightLayout;
        dropButton = menuImage;
        dropImage = menuImage;
        dropView = dropAnimationView;
        flowerButton = nextButton;
        toneButton = previousButton;
    }

    public static DarshanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DarshanBinding(inflater.inflate(R.layout.activity_darshan, parent, attachToParent));
    }
}
