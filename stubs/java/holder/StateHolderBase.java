// Stand-in for a library-internal base class that app/ringtone/callbacks/SelectionStateHolder
// extends: it keeps the one value its constructor gets.
package holder;

public abstract class StateHolderBase {
    protected final Object state;

    protected StateHolderBase(Object state) {
        this.state = state;
    }
}
