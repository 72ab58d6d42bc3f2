/*
 * Frame layout that inflates a native ad layout into itself and keeps references to its child
 * views so callers can fill them later. The layout comes from the ad_view_layout attribute and
 * defaults to admob_native_ad_view. Each child is looked up by a fixed id, and any id missing from
 * the chosen layout leaves its field null.
 */
package mini.moon.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class NativeAdView extends FrameLayout {

    public int layoutResId;

    public TextView primaryText;
    public TextView secondaryText;
    public TextView bodyText;
    public RatingBar ratingBar;
    public TextView ctaButton;
    public ImageView iconView;
    public View backgroundView;

    public NativeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // No default style attribute or resource is passed, so the layout id comes from the given
        // attrs or falls back to the default below.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NativeAdView,
                0, 0);

        try {
            layoutResId = a.getResourceId(R.styleable.NativeAdView_ad_view_layout,
                    R.layout.admob_native_ad_view);
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Using this view as the root attaches the inflated views directly under this frame, which
        // is what lets the findViewById calls below find them.
        inflater.inflate(layoutResId, this);
        primaryText = findViewById(R.id.primary);
        secondaryText = findViewById(R.id.secondary);
        bodyText = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // The rating bar is optional in custom layouts. When present it is disabled, so the user
        // can't change the rating it shows.
        if (ratingBar != null) {
            ratingBar.setEnabled(false);
        }
        ctaButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        backgroundView = findViewById(R.id.background);
    }
}
