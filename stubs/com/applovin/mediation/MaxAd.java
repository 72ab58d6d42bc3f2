// Stand-in for AppLovin MAX, which no registry serves: only the members this app calls.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
