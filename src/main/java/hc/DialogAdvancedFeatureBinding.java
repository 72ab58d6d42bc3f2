/*
 * A plain holder for the advanced-feature dialog layout: the dialog finds the root and its seven
 * views itself and passes them to the constructor, which stores them unchecked.
 */
package hc;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout advanced_feature_dialog, which AdvancedFeatureDialog looks up itself.
 */
public final class DialogAdvancedFeatureBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnAction;
    @NonNull
    public final AppCompatButton btnSecondary;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvPrice;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Argument order matters: the two buttons come first, then the two images, then the three text
     * views. Swapping arguments of the same type still compiles but binds the wrong view.
     */
    public DialogAdvancedFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnSecondary, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnSecondary = btnSecondary;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout passed in, the view to show or attach.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
