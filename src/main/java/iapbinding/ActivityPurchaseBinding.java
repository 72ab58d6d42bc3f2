/*
 * Binds the purchase screen layout. The public constructor maps the inflated tree into a
 * seven-slot array and casts each of slots 1 to 6 to its field. The fields are named apart from
 * their ids: for example, bt_plan becomes purchaseButton and tvCancelPurchase becomes restoreText.
 * No data is bound; the dirty flags only track whether the one scheduled initial bind has run,
 * which hasPendingBindings reports.
 */
package iapbinding;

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
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding of layout activity_purchase: the views that its users read.
 */
public class ActivityPurchaseBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the private constructor; a wrong slot gives a
        // ClassCastException or a null field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.iapv4.R.id.bt_close, 1);
        sViewsWithIds.put(mini.moon.iapv4.R.id.rv_feature_unlock, 2);
        sViewsWithIds.put(mini.moon.iapv4.R.id.tv_best_value, 3);
        sViewsWithIds.put(mini.moon.iapv4.R.id.rv_plan, 4);
        sViewsWithIds.put(mini.moon.iapv4.R.id.bt_plan, 5);
        sViewsWithIds.put(mini.moon.iapv4.R.id.tvCancelPurchase, 6);
    }

    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final RecyclerView unlockFeatureList;
    @NonNull
    public final AppCompatTextView bestValueLabel;
    @NonNull
    public final RecyclerView planList;
    @NonNull
    public final AppCompatButton purchaseButton;
    @NonNull
    public final AppCompatTextView restoreText;

    private long mDirtyFlags = -1L;

    public ActivityPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is kept for the root, and indices 1 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(root, 7, sViewsWithIds));
    }

    private ActivityPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.closeButton = (AppCompatImageView) bindings[1];
        this.unlockFeatureList = (RecyclerView) bindings[2];
        this.bestValueLabel = (AppCompatTextView) bindings[3];
        this.planList = (RecyclerView) bindings[4];
        this.purchaseButton = (AppCompatButton) bindings[5];
        this.restoreText = (AppCompatTextView) bindings[6];
        root.setTag(null);
        // Registers this object on the root so DataBindingUtil.getBinding can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks the initial bind as pending; requestRebind schedules executeBindings, which
            // clears the mark.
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
        // There are no observable fields, so nothing triggers a rebind.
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
