/*
 * A plain holder for the rate-app bottom sheet's root, rate button, rating bar and app-name text;
 * the caller looks them up and passes them in.
 */
package mini.moon.common.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import mini.moon.common.rate.ApplicationRatingBar;

/**
 * The views of layout bottom_sheet_fragment_rate_app, which RateAppBottomSheet looks up itself.
 */
public final class BottomSheetFragmentRateAppBinding {
    private final LinearLayout rootView;
    public final TextView buttonRateApp;
    public final ApplicationRatingBar ratingBar;
    public final MaterialTextView textAppName;

    /**
     * The fields carry no nullness marks and are stored unchecked, so a null passed in shows up
     * only when it is used.
     */
    public BottomSheetFragmentRateAppBinding(LinearLayout rootView, TextView buttonRateApp,
            ApplicationRatingBar ratingBar, MaterialTextView textAppName) {
        this.rootView = rootView;
        this.buttonRateApp = buttonRateApp;
        this.ratingBar = ratingBar;
        this.textAppName = textAppName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
