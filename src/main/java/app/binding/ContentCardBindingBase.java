/*
 * Declares the content card's views and its two bound variables, item and icon. The subclass
 * supplies the image, title, subtitle and background views found in the layout and implements the
 * setters that write item and icon.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.model.HomeUiModel;

public abstract class ContentCardBindingBase extends ViewDataBinding {
  public static final int rootVersion;

  static {
    rootVersion = 0;
  }

  public abstract void setItem(@Nullable HomeUiModel item);
  public abstract void setIconSource(@Nullable Drawable icon);

  @NonNull
  public final AppCompatImageView image;
  @NonNull
  public final AppCompatTextView title;
  @NonNull
  public final AppCompatTextView subtitle;
  @NonNull
  public final View background;
  public HomeUiModel item;
  public Drawable icon;

  public ContentCardBindingBase(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final AppCompatImageView image, final AppCompatTextView title,
      final AppCompatTextView subtitle, final View background) {
    // Registers zero observable local fields, so the subclass's onFieldChange never has an id to
    // react to and views change only through the setters.
    super(_root, 0, _bindingComponent);
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.background = background;
  }
}
