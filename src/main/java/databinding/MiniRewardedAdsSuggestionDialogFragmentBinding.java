/*
 * Base type for the rewarded-ads suggestion dialog: a title, a message, and three buttons for
 * watching ads, removing ads or getting a subscription. The subclass passes the found views to the
 * protected constructor. inflate returns the concrete binding under this type.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * The views of layout mini_rewarded_ads_suggestion_dialog_fragment that its users read. MiniRewardedAdsSuggestionDialogFragmentBindingImpl fills them.
 */
public abstract class MiniRewardedAdsSuggestionDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final AppCompatButton btnWatchAds;
    @NonNull
    public final AppCompatButton btnRemoveAds;
    @NonNull
    public final AppCompatButton btnGetPremiumSubscription;

    /**
     * The views are taken in the order title, message, watch, remove, subscribe. A subclass must
     * cast its slots in that order.
     */
    protected MiniRewardedAdsSuggestionDialogFragmentBinding(Object bindingComponent, View root, AppCompatTextView title, AppCompatTextView message, AppCompatButton btnWatchAds, AppCompatButton btnRemoveAds, AppCompatButton btnGetPremiumSubscription) {
        super(root, 0, bindingComponent);
        this.title = title;
        this.message = message;
        this.btnWatchAds = btnWatchAds;
        this.btnRemoveAds = btnRemoveAds;
        this.btnGetPremiumSubscription = btnGetPremiumSubscription;
    }

    @NonNull
    public static MiniRewardedAdsSuggestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil builds the binding registered for this layout. attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.inflate(inflater, mini.moon.ads.R.layout.mini_rewarded_ads_suggestion_dialog_fragment, root, attachToRoot);
    }
}
