/*
 * Exposes the detail screen's views as final fields and declares the hook for attaching a
 * ContentDetailViewModel. FragmentDetailBindingImpl builds the view array and passes the views
 * through this constructor. It implements setViewModel to set dirty bits and schedule a rebind,
 * and its executeBindings then reads mViewModel to fill the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.detail.ContentDetailViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import mini.tools.minecraftbuildings.presentation.widget.DownloadView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
    /**
     * Set by setViewModel and read by FragmentDetailBindingImpl.executeBindings. When it is null,
     * that pass hides the favorite icon and action button and passes null to the download view,
     * image loader and toolbar title.
     */
    public ContentDetailViewModel mViewModel;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final DownloadView downloadView;
    @NonNull
    public final AppCompatImageView ivFavorite;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final AppCompatImageView favoriteIcon;
    @NonNull
    public final RecyclerView guideList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatTextView tvRemoveAds;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatTextView updatedText;

    @NonNull
    public final View background;

    public FragmentDetailBinding(Object bindingComponent, View root, FrameLayout adContainer, DownloadView downloadView,
                                 AppCompatImageView ivFavorite, ShapeableImageView thumbnail,
                                 AppCompatImageView favoriteIcon, RecyclerView guideList,
                                 Toolbar toolbar, AppCompatTextView titleText, MaterialButton actionButton,
                                 AppCompatTextView tvRemoveAds, AppCompatTextView sizeText, AppCompatTextView updatedText,
                                 View background) {
        // Two observable slots are reserved: slot 0 for the limited-usage LiveData and slot 1 for
        // the content LiveData, matching the ids the subclass passes to
        // updateLiveDataRegistration.
        super(root, 2, bindingComponent);
        this.adContainer = adContainer;
        this.downloadView = downloadView;
        this.ivFavorite = ivFavorite;
        this.thumbnail = thumbnail;
        this.favoriteIcon = favoriteIcon;
        this.guideList = guideList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.tvRemoveAds = tvRemoveAds;
        this.sizeText = sizeText;
        this.updatedText = updatedText;
        this.background = background;
    }

    /**
     * In FragmentDetailBindingImpl this stores the model, sets dirty bit 0x4 and requests a
     * rebind, so the views change on the next binding pass rather than within this call.
     */
    public abstract void setViewModel(@Nullable ContentDetailViewModel viewModel);
}
