package app.ringtone.navigation;

import navigationbar.NavigationMenuContract;

/**
 * Adds nothing beyond NavigationMenuContract; it only gives it a local type.
 */
public interface NavigationMenuApi extends NavigationMenuContract {
}
