/*
 * Binds the upgrade-success dialog layout, whose one mapped view is the done button. The
 * constructor maps a two-slot array and casts slot 1 (btnDone) to actionButton. It then tags the
 * root with this binding and schedules the initial bind, which only clears the dirty flags.
 */
package iapbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout upgrade_premium_success_dialog: the views that its users read.
 */
public class UpgradePremiumSuccessDialogBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button takes slot 1 because slot 0 is kept for the root.
        sViewsWithIds.put(mini.moon.iapv4.R.id.btnDone, 1);
    }

    @NonNull
    public final AppCompatButton actionButton;

    private long mDirtyFlags = -1L;

    public UpgradePremiumSuccessDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: one for the root and one for the mapped view.
        this(bindingComponent, root, mapBindings(root, 2, sViewsWithIds));
    }

    private UpgradePremiumSuccessDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.actionButton = (AppCompatButton) bindings[1];
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings returns true from here until executeBindings resets the flags to
            // 0.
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
