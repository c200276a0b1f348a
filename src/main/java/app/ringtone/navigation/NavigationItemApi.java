package app.ringtone.navigation;

import navigationbar.NavigationItemContract;

/**
 * Adds nothing beyond NavigationItemContract; it only gives it a local type.
 */
public interface NavigationItemApi extends NavigationItemContract {
}
