package app.privavan;

import android.widget.LinearLayout;

import cache.ProgressBinding;

import recycler.ViewHolderBase;

public final class ProgressViewHolder extends ViewHolderBase {
    public final ProgressBinding binding;

    public ProgressViewHolder(ProgressBinding progressBinding) {
        super((LinearLayout) progressBinding.root);
        this.binding = progressBinding;
    }
}
