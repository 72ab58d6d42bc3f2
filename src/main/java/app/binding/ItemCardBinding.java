/*
 * Exposes a category card's views and declares setModel for binding a CategoryUiModel to them.
 * ItemCardBindingImpl stores the model in mModel. On its binding pass, it sets the icons' and
 * badge's visibility and the title text from that model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.model.CategoryUiModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Null is allowed. The binding pass then hides the flagged icons and badge and passes null as
     * the title.
     */
    public CategoryUiModel mModel;
    @NonNull
    public final CardView card;
    @NonNull
    public final ShapeableImageView ivAppIcon;
    @NonNull
    public final AppCompatImageView selectedIcon;
    @NonNull
    public final AppCompatImageView newIcon;
    @NonNull
    public final AppCompatTextView badge;
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final View overlay;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemCardBinding(Object bindingComponent, View root, CardView card, ShapeableImageView ivAppIcon,
                           AppCompatImageView selectedIcon, AppCompatImageView newIcon,
                           AppCompatTextView badge, AppCompatTextView title, View overlay) {
        // Zero observable slots: the model is a plain field, so changes inside it are not watched.
        super(root, 0, bindingComponent);
        this.card = card;
        this.ivAppIcon = ivAppIcon;
        this.selectedIcon = selectedIcon;
        this.newIcon = newIcon;
        this.badge = badge;
        this.title = title;
        this.overlay = overlay;
    }

    /**
     * Takes effect on the next binding pass, not during this call.
     */
    public abstract void setModel(@Nullable CategoryUiModel model);
}
