/*
 * Inflates activity_darshan and resolves each player control by id into a field, renaming several
 * after their role. Unlike the other bindings, inflate takes a parent and an attach flag, so the
 * caller decides whether the tree joins a container. The root is kept as a plain View, not cast to
 * a layout class.
 */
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
 * Views of the Darshan player (activity_darshan). The controls are named by what they do: the view
 * ids nextButton, previousButton, leftLayout, rightLayout, optionImage and menuImage are the
 * flowers, the bell tone, the intro, the outro, the settings and the falling drops.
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
    public final ImageView flowerButton;
    public final ImageView toneButton;
    public final View introButton;
    public final View outroButton;
    public final ImageView settingButton;
    public final ImageView dropButton;
    public final LinearLayout orbitLayout;
    public final TextView tvCount;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final ImageView outroImage;
    public final View flowerView;
    public final View toneView;
    public final ImageView toneImage;

    /**
     * Fields are filled in declaration order; an id missing from the tree leaves its field null,
     * and a view of the wrong class throws ClassCastException during construction.
     */
    private DarshanBinding(View root) {
        this.root = root;
        frame = root.findViewById(R.id.frame);
        godImage = root.findViewById(R.id.godImage);
        dropAnimationView = root.findViewById(R.id.dropAnimationView);
        waveformSeekBar = root.findViewById(R.id.waveformSeekBar);
        topIcon = root.findViewById(R.id.topIcon);
        llProgress = root.findViewById(R.id.llProgress);
        playButton = root.findViewById(R.id.playButton);
        // The lines from here to dropButton pair the role names with the layout ids. A wrong id
        // here still compiles, and it either fails at runtime or silently wires the wrong control.
        flowerButton = root.findViewById(R.id.nextButton);
        toneButton = root.findViewById(R.id.previousButton);
        introButton = root.findViewById(R.id.leftLayout);
        outroButton = root.findViewById(R.id.rightLayout);
        settingButton = root.findViewById(R.id.optionImage);
        dropButton = root.findViewById(R.id.menuImage);
        orbitLayout = root.findViewById(R.id.orbitLayout);
        tvCount = root.findViewById(R.id.tvCount);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
        outroImage = root.findViewById(R.id.outroImage);
        flowerView = root.findViewById(R.id.flowerView);
        toneView = root.findViewById(R.id.toneView);
        toneImage = root.findViewById(R.id.toneImage);
    }

    /**
     * When attachToParent is true, LayoutInflater returns the parent rather than the layout's own
     * root, so root then holds the container; the lookups still find the children inside it.
     */
    public static DarshanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DarshanBinding(inflater.inflate(R.layout.activity_darshan, parent, attachToParent));
    }
}
