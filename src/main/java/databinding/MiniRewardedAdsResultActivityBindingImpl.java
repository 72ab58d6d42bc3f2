/*
 * Concrete binding for the rewarded-ads result layout. The root comes from slot 0 and four mapped
 * ids fill slots 1 to 4. The constructor casts them into the base fields, stores itself on the
 * root, and requests a rebind. With no expressions, executeBindings only clears the dirty flags.
 */
package databinding;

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
import nl.dionsegijn.konfetti.xml.KonfettiView;


/**
 * Binding of layout mini_rewarded_ads_result_activity: the views that its users read.
 */
public final class MiniRewardedAdsResultActivityBindingImpl extends MiniRewardedAdsResultActivityBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to the base fields like this: ivClose to closeButton, tvTitle to title,
        // btnContinue to actionButton, konfettiView to konfettiView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.ads.R.id.ivClose, 1);
        sViewsWithIds.put(mini.moon.ads.R.id.tvTitle, 2);
        sViewsWithIds.put(mini.moon.ads.R.id.btnContinue, 3);
        sViewsWithIds.put(mini.moon.ads.R.id.konfettiView, 4);
    }

    private long mDirtyFlags = -1L;

    public MiniRewardedAdsResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(root, 5, sViewsWithIds));
    }

    private MiniRewardedAdsResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the layout's root, so backgroundView and the root are the same view when the
        // root is that LinearLayout.
        super(bindingComponent, root, (LinearLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3], (KonfettiView) bindings[4]);
        // The background's tag is cleared here, and the root is then tagged with this binding
        // under the dataBinding key.
        this.backgroundView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit marks the initial pass as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings false. No view is touched.
            mDirtyFlags = 0;
        }
    }
}
