/*
 * Abstract StateHolderBase subclass whose constructor always passes null to the base.
 */
package app.ringtone.callbacks;

import holder.StateHolderBase;

public abstract class SelectionStateHolder extends StateHolderBase {
    protected SelectionStateHolder() {
        super(null);
    }
}
