/*
 * Inflates one item_thumbnail row with no parent and keeps its LinearLayout root and the thumbnail
 * image view found by id.
 */
package listitem;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.pelberia.bhandari.shiva.mahadev.ringtone.R;

/**
 * Views of one photo thumbnail in the editor (item_thumbnail).
 */
public final class ListItemBinding {
    public final LinearLayout root;
    public final AppCompatImageView thumbnail;

    private ListItemBinding(LinearLayout root) {
        this.root = root;
        this.thumbnail = root.findViewById(R.id.thumbnail);
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        // With no parent given, the row root's layout_ attributes from the XML are not applied at
        // inflation.
        return new ListItemBinding((LinearLayout) inflater.inflate(R.layout.item_thumbnail, null, false));
    }
}
