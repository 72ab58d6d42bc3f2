/*
 * Binds a guide step row to a GuideUiModel item and an icon drawable. The image view is shown only
 * when the item has an image URL, and it is loaded with that URL and the icon. Each setter stores
 * its value in a base-class field, sets bit 0x1 for the item or 0x2 for the icon and requests a
 * rebind. executeBindings takes and clears the bits under the lock; bit 0x4 is the initial bind.
 * The step text and button are only exposed, never written here.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import buildings.minecraft.pe.free.R;

import com.google.android.material.button.MaterialButton;

import app.ui.model.GuideUiModel;
import app.view.ViewExtensionsKt;

public final class StepItemBinding extends StepItemBindingBase {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.tvStep, 2);
    // The root at 0 and the image at 1 are found through their layout tags; tvStep and button have
    // no expressions and are looked up by id.
    viewIndexMap.put(R.id.button, 3);
  }

  public long dirtyFlags = -1;

  public StepItemBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 4, viewIndexMap));
  }

  // bindings holds the layout's views at the indices given by viewIndexMap
  private StepItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    this.image.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setIconSource(@Nullable final Drawable iconSource) {
    this.icon = iconSource;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable final GuideUiModel item) {
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }


  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String itemImageUrl = null;
    GuideUiModel item = this.item;
    Drawable icon = this.icon;
    boolean itemImageUrlNotNull = false;
    long itemOrIconChanged = dirtyFlags & 0x7L;

    if (itemOrIconChanged != 0) {
      if (item != null) {
        itemImageUrl = item.getImageUrl();
      }
      // Visibility is recomputed only for item or initial changes (mask 0x5). A null item, or one
      // with a null URL, leaves the flag false and hides the image.
      if ((dirtyFlags & 0x5L) != 0 && itemImageUrl != null) {
        itemImageUrlNotNull = true;
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewExtensionsKt.setVisible(image, itemImageUrlNotNull);
    }
    // Example: after only setIconSource, dirtyFlags is 0x2, so visibility keeps its last value and
    // the image reloads with the current item's URL and the new icon.
    if (itemOrIconChanged != 0) {
      ViewExtensionsKt.loadImage(image, itemImageUrl, icon);
    }
  }
}
