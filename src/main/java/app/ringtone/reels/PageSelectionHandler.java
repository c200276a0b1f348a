package app.ringtone.reels;

import app.pelberia.bhandari.shiva.mahadev.ringtone.reels.fragment.ReelsFragment;

import privavan.PrivavanPlayer;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on kind. Kind 0 opens the reel at the selected position in a ReelsFragment. Any other
 * kind only stores the position as the PrivavanPlayer's selected index.
 */
public final class PageSelectionHandler implements Function1 {
    public final int kind;
    public final Fragment receiver;

    public PageSelectionHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.receiver = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ReelsFragment reelsFragment = (ReelsFragment) this.receiver;
                int position = ((Integer) value).intValue();
                Intrinsics.checkNotNullParameter(reelsFragment, "this$0");
                reelsFragment.requireActivity();
                new ReelOpenAction(position, reelsFragment).invoke();
                return Unit.INSTANCE;
            default:
                // Receiver must be a PrivavanPlayer for any kind other than 0, or the cast fails.
                PrivavanPlayer privavanPlayer = (PrivavanPlayer) this.receiver;
                int selected = ((Integer) value).intValue();
                Intrinsics.checkNotNullParameter(privavanPlayer, "this$0");
                privavanPlayer.selectedIndex = selected;
                return Unit.INSTANCE;
        }
    }
}
