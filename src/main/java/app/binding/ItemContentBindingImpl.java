/*
 * Binds a ContentUiModel to a content card. setContent stores the model, sets bit 0x1 and requests
 * a rebind. executeBindings takes and clears the flags under the lock. When 0x1 or 0x2 is set, it
 * derives five values from the model and applies them to five views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapters;
import app.view.ViewExtensionsKt;

import buildings.minecraft.pe.free.R;

import mini.tools.minecraftbuildings.presentation.model.ContentUiModel;

public final class ItemContentBindingImpl extends ItemContentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout contentContainer;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are reached by id. Slots 0 to 5 hold the views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.rlContainer, 6);
        sViewsWithIds.put(R.id.viewBackground, 7);
    }

    public ItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 8, sViewsWithIds));
    }

    private ItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlContainer comes from slot 6 by its id, and overlay from slot 7, the viewBackground id.
        super(bindingComponent, root
                , (CardView) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[7]
        );

        this.cardView.setTag(null);
        this.thumbnail.setTag(null);
        this.icon.setTag(null);

        // Slot 1 is held only by this class, since executeBindings sets its visibility.
        this.contentContainer = (ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 marks the first pass and 0x1 a content change. executeBindings tests 0x3, so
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
            // Reading and zeroing the flags in one locked step keeps a concurrent setContent bit
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ContentUiModel content = this.mContent;
        String contentName = null;
        boolean contentPriceIsPositive = false;
        boolean contentIsEmpty = false;

        String contentThumbnailUrl = null;
        boolean contentIsAd = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (content != null) {
                Double contentPrice = content.getPrice();
                // A null or zero price counts as not positive. For example, 0.0 hides the
                // thumbnail view and 1.5 shows it.
                contentPriceIsPositive = contentPrice != null && contentPrice > 0.0;
                contentName = content.getName();
                contentThumbnailUrl = content.getThumbnailUrl();
                contentIsEmpty = content.isEmpty();
                contentIsAd = content.isAd();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setVisible(thumbnail, contentPriceIsPositive);
            ViewExtensionsKt.loadImage(this.icon, contentThumbnailUrl, null);
            // INVISIBLE rather than GONE keeps the container's space in the layout, so an empty
            // item keeps its size.
            contentContainer.setVisibility(contentIsEmpty ? View.INVISIBLE : View.VISIBLE);
            // titleText's visibility follows isAd, while the name goes to subtitleText.
            ViewExtensionsKt.setVisible(titleText, contentIsAd);
            TextBindingAdapters.setText(subtitleText, contentName);
        }
    }

    @Override
    public final void setContent(@Nullable ContentUiModel content) {
        this.mContent = content;
        synchronized (this) {
            // 0x1 passes the 0x3 mask, so any new content, including null, refreshes all five
            // views.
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
