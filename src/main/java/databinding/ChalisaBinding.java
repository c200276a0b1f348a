/*
 * Holds the devotional tab's root, progress bar and list exactly as passed in; nothing is inflated
 * or looked up here, so the caller must supply matching views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the devotional tab (fragment_privavan) that it uses.
 */
public final class ChalisaBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ChalisaBinding(LinearLayout root, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
