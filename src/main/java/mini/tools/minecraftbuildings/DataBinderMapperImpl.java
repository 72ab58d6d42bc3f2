/*
 * Resolves an inflated layout to its data-binding object. A static table turns each of twelve
 * layout resource ids into a small internal code, and the two getDataBinder overloads switch on
 * that code, check the root view's tag and construct the matching binding class. The single-view
 * overload handles all twelve layouts. The view-array overload handles only download_view, whose
 * binding takes a View array; for that layout the single-view path wraps its view in a one-element
 * array. Both overloads read only the table filled once in the static initializer, while
 * collectDependencies hands back four further mappers from the library and sibling packages.
 */
package mini.tools.minecraftbuildings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemCardBindingImpl;
import app.binding.FragmentDetailBindingImpl;
import app.binding.FragmentListBindingImpl;
import app.binding.ItemContentBindingImpl;
import app.binding.ItemProgressBindingImpl;
import app.binding.ItemsActivityBinding;
import app.binding.StepItemBinding;
import app.binding.HomeFragmentBinding;
import app.binding.ContentCardBinding;
import app.binding.InstallGuideBinding;
import app.binding.TextOnlyBinding;
import app.binding.ItemsFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 so that 0, which SparseIntArray.get returns for an absent key, can
   * stand for a layout this mapper does not handle.
   */
  private static final int LAYOUT_CATEGORYITEM = 1;

  private static final int LAYOUT_CONTENTDETAILFRAGMENT = 2;

  private static final int LAYOUT_CONTENTLISTFRAGMENT = 3;

  private static final int LAYOUT_CONTENTLISTITEM = 4;

  private static final int LAYOUT_DOWNLOADVIEW = 5;

  private static final int LAYOUT_GUIDEFRAGMENT = 6;

  private static final int LAYOUT_GUIDEITEM = 7;

  private static final int LAYOUT_HOMEFRAGMENT = 8;

  private static final int LAYOUT_HOMEITEM = 9;

  private static final int LAYOUT_MINECRAFTLAUNCHERFRAGMENT = 10;

  private static final int LAYOUT_PACKHEADERITEM = 11;

  private static final int LAYOUT_PACKSFRAGMENT = 12;

  /**
   * The initial capacity of 12 matches the twelve entries put below, so filling the table needs no
   * growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_detail_fragment, LAYOUT_CONTENTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_list_fragment, LAYOUT_CONTENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_list_item, LAYOUT_CONTENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_view, LAYOUT_DOWNLOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_fragment, LAYOUT_GUIDEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_item, LAYOUT_GUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item, LAYOUT_HOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minecraft_launcher_fragment, LAYOUT_MINECRAFTLAUNCHERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_header_item, LAYOUT_PACKHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packs_fragment, LAYOUT_PACKSFRAGMENT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table, such as a layout from another package, comes back as 0, fails
    // the > 0 test and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry its "layout/<name>_0" tag on the root view; a missing tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.home_fragment maps to 8, so the tag must equal
      // "layout/home_fragment_0" and a HomeFragmentBinding is returned. Any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYITEM: {
          if("layout/category_item_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTDETAILFRAGMENT: {
          if("layout/content_detail_fragment_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLISTFRAGMENT: {
          if("layout/content_list_fragment_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLISTITEM: {
          if("layout/content_list_item_0".equals(tag)) {
            return new ItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADVIEW: {
          if("layout/download_view_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root view is wrapped in
            // a one-element array.
            return new ItemProgressBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for download_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEFRAGMENT: {
          if("layout/guide_fragment_0".equals(tag)) {
            return new ItemsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEITEM: {
          if("layout/guide_item_0".equals(tag)) {
            return new StepItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEM: {
          if("layout/home_item_0".equals(tag)) {
            return new ContentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECRAFTLAUNCHERFRAGMENT: {
          if("layout/minecraft_launcher_fragment_0".equals(tag)) {
            return new InstallGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for minecraft_launcher_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKHEADERITEM: {
          if("layout/pack_header_item_0".equals(tag)) {
            return new TextOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pack_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKSFRAGMENT: {
          if("layout/packs_fragment_0".equals(tag)) {
            return new ItemsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for packs_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId absent from the table, because every code the table holds, 1
    // through 12, has its own case that returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed to the binding
      // without inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only download_view is accepted here, so any other known layout leaves the switch and
      // returns null, even after its tag was read and found non-null.
      switch(localizedLayoutId) {
        case  LAYOUT_DOWNLOADVIEW: {
          if("layout/download_view_0".equals(tag)) {
            return new ItemProgressBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for download_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added, and each call builds new instances rather than
    // reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new mini.moon.ads.DataBinderMapperImpl());
    result.add(new mini.moon.core.DataBinderMapperImpl());
    result.add(new mini.moon.iapv4.DataBinderMapperImpl());
    return result;
  }
}
