/*
 * Keeps a toolbar's navigation icon and description, logo, title, subtitle and custom view in step
 * with ActionBar display flags. setDisplayOptions works out which flags changed and touches only
 * the parts tied to them. updateLogo and updateNavigationDescription recompute one part from the
 * current flags and fields. toolbar must be set before any of these run, and a changed field only
 * shows after the matching update call.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarDecor {

    public Toolbar toolbar;
    public int displayOptions;
    public View customView;
    public Drawable logo;
    public Drawable navIcon;
    public Drawable defaultLogo;
    public Drawable defaultNavIcon;
    public CharSequence subtitle;
    public int defaultNavDescription;
    public boolean navIconVisible;
    public boolean menuPrepared;

    public BaseMenuPresenter menu;

    public CharSequence title;
    public CharSequence navContentDescription;
    public Window.Callback windowCallback;

    public final void setDisplayOptions(int newOptions) {
        // XOR keeps only the bits that differ, e.g. old 0b0110 and new 0b0011 give 0b0101, so
        // untouched flags cause no toolbar calls.
        int changed = this.displayOptions ^ newOptions;
        // Stored before the updates because updateNavigationDescription and updateLogo read
        // this.displayOptions, not newOptions.
        this.displayOptions = newOptions;
        if (changed != 0) {
            if ((changed & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                if ((newOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    updateNavigationDescription();
                }
                if ((this.displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                    Drawable navIcon = this.navIcon;
                    if (navIcon == null) {
                        // A null navIcon falls back to the default icon.
                        navIcon = this.defaultNavIcon;
                    }
                    this.toolbar.setNavigationIcon(navIcon);
                } else {
                    this.toolbar.setNavigationIcon(null);
                }
            }
            // A change to either flag recomputes the logo from both.
            if ((changed & (ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO)) != 0) {
                updateLogo();
            }
            if ((changed & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                if ((newOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                } else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }
            // Without a custom view, toggling the flag does nothing; otherwise the view is added
            // only when the flag turns on and removed only when it turns off.
            if ((changed & ActionBar.DISPLAY_SHOW_CUSTOM) != 0 && this.customView != null) {
                if ((newOptions & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
                    this.toolbar.addView(this.customView);
                } else {
                    this.toolbar.removeView(this.customView);
                }
            }
        }
    }

    /**
     * Does nothing while home-as-up is off. A null or empty description falls back to the resource
     * id in defaultNavDescription.
     */
    public final void updateNavigationDescription() {
        if ((this.displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            if (TextUtils.isEmpty(this.navContentDescription)) {
                this.toolbar.setNavigationContentDescription(this.defaultNavDescription);
            } else {
                this.toolbar.setNavigationContentDescription(this.navContentDescription);
            }
        }
    }


    /**
     * Home off clears the logo. Home on with use-logo prefers logo over defaultLogo. Home on
     * without use-logo always shows defaultLogo, e.g. even when logo is set.
     */
    public final void updateLogo() {
        Drawable drawable;
        int options = this.displayOptions;
        if ((options & ActionBar.DISPLAY_SHOW_HOME) != 0) {
            if ((options & ActionBar.DISPLAY_USE_LOGO) != 0) {
                drawable = this.logo;
                if (drawable == null) {
                    drawable = this.defaultLogo;
                }
            } else {
                drawable = this.defaultLogo;
            }
        } else {
            drawable = null;
        }
        this.toolbar.setLogo(drawable);
    }
}
