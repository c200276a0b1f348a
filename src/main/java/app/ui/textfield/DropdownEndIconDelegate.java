/*
 * Runs the end icon of an exposed dropdown text field. It binds to an AutoCompleteTextView, opens
 * or closes the popup from touches and accessibility events, fades the icon, and adjusts what
 * accessibility services are told. Field touches, popup dismissal and accessibility toggles all
 * set touchPending and lastTouchTime, and toggleDropdown skips one toggle when these show a touch
 * in the last 300 ms, so two events from one gesture do not open and close the popup together.
 * initialize must run before the show/hide and accessibility paths, since it creates the animators
 * and the accessibility manager.
 */
package app.ui.textfield;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import accessibility.NodeInfoWrapper;

import animation.Interpolators;

import com.google.android.material.textfield.TextInputLayout;

import helpers.StreamUtils;

import listeners.AnimatorCallback;

import viewsupport.PlayerCallback;

public final class DropdownEndIconDelegate extends EndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public ValueAnimator hideAnimator;
    public final int hideDuration;
    public AccessibilityManager accessibilityManager;
    public boolean touchPending;
    public final DeleteCoroutine clickListener = new DeleteCoroutine(this, 1);
    public final RegisterSourceCoroutine focusListener = new RegisterSourceCoroutine(this, 1);
    public final ActionCallback accessibilityDelegate = new ActionCallback(this, 0);
    /**
     * Starts at Long.MAX_VALUE, so the current time minus it is negative, which the 300 ms check
     * treats as no recent touch.
     */
    public long lastTouchTime = Long.MAX_VALUE;
    public final int showDuration;
    public ValueAnimator showAnimator;
    public final TimeInterpolator interpolator;
    public boolean dropdownShowing = false;
    public boolean dropdownEditable = false;

    public DropdownEndIconDelegate(EndCompoundLayout endCompoundLayout) {
        super(endCompoundLayout);
        this.showDuration = StreamUtils.resolveDuration(endCompoundLayout.getContext(), 2130969479, 67);
        this.hideDuration = StreamUtils.resolveDuration(endCompoundLayout.getContext(), 2130969479, 50);
        this.interpolator = StreamUtils.resolveInterpolator(endCompoundLayout.getContext(), 2130969488, Interpolators.DEFAULT);
    }

    @Override
    public final void afterEditTextChanged() {
        // With touch exploration on, an editable field whose icon lacks focus has its popup closed
        // after each edit. The posted PlayerCallback then runs later on the UI thread, after this
        // change has finished.
        if (this.accessibilityManager.isTouchExplorationEnabled() && StreamUtils.isEditable(this.autoCompleteTextView) && !this.endIconView.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        this.autoCompleteTextView.post(new PlayerCallback(this, 3));
    }

    @Override
    public final int getIconContentDescriptionRes() {
        return 2132017243;
    }

    @Override
    public final int getIconDrawableRes() {
        return 2131230997;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final ActionCallback getAccessibilityDelegate() {
        return this.accessibilityDelegate;
    }

    @Override
    public final boolean isValidIconType(int iconType) {
        // Every icon type except 0 is accepted.
        return iconType != 0;
    }

    @Override
    public final boolean isDropdownEditable() {
        return this.dropdownEditable;
    }

    @Override
    public final boolean isDropdownShowing() {
        return this.dropdownShowing;
    }

    @Override
    public final void setEditText(EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            this.autoCompleteTextView = (AutoCompleteTextView) editText;
            // The touch and dismiss listeners are attached only here, and tearDown removes both of
            // them.
            this.autoCompleteTextView.setOnTouchListener(new TouchListener(this, 0));
            this.autoCompleteTextView.setOnDismissListener(new DismissListener(this));
            this.autoCompleteTextView.setThreshold(0);
            TextInputLayout textInputLayout = this.textInputLayout;
            textInputLayout.setErrorIconDrawable(null);
            // For a read-only field under touch exploration, the icon is hidden from accessibility
            // services; 2 is IMPORTANT_FOR_ACCESSIBILITY_NO.
            if (!StreamUtils.isEditable(editText) && this.accessibilityManager.isTouchExplorationEnabled()) {
                this.endIconView.setImportantForAccessibility(2);
            }
            textInputLayout.setEndIconVisible(true);
            return;
        }
        // Any other EditText type is rejected, including null.
        throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(NodeInfoWrapper nodeInfo) {
        boolean showingHintText = false;
        // A read-only field is reported to accessibility services as a Spinner.
        if (!StreamUtils.isEditable(this.autoCompleteTextView)) {
            nodeInfo.info.setClassName(Spinner.class.getName());
        }
        int sdkInt = Build.VERSION.SDK_INT;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // Before API 26 the hint flag is read through the wrapper's boolean property instead of
        // the platform getter. When the hint is showing, the node's hint text is cleared.
        if (sdkInt >= 26) {
            showingHintText = accessibilityNodeInfo.isShowingHintText();
        } else {
            showingHintText = nodeInfo.getBooleanProperty(4);
        }
        if (showingHintText) {
            nodeInfo.setHintText(null);
        }
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        boolean focusedWhileClosed;
        // Acts only when accessibility is on and the field is read-only. Event type 1 is a view
        // click and always toggles. Types 8 and 32768 are view focus and accessibility focus, and
        // they toggle only when dropdownShowing is true but the popup is actually closed, which
        // brings the state and the popup back in line.
        if (this.accessibilityManager.isEnabled() && !StreamUtils.isEditable(this.autoCompleteTextView)) {
            if ((accessibilityEvent.getEventType() != 32768 && accessibilityEvent.getEventType() != 8) || !this.dropdownShowing || this.autoCompleteTextView.isPopupShowing()) {
                focusedWhileClosed = false;
            } else {
                focusedWhileClosed = true;
            }
            if (accessibilityEvent.getEventType() == 1 || focusedWhileClosed) {
                toggleDropdown();
                // Marking a touch afterwards makes a touch from the same action within 300 ms skip
                // its own toggle.
                this.touchPending = true;
                this.lastTouchTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void initialize() {
        // The show animator fades from 0 to 1 over showDuration and the hide animator from 1 to 0
        // over hideDuration. Both feed the icon alpha through AnimatedValueListener kind 0, and
        // the hide animator also gets an AnimatorCallback of kind 3.
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.interpolator;
        fadeIn.setInterpolator(timeInterpolator);
        fadeIn.setDuration((long) this.showDuration);
        fadeIn.addUpdateListener(new AnimatedValueListener(this, 0));
        this.showAnimator = fadeIn;
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOut.setInterpolator(timeInterpolator);
        fadeOut.setDuration((long) this.hideDuration);
        fadeOut.addUpdateListener(new AnimatedValueListener(this, 0));
        this.hideAnimator = fadeOut;
        fadeOut.addListener(new AnimatorCallback(this, 3));
        // accessibilityManager is assigned only here, so afterEditTextChanged, setEditText and
        // onAccessibilityEvent need initialize to have run first.
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override
    public final void tearDown() {
        View view = this.autoCompleteTextView;
        // A null field, meaning setEditText never succeeded, is skipped.
        if (view != null) {
            view.setOnTouchListener(null);
            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }

    public final void setDropdownShowing(boolean dropdownShowing) {
        // A call with the current value does nothing. On a change, the show animator is cancelled
        // and the hide animator is started.
        if (this.dropdownShowing != dropdownShowing) {
            this.dropdownShowing = dropdownShowing;
            this.showAnimator.cancel();
            this.hideAnimator.start();
        }
    }

    public final void toggleDropdown() {
        if (this.autoCompleteTextView != null) {
            // A touch older than 300 ms no longer suppresses the toggle.
            long elapsed = System.currentTimeMillis() - this.lastTouchTime;
            // A negative elapsed time, such as from the Long.MAX_VALUE start or a clock set back,
            // also counts as stale.
            if (!(elapsed >= 0 && elapsed <= 300)) {
                this.touchPending = false;
            }
            // Trace: a dismiss at t=1000 sets touchPending. A tap at t=1150 sees 150 ms, keeps the
            // flag, skips the toggle and clears the flag, so the popup stays closed. A tap at
            // t=1400 instead sees 400 ms, clears the flag and toggles the popup.
            if (!this.touchPending) {
                setDropdownShowing(!this.dropdownShowing);
                if (this.dropdownShowing) {
                    this.autoCompleteTextView.requestFocus();
                    this.autoCompleteTextView.showDropDown();
                } else {
                    this.autoCompleteTextView.dismissDropDown();
                }
            } else {
                this.touchPending = false;
            }
        }
    }
}
