/*
 * Exposes a content item's card views and declares setContent for binding a ContentUiModel.
 * ItemContentBindingImpl stores the model in mContent. On its binding pass, it sets visibility,
 * the image and the text from that model, using one extra container view that it holds itself.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mini.tools.minecraftbuildings.presentation.model.ContentUiModel;

public abstract class ItemContentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Null is allowed. The binding pass then hides the price and ad views, keeps the container
     * visible and passes null as the image URL and name.
     */
    public ContentUiModel mContent;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View overlay;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemContentBinding(Object bindingComponent, View root, CardView cardView, AppCompatImageView thumbnail,
                              AppCompatImageView icon, RelativeLayout rlContainer, AppCompatTextView titleText,
                              AppCompatTextView subtitleText, View overlay) {
        // Zero observable slots: changes inside the model are not watched, only replacement
        // through setContent.
        super(root, 0, bindingComponent);
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.rlContainer = rlContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlay = overlay;
    }

    /**
     * Takes effect on the next binding pass, not during this call.
     */
    public abstract void setContent(@Nullable ContentUiModel content);
}
