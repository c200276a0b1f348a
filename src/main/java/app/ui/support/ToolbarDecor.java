package app.ui.support;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.widget.Toolbar;

/**
 * Reflects displayOptions bits on the toolbar: 4 for the navigation icon, 1 and 2 for the logo, 8
 * for title and subtitle, 16 for the custom view.
 */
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
        // Only bits that differ touch the toolbar. Example: old 10 and new 12 give changed 6, so
        // navigation and logo update and the title stays as it is.
        int changed = this.displayOptions ^ newOptions;
        this.displayOptions = newOptions;
        if (changed != 0) {
            if ((changed & 4) != 0) {
                if ((newOptions & 4) != 0) {
                    updateNavigationDescription();
                }
                // displayOptions already holds the new value, so this tests the same bit as the
                // line above. A null icon falls back to the default one.
                if ((this.displayOptions & 4) != 0) {
                    Drawable navIcon = this.navIcon;
                    if (navIcon == null) {
                        navIcon = this.defaultNavIcon;
                    }
                    this.toolbar.setNavigationIcon(navIcon);
                } else {
                    this.toolbar.setNavigationIcon((Drawable) null);
                }
            }
            if ((changed & 3) != 0) {
                updateLogo();
            }
            if ((changed & 8) != 0) {
                if ((newOptions & 8) != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                } else {
                    this.toolbar.setTitle((CharSequence) null);
                    this.toolbar.setSubtitle((CharSequence) null);
                }
            }
            // Adding or removing the custom view happens only when its bit flips; a view set while
            // the bit stays the same is not attached here.
            if ((changed & 16) != 0 && this.customView != null) {
                if ((newOptions & 16) != 0) {
                    this.toolbar.addView(this.customView);
                } else {
                    this.toolbar.removeView(this.customView);
                }
            }
        }
    }

    /**
     * Applies only while bit 4 is set. A null or empty description falls back to the default
     * resource.
     */
    public final void updateNavigationDescription() {
        if ((this.displayOptions & 4) != 0) {
            if (TextUtils.isEmpty(this.navContentDescription)) {
                this.toolbar.setNavigationContentDescription(this.defaultNavDescription);
            } else {
                this.toolbar.setNavigationContentDescription(this.navContentDescription);
            }
        }
    }


    /**
     * Without bit 2 there is no logo. With bit 2 but not bit 1 the default is used. With both, the
     * logo is used, or the default when the logo is null.
     */
    public final void updateLogo() {
        Drawable drawable;
        int i = this.displayOptions;
        if ((i & 2) != 0) {
            if ((i & 1) != 0) {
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
