/*
 * Inflates activity_player and binds the artwork, title, time labels, waveform seek bar, transport
 * buttons, favourite, download and share controls, and the set-as panel with its four targets and
 * hide button. Several fields differ from their ids: imageView, titleText, playedText, totalText,
 * seekBar, favouriteIcon and shareButton read image, title, tvCurrentTime, tvTotalTime,
 * waveformSeekBar, favourite and share.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.masoudss.lib.WaveformSeekBar;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of the ringtone player (activity_player); panelLayout is the set-as panel.
 */
public final class PlayerBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView playedText;
    public final TextView totalText;
    public final WaveformSeekBar seekBar;
    public final ImageView playPauseButton;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final View favouriteButton;
    public final ImageView favouriteIcon;
    public final View downloadButton;
    public final View shareButton;
    public final View showPanelButton;
    public final View panelLayout;
    public final View ringtoneButton;
    public final View notificationButton;
    public final View alarmButton;
    public final View contactButton;
    public final View hidePanelButton;

    /**
     * A view whose class doesn't match its field's type fails with ClassCastException here in the
     * constructor, while a missing id just leaves the field null.
     */
    private PlayerBinding(LinearLayout root) {
        this.root = root;
        imageView = root.findViewById(R.id.image);
        titleText = root.findViewById(R.id.title);
        playedText = root.findViewById(R.id.tvCurrentTime);
        totalText = root.findViewById(R.id.tvTotalTime);
        seekBar = root.findViewById(R.id.waveformSeekBar);
        playPauseButton = root.findViewById(R.id.playPauseButton);
        previousButton = root.findViewById(R.id.previousButton);
        nextButton = root.findViewById(R.id.nextButton);
        // favouriteButton and favouriteIcon are separate lookups; only favouriteIcon, from the
        // favourite id, is typed as an ImageView.
        favouriteButton = root.findViewById(R.id.favouriteButton);
        favouriteIcon = root.findViewById(R.id.favourite);
        downloadButton = root.findViewById(R.id.downloadButton);
        shareButton = root.findViewById(R.id.share);
        showPanelButton = root.findViewById(R.id.showPanelButton);
        panelLayout = root.findViewById(R.id.panelLayout);
        ringtoneButton = root.findViewById(R.id.ringtoneButton);
        notificationButton = root.findViewById(R.id.notificationButton);
        alarmButton = root.findViewById(R.id.alarmButton);
        contactButton = root.findViewById(R.id.contactButton);
        hidePanelButton = root.findViewById(R.id.hidePanelButton);
    }

    public static PlayerBinding inflate(LayoutInflater inflater) {
        // The cast requires a LinearLayout at the top of activity_player; with no parent, the tree
        // is not attached anywhere.
        return new PlayerBinding((LinearLayout) inflater.inflate(R.layout.activity_player, null, false));
    }
}
