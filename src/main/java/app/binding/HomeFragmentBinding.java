/*
 * Keeps the home screen's switch in step with the view model's hideUnsupportedContent LiveData and
 * exposes the screen's other views without binding them. Setting the view model marks bit 0x2 and
 * requests a rebind. executeBindings then reads the LiveData, registers it as observed local field
 * 0 and copies its value into the switch. Later value changes come back through onFieldChange,
 * which marks bit 0x1 so the next executeBindings rereads the value; bit 0x4 is the constructor's
 * initial full bind.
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

import buildings.minecraft.pe.free.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import home.HomeViewModel;

public final class HomeFragmentBinding extends HomeFragmentBindingBase {
  @Nullable
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.toolbar, 2);
    viewIndexMap.put(R.id.clSearchInput, 3);
    viewIndexMap.put(R.id.edtSearchInput, 4);
    viewIndexMap.put(R.id.ivSearch, 5);
    viewIndexMap.put(R.id.navigationView, 6);
    viewIndexMap.put(R.id.tvRecommended, 7);
    viewIndexMap.put(R.id.tvSeeAllRecommendedList, 8);
    viewIndexMap.put(R.id.shimmerFrameLayout, 9);
    viewIndexMap.put(R.id.rcvRecommendedContentList, 10);
    viewIndexMap.put(R.id.tvMenu, 11);
    viewIndexMap.put(R.id.rcvItems, 12);
    // Views without binding expressions are looked up by id into these indices. The root at 0 and
    // the switch at 1 are located through their layout tags instead, which is why those two tags
    // are cleared in the constructor.
    viewIndexMap.put(R.id.ad_container, 13);
  }

  public long dirtyFlags = -1;

  public HomeFragmentBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 14, viewIndexMap));
  }

  // bindings holds the layout's views at the indices given by viewIndexMap
  private HomeFragmentBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[13], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[5], (BottomNavigationView) bindings[6], (RecyclerView) bindings[12], (RecyclerView) bindings[10], (ShimmerFrameLayout) bindings[9], (SwitchMaterial) bindings[1], (Toolbar) bindings[2], (AppCompatTextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.switchControl.setTag(null);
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
  public void setViewModel(@Nullable final HomeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Only local field 0, the hideUnsupportedContent LiveData registered in executeBindings, is
    // observed; any other id is reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelHideUnsupportedContent((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelHideUnsupportedContent(
      LiveData<Boolean> viewModelHideUnsupportedContent, int fieldId) {

    switch (fieldId) {
      // field id 0 stands for a change of the whole value
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Returning true tells the base class the change matters, so it schedules a rebind that
        // applies the new value to the switch.
        return true;
      }
    }
    return false;
  }


  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomeViewModel viewModel = this.viewModel;
    boolean viewModelHideUnsupportedContentValue = false;
    long changed = dirtyFlags & 0x7L;

    if (changed != 0) {
        Boolean viewModelHideUnsupportedContentGet = null;
        LiveData<Boolean> viewModelHideUnsupportedContent;
        if (viewModel != null) {
            viewModelHideUnsupportedContent = viewModel.getHideUnsupportedContent();
        } else {
            viewModelHideUnsupportedContent = null;
        }
        // Replaces whatever LiveData was observed under id 0. Passing null when the view model is
        // null drops the old observation, so a discarded view model no longer triggers rebinds.
        // LiveData updates are delivered only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, viewModelHideUnsupportedContent);

        if (viewModelHideUnsupportedContent != null) {
            viewModelHideUnsupportedContentGet = viewModelHideUnsupportedContent.getValue();
        }
        // A missing view model, a missing LiveData or a null value all fall through to false. For
        // example, a LiveData still holding null leaves the switch unchecked.
        if (viewModelHideUnsupportedContentGet != null) {
            viewModelHideUnsupportedContentValue = viewModelHideUnsupportedContentGet;
        }
    }
    if (changed != 0) {
      SwitchMaterial switchControl = this.switchControl;
      // Writing only when the state differs skips a setChecked call for a value the switch already
      // shows.
      if (switchControl.isChecked() != viewModelHideUnsupportedContentValue) {
        switchControl.setChecked(viewModelHideUnsupportedContentValue);
      }
    }
  }
}
