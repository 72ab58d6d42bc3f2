/*
 * Declares the single text view and the bound Header item for the text-only layout. The subclass
 * implements setItem, which also marks the item dirty, whereas writing the item field directly
 * schedules nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.model.ListItem.Header;

public abstract class TextOnlyBindingBase extends ViewDataBinding {
  public static final int rootVersion;

  static {
    rootVersion = 0;
  }

  public abstract void setItem(@Nullable Header item);

  @NonNull
  public final AppCompatTextView description;
  public Header item;

  public TextOnlyBindingBase(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final AppCompatTextView description) {
    super(_root, 0, _bindingComponent);
    this.description = description;
  }
}
