/*
 * Holds the four views of the error dialog layout. The constructor stores the views it is given,
 * and getRoot returns the root so the caller can use it as the dialog's content.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;

/**
 * The views of layout common_error_dialog_fragment, which CommonErrorDialogFragment looks up itself.
 */
public final class CommonErrorDialogFragmentBinding {
    /**
     * This field is private, unlike the others, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnPrimary;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final TextView tvMessage;

    /**
     * No lookup happens here. Each view must already be found by the caller and passed in this
     * order.
     */
    public CommonErrorDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnPrimary, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
