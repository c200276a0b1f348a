/*
 * Wraps one inflated layout and looks up every known view id in it, so one class serves both the
 * change-music screen and a single music row. The one-argument inflate builds the screen, and the
 * three-argument inflate builds a row. Fields whose ids the inflated layout lacks stay null, so
 * callers must touch only the views of the layout they inflated.
 */
package playvideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Two views under one name, as in the shipped app: the change-music screen
 * (activity_change_music: backButton, searchView, recyclerView, progressBar), built by
 * inflate(inflater), and one ring row (item_music: title, imageView, icon, button, progressBar),
 * built by inflate(inflater, parent, attach).
 */
public final class ChangeMusicBinding {
    public final View root;
    public AppCompatImageView backButton;
    public SearchView searchView;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView title;
    public AppCompatImageView imageView;
    public AppCompatImageView icon;
    public AppCompatButton button;

    /**
     * Every lookup runs against the given root whatever layout it came from. Any id missing from
     * that layout leaves its field null.
     */
    private ChangeMusicBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        searchView = root.findViewById(R.id.searchView);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        title = root.findViewById(R.id.title);
        imageView = root.findViewById(R.id.image);
        icon = root.findViewById(R.id.icon);
        button = root.findViewById(R.id.button);
    }

    public static ChangeMusicBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is detached and its XML layout params are not applied until
        // something adds it to a parent.
        return new ChangeMusicBinding(inflater.inflate(R.layout.activity_change_music, null, false));
    }

    public static ChangeMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the row's layout params apply. For RecyclerView rows,
        // attachToParent must be false, since RecyclerView adds item views itself.
        return new ChangeMusicBinding(inflater.inflate(R.layout.item_music, parent, attachToParent));
    }
}
