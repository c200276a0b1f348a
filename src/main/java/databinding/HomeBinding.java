/*
 * Inflates the favourites screen and binds its list, progress bar, empty-state text, title, search
 * box and two header buttons by id. The progress field reads the progressBar id; every other field
 * has the same name as its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of the favourites screen (activity_favourite).
 */
public final class HomeBinding {
    public final LinearLayout root;
    public final ProgressBar progress;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final SearchView searchView;
    public final AppCompatImageView backButton;
    public final AppCompatImageView extraButton;

    private HomeBinding(LinearLayout root) {
        this.root = root;
        this.progress = root.findViewById(R.id.progressBar);
        this.emptyText = root.findViewById(R.id.emptyText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.title = root.findViewById(R.id.title);
        this.searchView = root.findViewById(R.id.searchView);
        this.backButton = root.findViewById(R.id.backButton);
        this.extraButton = root.findViewById(R.id.extraButton);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the layout's own top view, which this cast
        // requires to be a LinearLayout.
        return new HomeBinding((LinearLayout) inflater.inflate(R.layout.activity_favourite, null, false));
    }
}
