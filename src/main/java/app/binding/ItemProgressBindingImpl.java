/*
 * Builds the progress binding from a merge layout, which inflates into several root views rather
 * than one. collectBindings gathers the bound views of every root into a shared six-slot array.
 * The constructor casts them into the fields and tags each root with this binding. The dirty-flag
 * cycle has nothing to bind beyond the first pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemProgressBindingImpl extends ItemProgressBinding  {

    public long mDirtyFlags = -1L;

    public ItemProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, collectBindings(root));
    }

    private ItemProgressBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The parent receives root[0] as its root view, so an empty root array fails here.
        super(bindingComponent, root[0]
                , (Group) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (LinearProgressIndicator) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[0]
                , (AppCompatTextView) bindings[2]
        );

        this.groupDownloadInfo.setTag(null);
        this.ivAd.setTag(null);
        this.progressBar.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCenter.setTag(null);
        this.tvDownloadInfo.setTag(null);
        // Every root is tagged, so the binding can be looked up from any of the merged views.
        for (View v : root) v.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Maps the bound views of every root view into one array.
    private static Object[] collectBindings(View[] roots) {
        Object[] bindings = new Object[6];
        for (int i = 0; i < roots.length; i++) {
            // All roots write into the same array, so each index ends up holding the view from
            // whichever root contains it.
            ViewDataBinding.mapBindings(roots[i], bindings, null, true);
        }
        return bindings;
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
            // Only clears the flag; no view values are bound.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
