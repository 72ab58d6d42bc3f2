// Stand-in for the Start.io SDK, which no registry serves: only the members this app calls.
package com.startapp.sdk.adsbase;

public class Ad {
    public String getErrorMessage() {
        return null;
    }
}
