// Stand-in for the Start.io SDK, which no registry serves: only the members this app calls.
package com.startapp.sdk.adsbase.model;

public class AdPreferences {
    public AdPreferences setTestMode(boolean testMode) {
        return this;
    }
}
