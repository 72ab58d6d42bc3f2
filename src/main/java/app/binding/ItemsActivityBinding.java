/*
 * Binds a layout holding a toolbar, an item list and an ad container, with no bound variables. The
 * constructor maps the views, queues one initial bind as bit 0x1 and hands the views to
 * ActivityListBinding. executeBindings only clears the bits, so no view is altered.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buildings.minecraft.pe.free.R;

public final class ItemsActivityBinding extends ActivityListBinding {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.rcvItems, 2);
    // These indices must agree with the casts in the constructor: 1 is the Toolbar, 2 the
    // RecyclerView and 3 the FrameLayout, while the root ConstraintLayout sits at 0.
    viewIndexMap.put(R.id.ad_container, 3);
  }

  public long dirtyFlags = -1;

  public ItemsActivityBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 4, viewIndexMap));
  }

  // bindings holds the layout's views at the indices given by viewIndexMap
  private ItemsActivityBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[3], (RecyclerView) bindings[2], (Toolbar) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields exist, so changes never trigger a rebind.
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
