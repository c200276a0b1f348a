package app.ringtone.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import listitem.ListItemBinding;

/**
 * Holds the ListItemBinding so the adapter reaches row views without lookups.
 */
public final class ListItemHolder extends RecyclerView.ViewHolder {

    public final ListItemBinding binding;

    public ListItemHolder(ListItemBinding binding) {
        super((LinearLayout)binding.root);
        this.binding = binding;
    }

}
