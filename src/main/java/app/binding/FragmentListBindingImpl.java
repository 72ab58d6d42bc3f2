/*
 * Finds the list fragment's views through an id-to-slot table and wires them into
 * FragmentListBinding. It has no variables to bind, so its dirty-flag cycle only records the first
 * pass. The constructor sets bit 0x1 and requests a rebind, and executeBindings clears that bit
 * without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buildings.minecraft.pe.free.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import mini.moon.common.emptystate.EmptyStateView;

public final class FragmentListBindingImpl extends FragmentListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are filled by id. Slot 0 is left for the ConstraintLayout that the
        // constructor casts.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 2);
        sViewsWithIds.put(R.id.rcvItems, 3);
        sViewsWithIds.put(R.id.emptyStateView, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
    }

    public FragmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover index 0 and the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 6, sViewsWithIds));
    }

    private FragmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[5]
                , (EmptyStateView) bindings[4]
                , (RecyclerView) bindings[3]
                , (ShimmerFrameLayout) bindings[2]
                , (Toolbar) bindings[1]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // The single bit 0x1 marks the first pass. No other code here sets a flag, since
            // onFieldChange always returns false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false after the
            // first run.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // No observable fields are registered, so no notice is treated as a change.
        return false;
    }
}
