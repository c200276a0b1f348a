/*
 * A RecyclerView row holder that keeps the ListItemBinding it was built from and uses that
 * binding's root as its item view.
 */
package app.ringtone.ui;

import androidx.recyclerview.widget.RecyclerView;

import listitem.ListItemBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {

    public final ListItemBinding binding;

    public ListItemHolder(ListItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
