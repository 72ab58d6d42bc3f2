/*
 * Base type for the rewarded-ads result screen: a background row, a close icon, a title, an action
 * button and a confetti view. The subclass finds the views and passes them to the protected
 * constructor, which stores them.
 */
package databinding;

import nl.dionsegijn.konfetti.xml.KonfettiView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * The views of layout mini_rewarded_ads_result_activity that its users read. MiniRewardedAdsResultActivityBindingImpl fills them.
 */
public abstract class MiniRewardedAdsResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backgroundView;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final KonfettiView konfettiView;

    /**
     * The views are taken in the order background, close, title, action, confetti. The subclass's
     * casts must use the same order.
     */
    protected MiniRewardedAdsResultActivityBinding(Object bindingComponent, View root, LinearLayout backgroundView, AppCompatImageView closeButton, AppCompatTextView title, AppCompatButton actionButton, KonfettiView konfettiView) {
        super(root, 0, bindingComponent);
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.title = title;
        this.actionButton = actionButton;
        this.konfettiView = konfettiView;
    }
}
