/*
 * Binding for the splash layout that exposes its logo view. The layout binds no expressions. The
 * constructor fills the view from mapBindings, stores itself on the root, and requests one rebind.
 * executeBindings then just clears the dirty flags.
 */
package corebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout base_splash_activity: the views that its users read.
 */
public class BaseSplashActivityBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id map, slot 1 can only be filled from a view's binding tag in the layout.
        sViewsWithIds = null;
    }

    @NonNull
    public final AppCompatImageView logo;

    /**
     * -1 marks every bit dirty until the constructor narrows it to one flag.
     */
    private long mDirtyFlags = -1L;

    public BaseSplashActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: slot 0 plus the logo in slot 1.
        this(bindingComponent, root, mapBindings(root, 2, sViewsWithIds));
    }

    private BaseSplashActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.logo = (AppCompatImageView) bindings[1];
        // The binding tag has been read by now, so it is cleared.
        this.logo.setTag(null);
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A single dirty bit followed by requestRebind schedules one executeBindings pass.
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
        // No observable field is tracked, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 under the lock makes hasPendingBindings false afterwards. No view is
            // touched here.
            mDirtyFlags = 0;
        }
    }
}
