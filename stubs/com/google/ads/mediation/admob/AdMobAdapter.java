// Stand-in for the Google Mobile Ads AdMob adapter, which no registry serves: named as the key of
// network extras only.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
