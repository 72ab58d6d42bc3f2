package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the install guide screen's views. There are no bound variables, so nothing here changes
 * after construction.
 */
public abstract class InstallGuideBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final MaterialButton installButton;
  @NonNull
  public final MaterialButton openButton;
  @NonNull
  public final RecyclerView guideList;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppCompatTextView description;

  public InstallGuideBindingBase(final Object _bindingComponent,
      final View _root, final FrameLayout frame, final MaterialButton installButton,
      final MaterialButton openButton, final RecyclerView guideList, final Toolbar toolbar,
      final AppCompatTextView description) {
    // Passes 0 because InstallGuideBinding registers no observable.
    super(_root, 0, _bindingComponent);
    this.frame = frame;
    this.installButton = installButton;
    this.openButton = openButton;
    this.guideList = guideList;
    this.toolbar = toolbar;
    this.description = description;
  }
}
