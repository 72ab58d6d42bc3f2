/*
 * Binds a CategoryUiModel to a card item. setModel stores the model, sets bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock. If bit 0x1 or 0x2 is
 * set, it reads four values from the model and applies them to five views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapters;
import app.ui.model.CategoryUiModel;
import app.view.ViewExtensionsKt;

import buildings.minecraft.pe.free.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBindingImpl extends ItemCardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 6 to 8 are reached by id. Indexes 0 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.rlContainer, 6);
        sViewsWithIds.put(R.id.viewBackground, 7);
        sViewsWithIds.put(R.id.ivThumbnail, 8);
    }

    public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 9, sViewsWithIds));
    }

    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // overlay takes slot 7, the viewBackground id. Slots 6 and 8 are mapped but not kept as
        // fields.
        super(bindingComponent, root
                , (CardView) bindings[0]
                , (ShapeableImageView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[7]
        );

        this.card.setTag(null);
        this.ivAppIcon.setTag(null);
        this.selectedIcon.setTag(null);
        this.newIcon.setTag(null);
        this.badge.setTag(null);
        this.title.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 marks the first pass and 0x1 a model change. executeBindings tests 0x3, so
            // either one refreshes every view.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setModel call racing this
            // pass leaves its bit for a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CategoryUiModel model = this.mModel;
        String modelTitle = null;
        boolean modelIsAd = false;
        boolean modelIsAdvanced = false;
        boolean modelIsPremium = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all flags stay false and the title is null, so the card hides its
            // three icons and the badge.
            if (model != null) {
                modelIsAdvanced = model.isAdvanced();
                modelIsPremium = model.isPremium();
                modelTitle = model.getName();
                modelIsAd = model.isAd();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // isAd drives both ivAppIcon and badge, so each pass shows or hides them together.
            ViewExtensionsKt.setVisible(ivAppIcon, modelIsAd);
            ViewExtensionsKt.setVisible(selectedIcon, modelIsAdvanced);
            ViewExtensionsKt.setVisible(newIcon, modelIsPremium);
            ViewExtensionsKt.setVisible(badge, modelIsAd);
            TextBindingAdapters.setText(title, modelTitle);
        }
    }

    @Override
    public final void setModel(@Nullable CategoryUiModel model) {
        this.mModel = model;
        synchronized (this) {
            // Only 0x1 is set, and it passes the 0x3 mask. So a model change, including a change
            // to null, refreshes all five views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
