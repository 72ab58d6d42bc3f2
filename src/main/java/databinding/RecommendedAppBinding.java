/*
 * Inflates the recommended-app bottom sheet and resolves its eleven views by id at construction.
 * inflate is the only way to get an instance, because the constructor is private. It builds the
 * tree, optionally attaches it, and then require looks up each view. A missing view fails at once
 * with that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import mini.moon.recommendation.R;

/**
 * The views of layout bottom_sheet_recomendation that RecommendedAppSheet reads.
 */
public final class RecommendedAppBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final TextView textAppTitle;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textRate;
    @NonNull
    public final TextView textSize;
    @NonNull
    public final CardView cardCover;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final TextView buttonDownload;
    @NonNull
    public final CheckBox cbShowAgain;

    private RecommendedAppBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each field's type is inferred from require's generic result, so a view of another class
        // under that id throws ClassCastException here rather than on later use.
        this.ivClose = require(rootView, R.id.ivClose);
        this.clContent = require(rootView, R.id.clContent);
        this.imageAvatar = require(rootView, R.id.imageAvatar);
        this.textAppTitle = require(rootView, R.id.textAppTitle);
        this.textDescription = require(rootView, R.id.textDescription);
        this.textRate = require(rootView, R.id.textRate);
        this.textSize = require(rootView, R.id.textSize);
        this.cardCover = require(rootView, R.id.cardCover);
        this.imageCover = require(rootView, R.id.imageCover);
        this.buttonDownload = require(rootView, R.id.buttonDownload);
        this.cbShowAgain = require(rootView, R.id.cb_show_again);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendedAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the LinearLayout cast below relies on.
        View root = inflater.inflate(R.layout.bottom_sheet_recomendation, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new RecommendedAppBinding((LinearLayout) root);
    }

    // A view the layout lacks is reported by its resource name.
    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, so the message names the exact id
            // that is missing.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
