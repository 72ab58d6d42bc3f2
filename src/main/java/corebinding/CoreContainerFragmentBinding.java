/*
 * Binding for a container layout that exposes one FragmentContainerView. The constructor reads it
 * from slot 1, stores itself on the root, and requests a rebind. No expressions are bound, so
 * executeBindings only clears the dirty flags.
 */
package corebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;


/**
 * Binding of layout core_container_fragment: the views that its users read.
 */
public class CoreContainerFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container's id maps to slot 1. Slot 0 is left to the root.
        sViewsWithIds.put(mini.moon.core.R.id.fragmentContainerView, 1);
    }

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private long mDirtyFlags = -1L;

    public CoreContainerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: slot 0 plus the container in slot 1. If the id is absent from the
        // view, the slot stays null.
        this(bindingComponent, root, mapBindings(root, 2, sViewsWithIds));
    }

    private CoreContainerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.fragmentContainerView = (FragmentContainerView) bindings[1];
        // The root's tag is cleared, then this binding is stored under the dataBinding key so it
        // can be found from the view.
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit plus requestRebind schedules a single pass.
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
            // The reset makes hasPendingBindings return false until something marks the flags
            // dirty again.
            mDirtyFlags = 0;
        }
    }
}
