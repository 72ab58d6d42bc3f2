/*
 * Binds the plan row layout. A three-slot array holds the root LinearLayout in slot 0 and the time
 * and price texts, found by id, in slots 1 and 2. The root itself is kept as planContainer. No
 * value is bound; the dirty flags only track the scheduled initial bind.
 */
package iapbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_purchase_value_view: the views that its users read.
 */
public class ItemPurchaseValueViewBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_value_time becomes titleText and tv_value_price becomes priceText.
        sViewsWithIds.put(mini.moon.iapv4.R.id.tv_value_time, 1);
        sViewsWithIds.put(mini.moon.iapv4.R.id.tv_value_price, 2);
    }

    @NonNull
    public final LinearLayout planContainer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView priceText;

    private long mDirtyFlags = -1L;

    public ItemPurchaseValueViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(root, 3, sViewsWithIds));
    }

    private ItemPurchaseValueViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        // Slot 0 is the root, so planContainer and root are the same view.
        this.planContainer = (LinearLayout) bindings[0];
        this.titleText = (AppCompatTextView) bindings[1];
        this.priceText = (AppCompatTextView) bindings[2];
        // Clearing planContainer's tag also clears the root's tag, so root.setTag(null) is not
        // repeated.
        this.planContainer.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
