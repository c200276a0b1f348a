// Stand-in for the Google Mobile Ads SDK's AdMob adapter (not served here; ads are not rebuilt).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
