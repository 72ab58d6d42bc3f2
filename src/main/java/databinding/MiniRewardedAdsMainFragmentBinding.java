/*
 * Base type for the rewarded-ads main layout: a message text and three buttons. The subclass finds
 * the views and passes them to the protected constructor. inflate builds a binding through
 * DataBindingUtil and returns it under this type.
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
 * The views of layout mini_rewarded_ads_main_fragment that its users read. MiniRewardedAdsMainFragmentBindingImpl fills them.
 */
public abstract class MiniRewardedAdsMainFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final AppCompatButton reward;
    @NonNull
    public final AppCompatButton cancel;
    @NonNull
    public final AppCompatButton finish;

    /**
     * The views are taken in the order message, reward, cancel, finish. The subclass's casts must
     * follow the same order.
     */
    protected MiniRewardedAdsMainFragmentBinding(Object bindingComponent, View root, AppCompatTextView message, AppCompatButton reward, AppCompatButton cancel, AppCompatButton finish) {
        super(root, 0, bindingComponent);
        this.message = message;
        this.reward = reward;
        this.cancel = cancel;
        this.finish = finish;
    }

    @NonNull
    public static MiniRewardedAdsMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The result is typed as this abstract class. The object is the concrete subclass that
        // DataBindingUtil builds for the layout.
        return DataBindingUtil.inflate(inflater, mini.moon.ads.R.layout.mini_rewarded_ads_main_fragment, root, attachToRoot);
    }
}
