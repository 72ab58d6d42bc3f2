package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the adContainer, list and toolbar. There are no bound variables, so these are the whole state.
 */
public abstract class ItemsFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final Toolbar toolbar;

  public ItemsFragmentBindingBase(final Object _bindingComponent,
      final View _root, final FrameLayout adContainer, final RecyclerView list,
      final Toolbar toolbar) {
    // Passes 0 because no observable is registered.
    super(_root, 0, _bindingComponent);
    this.adContainer = adContainer;
    this.list = list;
    this.toolbar = toolbar;
  }
}
