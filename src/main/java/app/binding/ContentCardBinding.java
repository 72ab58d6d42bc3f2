/*
 * Binds a content card layout to a HomeUiModel item and an icon drawable. It loads the item's
 * thumbnail into the image view, sets the title's visibility from the item's ad flag and puts the
 * item's name in the subtitle. Each setter stores its value in a base-class field, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object's lock and updates only the views whose inputs changed. Bit 0x1 marks the item, 0x2 the
 * icon and 0x4 the first full bind queued by the constructor.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import buildings.minecraft.pe.free.R;

import app.adapters.TextBindingAdapters;
import app.ui.model.HomeUiModel;
import app.view.ViewExtensionsKt;

public final class ContentCardBinding extends ContentCardBindingBase {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    // viewBackground has no binding expression, so it is found by id and stored at index 4 of the
    // array mapBindings returns. The image, title and subtitle at indices 1 to 3 and the root at 0
    // are located through their layout tags instead.
    viewIndexMap.put(R.id.viewBackground, 4);
  }

  /**
   * Pending-change bits, read and written only inside synchronized(this); any nonzero value means
   * a rebind is still owed.
   */
  public long dirtyFlags = -1;

  public ContentCardBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 5, viewIndexMap));
  }

  // bindings holds the layout's views at the indices given by viewIndexMap
  private ContentCardBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[4]);
    this.image.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Marks the initial bind, so the first executeBindings fills every view even if no setter
        // has been called.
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
  public void setItem(@Nullable final HomeUiModel item) {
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
    HomeUiModel item = this.item;
    Drawable icon = this.icon;
    String itemThumbnailUrl = null;
    boolean itemIsAd = false;
    // Bits 0x1 and 0x4 (mask 0x5) mean the item changed or this is the first bind. Example: after
    // only setIconSource, dirtyFlags is 0x2, so changed is 0x2 and the image reloads with the
    // item's current thumbnail URL and the new icon. The 0x5 test fails, so the title and subtitle
    // keep their state.
    long changed = dirtyFlags & 0x7L;
    String itemName;

    if (changed != 0) {
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            itemName = item.getName();
            itemIsAd = item.isAd();
        } else {
            itemName = null;
        }
        if (item != null) {
            itemThumbnailUrl = item.getThumbnailUrl();
        }
    } else {
        itemName = null;
    }
    if (changed != 0) {
      ViewExtensionsKt.loadImage(this.image, itemThumbnailUrl, icon);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewExtensionsKt.setVisible(this.title, itemIsAd);
      TextBindingAdapters.setText(this.subtitle, itemName);
    }
  }
}
