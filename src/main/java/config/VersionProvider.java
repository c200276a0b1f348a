/*
 * Exposes, through one shared instance, the ad services version reported by AdServicesInfo.
 */
package config;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;

public final class VersionProvider {

    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return AdServicesInfo.INSTANCE.version();
    }
}
