/*
 * Shows a Header's title string resource in a single text view. setItem stores the item, sets bit
 * 0x1 and requests a rebind, and the constructor queues bit 0x2 so the first pass runs even with
 * no item. mapBindings gets no id map because both views, the root at index 0 and the text at 1,
 * are located through their layout tags.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.ui.model.ListItem.Header;

public final class TextOnlyBinding extends TextOnlyBindingBase {
  public long dirtyFlags = -1;

  public TextOnlyBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(root, 2, null));
  }

  // bindings holds the layout's views in layout order
  private TextOnlyBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.description.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x2L;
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
  public void setItem(@Nullable final Header item) {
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
    Header item = this.item;

    // Runs for a new item or the first bind. When the item or its title resource is null, the text
    // is set to an empty string so earlier text does not remain. Example: the constructor's 0x2
    // pass with no item yet leaves the view empty.
    if ((dirtyFlags & 0x3L) != 0) {
      TextView description = this.description;
      Integer textResId = item != null ? item.getTitleRes() : null;
      if (textResId != null) {
        description.setText(textResId.intValue());
      } else {
        description.setText("");
      }
    }
  }
}
