/*
 * Inflates the Home tab layout without attaching it and keeps references to its root and four
 * child views, each found once by id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of the Home tab (fragment_home).
 */
public final class HomeBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final SearchView searchView;
    public final AppCompatImageView backButton;
    public final RecyclerView recyclerView;

    /**
     * Each lookup returns null if its id is absent from fragment_home, so a renamed id shows up
     * only when that field is used.
     */
    private HomeBinding(LinearLayout root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progressBar);
        this.searchView = root.findViewById(R.id.searchView);
        this.backButton = root.findViewById(R.id.backButton);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is left detached, as a fragment's view must be when returned. The cast fails
        // unless the layout's root element is a LinearLayout.
        return new HomeBinding((LinearLayout) inflater.inflate(R.layout.fragment_home, parent, false));
    }
}
