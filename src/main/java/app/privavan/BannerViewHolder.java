package app.privavan;

import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.jH;

import recycler.ViewHolderBase;

public final class BannerViewHolder extends ViewHolderBase {
    public final jH binding;

    public BannerViewHolder(jH binding) {
        super((LinearLayout) binding.l);
        this.binding = binding;
    }
}
