/*
 * Reacts to a view joining or leaving its window, for a target chosen by kind. Kind 0 keeps an end
 * layout's touch exploration listener registered with the accessibility manager while attached.
 * Kind 1 runs a one-time helper on first attach. Kind 2 and every higher kind unhook a popup's
 * global layout listener when its view detaches, and they do nothing on attach.
 */
package app.ui.textfield;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import accessibility.TouchExplorationWrapper;

import menu.CascadingPopup;
import menu.StandardPopup;

import viewsupport.AttachedViewHelper;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final int kind;
    public final Object target;

    public AttachStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAttachHook(View view) {
    }

    private final void onDetachHook(View view) {
    }

    private final void onLayoutHook(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                EndCompoundLayout endCompoundLayout = (EndCompoundLayout) this.target;
                // Registration needs both the listener and the manager, and it is skipped if the
                // layout is not attached by the time this runs.
                if (endCompoundLayout.touchExplorationListener != null && endCompoundLayout.accessibilityManager != null) {
                    if (endCompoundLayout.isAttachedToWindow()) {
                        endCompoundLayout.accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationWrapper(endCompoundLayout.touchExplorationListener));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                View targetView = (View) this.target;
                // Removing itself first makes kind 1 fire only once, even if the view is attached
                // again later.
                targetView.removeOnAttachStateChangeListener(this);
                AttachedViewHelper.handleAttached(targetView);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                EndCompoundLayout endCompoundLayout = (EndCompoundLayout) this.target;
                ActionCallback callback = endCompoundLayout.touchExplorationListener;
                // Mirrors the attach branch: nothing is removed unless both the listener and the
                // manager are set.
                if (callback != null) {
                    AccessibilityManager accessibilityManager = endCompoundLayout.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationWrapper(callback));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so a dead one
                    // is replaced with the detaching view's current observer before the layout
                    // listener is removed.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
                }
                // The listener removes itself from the view, so this cleanup runs once per
                // registration.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                // Same cleanup for a StandardPopup target, used by every kind above 2.
                StandardPopup standardPopup = (StandardPopup) this.target;
                ViewTreeObserver observer = standardPopup.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
