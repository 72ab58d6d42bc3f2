/*
 * Fills the detail screen from a ContentDetailViewModel by observing two of its LiveData values.
 * Each source owns one bit in mDirtyFlags: 0x1 for limited usage, 0x2 for content, 0x4 for a new
 * view model and 0x8 for the first pass. setViewModel and onFieldChange set bits and ask for a
 * rebind. executeBindings then takes and clears the bits, re-registers the observers and updates
 * only the views whose bits are set. After construction, every read and write of mDirtyFlags
 * happens under this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.content.detail.ContentDetailViewModel;
import app.view.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import mini.tools.minecraftbuildings.data.entity.DownloadInfo;
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel;
import mini.tools.minecraftbuildings.presentation.widget.DownloadView;

public final class FragmentDetailBindingImpl extends FragmentDetailBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The -1 starting value is replaced with 0x8 in the constructor before any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Indexes 6 to 17 must stay below the array size of 18 passed in the constructor.
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.scrollView, 6);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.clInfo, 7);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.cardView, 8);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.viewBackground, 9);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.llActions, 10);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.tvSize, 11);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.tvUpdatedAt, 12);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.ivFavorite, 13);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.tvRemoveAds, 14);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.tvHelp, 15);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.rcvGuide, 16);
        sViewsWithIds.put(buildings.minecraft.pe.free.R.id.ad_container, 17);
    }

    public FragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an 18-slot array from the root's views, then delegates to the private
        // constructor. Index 0 holds the ConstraintLayout that is cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 18, sViewsWithIds));
    }

    private FragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that index, or construction fails with a
        // ClassCastException. For example, slot 17, the ad_container id, becomes adContainer.
        super(bindingComponent, root, (FrameLayout) bindings[17], (DownloadView) bindings[2],
                (AppCompatImageView) bindings[13], (ShapeableImageView) bindings[4], (AppCompatImageView) bindings[5],
                (RecyclerView) bindings[16], (Toolbar) bindings[1], (AppCompatTextView) bindings[15],
                (MaterialButton) bindings[3], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12], (View) bindings[9]);

        // The views at indexes 0 to 5 have their tags cleared; views found through sViewsWithIds
        // are left as they are.
        this.downloadView.setTag(null);
        this.thumbnail.setTag(null);
        this.favoriteIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.actionButton.setTag(null);
        // Stores this binding on the root under the dataBinding key, so the library can return it
        // when given the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Only bit 0x8 is set, yet it matches both masks, 0xd and 0xe, in executeBindings. So
            // the first pass fills every bound view.
            mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a bit set by another thread after this
        // point starts a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean viewModelLimitedUsageEnabled = false;
        LiveData<Boolean> viewModelLimitedUsage = null;
        Boolean viewModelLimitedUsageGetValue = null;
        LiveData<ContentUiModel> viewModelContent = null;
        ContentUiModel viewModelContentGetValue = null;
        ContentDetailViewModel viewModel = mViewModel;
        boolean downloadCompleted = false;

        String viewModelContentGetValueName = null;
        String viewModelContentGetValueThumbnailUrl = null;
        DownloadInfo viewModelContentGetValueDownloadInfo = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers limited usage, a new view model and the first pass. A content-only
            // change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLimitedUsage = viewModel.isEnabledLimitedUsage();
                }
                // This is called even when the LiveData is null, so slot 0 drops any observer left
                // from a previous view model.
                updateLiveDataRegistration(0, viewModelLimitedUsage);
                if (viewModelLimitedUsage != null) {
                    viewModelLimitedUsageGetValue = viewModelLimitedUsage.getValue();
                }
                // A null LiveData or a null value leaves the flag false, which hides the action
                // button.
                if (viewModelLimitedUsageGetValue != null) {
                    viewModelLimitedUsageEnabled = viewModelLimitedUsageGetValue;
                }
            }
            // Mask 0xe covers content, a new view model and the first pass. For example, a
            // limited-usage change alone gives 0x1 & 0xe = 0 and skips this block.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelContent = viewModel.getContent();
                }
                updateLiveDataRegistration(1, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGetValue = viewModelContent.getValue();
                }
                if (viewModelContentGetValue != null) {
                    viewModelContentGetValueName = viewModelContentGetValue.getName();
                    viewModelContentGetValueDownloadInfo = viewModelContentGetValue.getDownloadInfo();
                    viewModelContentGetValueThumbnailUrl = viewModelContentGetValue.getThumbnailUrl();
                    // True only when download info exists and its status equals 8. Any other
                    // status, or no info, hides the favorite icon.
                    downloadCompleted = viewModelContentGetValueDownloadInfo != null
                            && viewModelContentGetValueDownloadInfo.status == 8;
                }
            }
        }

        // The mask test is repeated because the values above are read only when their bits are
        // set. When content is null, these calls receive null and false.
        if ((dirtyFlags & 0xeL) != 0) {
            downloadView.setDownloadInfo(viewModelContentGetValueDownloadInfo);
            ViewExtensionsKt.loadImage(thumbnail, viewModelContentGetValueThumbnailUrl, null);
            ViewExtensionsKt.setVisible(favoriteIcon, downloadCompleted);
            toolbar.setTitle(viewModelContentGetValueName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewExtensionsKt.setVisible(actionButton, viewModelLimitedUsageEnabled);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                // Only field id 0 counts as a change. Returning true makes the caller request a
                // rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2, the same bits
                        // executeBindings tests.
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(@Nullable ContentDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 matches both masks, so a new view model refreshes every view and
            // re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        requestRebind();
    }

}
