/*
 * Maps a fragment's toolbar, item list and ad container by id into a 4-slot array and passes them
 * to ItemsFragmentBindingBase as adContainer, list and toolbar. Beyond that it only tracks one
 * initial bind, bit 0x1, which executeBindings clears without touching any view.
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

public final class ItemsFragmentBinding extends ItemsFragmentBindingBase {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.rcvItems, 2);
    // Index 0 is the root ConstraintLayout, found through its tag. A new id added here needs a
    // larger count than 4 in the mapBindings call below.
    viewIndexMap.put(R.id.ad_container, 3);
  }

  public long dirtyFlags = -1;

  public ItemsFragmentBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 4, viewIndexMap));
  }

  // bindings holds the layout's views at the indices given by viewIndexMap
  private ItemsFragmentBinding(final DataBindingComponent bindingComponent, final View root,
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
    // Returning false means no field change ever schedules a rebind.
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
