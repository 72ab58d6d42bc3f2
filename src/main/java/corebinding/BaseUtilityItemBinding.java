/*
 * Binds one UtilityUiModel to an icon and a text view. The constructor maps the row and both
 * views, marks the initial-bind bit, and requests a rebind. setItem stores the model and adds the
 * item bit. executeBindings clears the flags and, when either bit was set and a model exists,
 * writes the icon resource and the text through TextBindingAdapters. inflate builds the binding
 * from the layout.
 */
package corebinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.actions.UtilityUiModel;
import app.adapters.TextBindingAdapters;


/**
 * Binding of layout base_utility_item: the views that its users read, and item.
 */
public class BaseUtilityItemBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two child views need ids. The row itself, clRoot, is read from slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.core.R.id.ivIcon, 1);
        sViewsWithIds.put(mini.moon.core.R.id.tvText, 2);
    }

    @NonNull
    public final LinearLayout clRoot;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvText;
    @Nullable
    public UtilityUiModel mItem;

    private long mDirtyFlags = -1L;

    public BaseUtilityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root in slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(root, 3, sViewsWithIds));
    }

    private BaseUtilityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.clRoot = (LinearLayout) bindings[0];
        this.ivIcon = (AppCompatImageView) bindings[1];
        this.tvText = (AppCompatTextView) bindings[2];
        this.clRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is a construction bit, separate from 0x1 for the item, so the first pass has a
            // bit set even before setItem.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(@Nullable UtilityUiModel item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing in 0x1 keeps any pending bit. For example, 0x2 from construction becomes 0x3
            // and stays until the next pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            mDirtyFlags = 0;
        }
        // A setItem after the reset sets 0x1 again, so its model is bound on a later pass at the
        // latest.
        UtilityUiModel item = mItem;
        // Mask 0x3 covers both bits, so flags 0x1, 0x2 or 0x3 all bind. A null item skips binding,
        // and the views keep their last icon and text.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            ivIcon.setImageResource(item.getIconRes());
            TextBindingAdapters.setText(tvText, item.getText());
        }
    }

    @NonNull
    public static BaseUtilityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The view is built from base_utility_item. attachToRoot decides whether it is added to
        // root.
        return DataBindingUtil.inflate(inflater, mini.moon.core.R.layout.base_utility_item, root, attachToRoot);
    }
}
