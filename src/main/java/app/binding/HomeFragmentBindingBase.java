/*
 * Declares the home screen binding's view references and its one bound variable, the
 * HomeViewModel, leaving setViewModel to the subclass. The subclass constructor fills each final
 * view field from the array mapBindings built. Of these views, only switchControl is written by
 * executeBindings; the rest are for the fragment to use directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import home.HomeViewModel;

public abstract class HomeFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final AppCompatTextView edtSearchInput;
  @NonNull
  public final AppCompatImageView ivSearch;
  @NonNull
  public final BottomNavigationView navigation;
  @NonNull
  public final RecyclerView itemsList;
  @NonNull
  public final RecyclerView recommendedList;
  @NonNull
  public final ShimmerFrameLayout shimmer;
  @NonNull
  public final SwitchMaterial switchControl;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppCompatTextView tvSeeAllRecommendedList;
  /**
   * Normally set through setViewModel, which also marks it dirty; assigning this field directly
   * stores the value without scheduling any rebind.
   */
  public HomeViewModel viewModel;

  public HomeFragmentBindingBase(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final FrameLayout adContainer, final AppCompatTextView edtSearchInput,
      final AppCompatImageView ivSearch, final BottomNavigationView navigation,
      final RecyclerView itemsList, final RecyclerView recommendedList,
      final ShimmerFrameLayout shimmer, final SwitchMaterial switchControl, final Toolbar toolbar,
      final AppCompatTextView tvSeeAllRecommendedList) {
    // Reserves one observable local field slot, the slot 0 the subclass uses to observe the
    // hideUnsupportedContent LiveData.
    super(_root, 1, _bindingComponent);
    this.adContainer = adContainer;
    this.edtSearchInput = edtSearchInput;
    this.ivSearch = ivSearch;
    this.navigation = navigation;
    this.itemsList = itemsList;
    this.recommendedList = recommendedList;
    this.shimmer = shimmer;
    this.switchControl = switchControl;
    this.toolbar = toolbar;
    this.tvSeeAllRecommendedList = tvSeeAllRecommendedList;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
