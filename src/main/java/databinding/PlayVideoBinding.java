package databinding;

import android.view.LayoutInflater;
import android.view.View;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Two screens' views under one name: the downloaded tones list
 * (activity_download_list: pathText, recyclerView, emptyText, backButton), built by inflate, and
 * the video player (backIcon, controlImage, playIcon, actionButton, videoView), built from the
 * views PlayVideoActivity looks up.
 */
public final class PlayVideoBinding {
    public final View root;
    public View pathText;
    public View recyclerView;
    public View emptyText;
    public View backButton;
    public View backIcon;
    public View controlImage;
    public View playIcon;
    public View actionButton;
    public View videoView;

    /**
     * Player form: only the five player views are set, and pathText, recyclerView, emptyText and
     * backButton stay null.
     */
    public PlayVideoBinding(View root, View backIcon, View controlImage, View playIcon, View actionButton, View videoView) {
        this.root = root;
        this.backIcon = backIcon;
        this.controlImage = controlImage;
        this.playIcon = playIcon;
        this.actionButton = actionButton;
        this.videoView = videoView;
    }

    /**
     * List form: only the four list views are set, and backIcon through videoView stay null. Code
     * for one screen must not read the other's fields.
     */
    private PlayVideoBinding(View root) {
        this.root = root;
        this.pathText = root.findViewById(R.id.pathText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.emptyText = root.findViewById(R.id.emptyText);
        this.backButton = root.findViewById(R.id.backButton);
    }

    public static PlayVideoBinding inflate(LayoutInflater inflater) {
        return new PlayVideoBinding(inflater.inflate(R.layout.activity_download_list, null, false));
    }
}
