/*
 * RecyclerView holder that keeps the given binding and uses its root as the item view.
 */
package app.privavan;

import cache.ProgressBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBinding binding;

    public ProgressViewHolder(ProgressBinding progressBinding) {
        super(progressBinding.root);
        this.binding = progressBinding;
    }
}
