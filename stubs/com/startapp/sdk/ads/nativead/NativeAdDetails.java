// Stand-in for the Start.io SDK, which no registry serves: only the members this app calls.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    Bitmap getSecondaryImageBitmap();

    String getTitle();

    String getDescription();

    String getCallToAction();

    String getCategory();

    String getInstalls();

    void registerViewForInteraction(View view);
}
