/*
 * Holds the install-guide views the screen uses: the ad container, the two buttons, the guide
 * list, the toolbar and a description text view. The subclass constructor assigns each one once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class InstallGuideBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final MaterialButton btnInstall;
  @NonNull
  public final MaterialButton btnOpenMinecraft;
  @NonNull
  public final RecyclerView guideList;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Filled from the view with id tvDescription at index 4, not from tvInstallDescription.
   */
  @NonNull
  public final AppCompatTextView description;

  public InstallGuideBindingBase(final Object _bindingComponent,
      final View _root, final FrameLayout adContainer, final MaterialButton btnInstall,
      final MaterialButton btnOpenMinecraft, final RecyclerView guideList, final Toolbar toolbar,
      final AppCompatTextView description) {
    // Zero observable local fields, matching a subclass that registers nothing and returns false
    // from onFieldChange.
    super(_root, 0, _bindingComponent);
    this.adContainer = adContainer;
    this.btnInstall = btnInstall;
    this.btnOpenMinecraft = btnOpenMinecraft;
    this.guideList = guideList;
    this.toolbar = toolbar;
    this.description = description;
  }
}
