/*
 * Binds the feature-unlock row layout, which has one text view. With no id table, mapBindings
 * fills the two-slot array only from binding tags, so the text view reaches slot 1 through its
 * tag, which the constructor then clears. No value is bound; the dirty flags just track the
 * pending initial bind.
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
 * Binding of layout item_feature_unlock_view: the views that its users read.
 */
public class ItemFeatureUnlockViewBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null table means no view is found by id; only tagged views are mapped.
        sViewsWithIds = null;
    }

    @NonNull
    public final AppCompatTextView featureText;

    private long mDirtyFlags = -1L;

    public ItemFeatureUnlockViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(root, 2, sViewsWithIds));
    }

    private ItemFeatureUnlockViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.featureText = (AppCompatTextView) bindings[1];
        // Clears the tag that placed this view in slot 1.
        this.featureText.setTag(null);
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The initial bind stays pending until executeBindings clears this flag.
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
