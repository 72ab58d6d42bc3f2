/*
 * Declares the step row's views and its two bound variables, item and icon, which the subclass
 * writes through its setters before scheduling a rebind. Assigning these public fields directly
 * stores a value without marking it dirty.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.model.GuideUiModel;

public abstract class StepItemBindingBase extends ViewDataBinding {
  public static final int rootVersion;

  static {
    rootVersion = 0;
  }

  public abstract void setItem(@Nullable GuideUiModel item);
  public abstract void setIconSource(@Nullable Drawable icon);

  @NonNull
  public final MaterialButton button;
  @NonNull
  public final AppCompatImageView image;
  @NonNull
  public final AppCompatTextView text;
  public GuideUiModel item;
  public Drawable icon;

  public StepItemBindingBase(@Nullable final Object _bindingComponent, @NonNull final View _root,
      final MaterialButton button, final AppCompatImageView image, final AppCompatTextView text) {
    // No observable local fields are registered, so only the setters can start a rebind.
    super(_root, 0, _bindingComponent);
    this.button = button;
    this.image = image;
    this.text = text;
  }
}
