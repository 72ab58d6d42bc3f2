/*
 * Maps this module's layout resource ids to their generated binding classes for Android data
 * binding. Each layout id is translated through a lookup table to a small internal number. That
 * number selects the binding to build once the root view's tag has been checked. The table is
 * filled in the static block when the class loads, before either getDataBinder overload can run.
 * collectDependencies gives the data-binding runtime the mappers of other modules to consult as
 * well.
 */
package mini.moon.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import corebinding.BaseSplashActivityBinding;
import corebinding.BaseUtilityFragmentBinding;
import corebinding.BaseUtilityItemBinding;
import corebinding.CoreContainerFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean an unknown layout.
   */
  private static final int LAYOUT_BASESPLASHACTIVITY = 1;

  private static final int LAYOUT_BASEUTILITYFRAGMENT = 2;

  private static final int LAYOUT_BASEUTILITYITEM = 3;

  private static final int LAYOUT_COREFRAGMENTCONTAINER = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_splash_activity, LAYOUT_BASESPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_utility_fragment, LAYOUT_BASEUTILITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_utility_item, LAYOUT_BASEUTILITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_container_fragment, LAYOUT_COREFRAGMENTCONTAINER);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.base_utility_item gives 3 and reaches the LAYOUT_BASEUTILITYITEM case,
    // while a layout id not put in the table gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For a known layout the result is either the binding or an exception: a tag that is present
      // but differs from the expected string throws IllegalArgumentException rather than returning
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_BASESPLASHACTIVITY: {
          if ("layout/base_splash_activity_0".equals(tag)) {
            return new BaseSplashActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEUTILITYFRAGMENT: {
          if ("layout/base_utility_fragment_0".equals(tag)) {
            return new BaseUtilityFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_utility_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEUTILITYITEM: {
          if ("layout/base_utility_item_0".equals(tag)) {
            return new BaseUtilityItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_utility_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COREFRAGMENTCONTAINER: {
          if ("layout/core_container_fragment_0".equals(tag)) {
            return new CoreContainerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for core_container_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // An empty array returns null here, before views[0] is read and would throw.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several views, so even a tagged view of a known layout
    // ends in null.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new mini.moon.ads.DataBinderMapperImpl());
    result.add(new mini.moon.iapv4.DataBinderMapperImpl());
    return result;
  }
}
