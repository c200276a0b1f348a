/*
 * A single click listener that serves three kinds of owner, chosen by kind. On a click it casts
 * owner to the matching type and passes the stored index to that owner's Function1. Only the
 * default branch also records the index as the selection and refreshes the selector.
 */
package app.ringtone.ui;

import android.view.View;

import privavan.PrivavanSelector;

import downloads.FavouriteAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final int index;

    /**
     * The parameter order (index, kind, owner) differs from the field order. A kind that does not
     * match the owner's real type fails with a ClassCastException on the first click.
     */
    public ClickHandler(int index, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Function1 function = (Function1) owner;
                Intrinsics.checkNotNullParameter(function, "$function");
                function.invoke(index);
                return;
            case 1:
                FavouriteAdapter adapter = (FavouriteAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 listener = (Function1) adapter.listener;
                listener.invoke(index);
                return;
            default:
                PrivavanSelector selector = (PrivavanSelector) owner;
                Intrinsics.checkNotNullParameter(selector, "this$0");
                Function1 selectionListener = selector.listener;
                // The listener runs before selectedIndex is updated, so during the callback the
                // selector still holds the previous selection.
                selectionListener.invoke(index);
                selector.selectedIndex = index;
                selector.refresher.refresh();
                return;
        }
    }
}
