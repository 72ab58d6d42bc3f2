/*
 * Binds the purchase dialog layout. The public constructor maps the tree into a four-slot array
 * and casts slots 1 to 3 (tv_unlock, tv_price and bt_remove_ads) to the unlock text, the price
 * text and the remove-ads button. It then tags the root with this binding. Nothing is bound to
 * those views; the single dirty bit only records whether the initial rebind is still pending.
 */
package iapbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout dialog_purchase: the views that its users read.
 */
public class DialogPurchaseBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.iapv4.R.id.tv_unlock, 1);
        sViewsWithIds.put(mini.moon.iapv4.R.id.tv_price, 2);
        sViewsWithIds.put(mini.moon.iapv4.R.id.bt_remove_ads, 3);
    }

    @NonNull
    public final AppCompatTextView unlockText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatButton removeAdsButton;

    private long mDirtyFlags = -1L;

    public DialogPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is reserved for the root, hence four slots for three views.
        this(bindingComponent, root, mapBindings(root, 4, sViewsWithIds));
    }

    private DialogPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.unlockText = (AppCompatTextView) bindings[1];
        this.priceText = (AppCompatTextView) bindings[2];
        this.removeAdsButton = (AppCompatButton) bindings[3];
        // Clears the root's layout tag before storing this binding under the data-binding tag key.
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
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
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false after the scheduled bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
