/*
 * A RecyclerView row holder over a ProgressBinding; both playback listeners reach its progress bar
 * through binding.
 */
package app.ringtone.ui;

import androidx.recyclerview.widget.RecyclerView;

import cache.ProgressBinding;

public final class PrivavanViewHolder extends RecyclerView.ViewHolder {
    public final ProgressBinding binding;

    public PrivavanViewHolder(ProgressBinding progressBinding) {
        super(progressBinding.root);
        this.binding = progressBinding;
    }
}
