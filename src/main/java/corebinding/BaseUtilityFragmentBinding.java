/*
 * Binding for the utility screen that exposes the toolbar, the list and the ad container, found by
 * id. The constructor maps them into slots 1 to 3, stores itself on the root, and requests one
 * rebind. There are no expressions, so executeBindings only clears the dirty flags that
 * hasPendingBindings reports.
 */
package corebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Binding of layout base_utility_fragment: the views that its users read.
 */
public class BaseUtilityFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map sends each view id to its slot in the bindings array. Slot 0 is not read in this
        // class, so the three views take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.core.R.id.toolbar, 1);
        sViewsWithIds.put(mini.moon.core.R.id.recyclerView, 2);
        sViewsWithIds.put(mini.moon.core.R.id.ad_container, 3);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout adContainer;

    private long mDirtyFlags = -1L;

    public BaseUtilityFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: slot 0 plus the three mapped ids. An id absent from the inflated
        // view leaves its slot null.
        this(bindingComponent, root, mapBindings(root, 4, sViewsWithIds));
    }

    private BaseUtilityFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        // Each cast matches the order in the id map: toolbar 1, recyclerView 2, adContainer 3.
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.adContainer = (FrameLayout) bindings[3];
        // The root's tag is cleared before this binding is stored under the dataBinding key, so a
        // later lookup on the root finds this object.
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A single dirty bit makes hasPendingBindings true until the requested pass runs.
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
            // The flags are cleared under the same lock hasPendingBindings uses, so the two calls
            // see a consistent value.
            mDirtyFlags = 0;
        }
    }
}
