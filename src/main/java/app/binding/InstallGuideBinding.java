/*
 * Exposes the install-guide screen's views, with no bound variables or expressions. The
 * constructor maps the layout's views by id and queues one initial bind with bit 0x1.
 * executeBindings only clears that bit, so hasPendingBindings turns false after the first pass and
 * the binding never changes a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import buildings.minecraft.pe.free.R;

import com.google.android.material.button.MaterialButton;

public final class InstallGuideBinding extends InstallGuideBindingBase {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.toolbar, 1);
    viewIndexMap.put(R.id.tvInstallDescription, 2);
    viewIndexMap.put(R.id.btnInstall, 3);
    viewIndexMap.put(R.id.tvDescription, 4);
    viewIndexMap.put(R.id.btnOpenMinecraft, 5);
    viewIndexMap.put(R.id.rcvGuide, 6);
    // These ids fill indices 1 to 7 of the 8-slot array mapBindings returns, with the root at 0.
    // The constructor picks views from that array by the same numbers, so the map and the casts
    // must change together.
    viewIndexMap.put(R.id.ad_container, 7);
  }

  public long dirtyFlags = -1;

  public InstallGuideBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 8, viewIndexMap));
  }

  // bindings holds the layout's views at the indices given by viewIndexMap
  private InstallGuideBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[7], (MaterialButton) bindings[3], (MaterialButton) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[1], (AppCompatTextView) bindings[4]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Leaves one pending bit so the first pass runs; executeBindings clears it.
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
    // Nothing is observed, so no field change ever needs a rebind.
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
