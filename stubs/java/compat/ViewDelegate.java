// Stand-in for an AndroidX core internal (private to the library) that view/ViewFocusDelegate and
// view/ViewStateDelegate extend; they use nothing of it beyond the type.
package compat;

public abstract class ViewDelegate {
}
