package config;

import P.z0_2;

/**
 * Single shared instance; the version always comes from the static lookup.
 */
public final class VersionProvider {

    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return z0_2.m();
    }
}
