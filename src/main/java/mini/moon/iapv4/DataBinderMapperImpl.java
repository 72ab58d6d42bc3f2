/*
 * Turns this module's five layout ids into their generated binding objects for Android data
 * binding. A static block loads a SparseIntArray that maps each layout resource id to an internal
 * code from 1 to 5. getDataBinder looks up the requested id, checks that the root view carries the
 * expected tag string, and constructs the matching binding. Ids missing from the table produce
 * null rather than an error. collectDependencies adds only the base adapters mapper.
 */
package mini.moon.iapv4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import iapbinding.ActivityPurchaseBinding;
import iapbinding.DialogPurchaseBinding;
import iapbinding.ItemFeatureUnlockViewBinding;
import iapbinding.ItemPurchaseValueViewBinding;
import iapbinding.UpgradePremiumSuccessDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPURCHASE = 1;

  private static final int LAYOUT_DIALOGPURCHASE = 2;

  private static final int LAYOUT_ITEMFEATUREUNLOCKVIEW = 3;

  private static final int LAYOUT_ITEMPURCHASEVALUEVIEW = 4;

  private static final int LAYOUT_UPGRADEPREMIUMSUCCESSDIALOG = 5;

  /**
   * Keys are this module's R.layout values and values are the internal codes; the static
   * initializer fills it during class loading, so it is complete before any lookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase, LAYOUT_DIALOGPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_unlock_view, LAYOUT_ITEMFEATUREUNLOCKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_value_view, LAYOUT_ITEMPURCHASEVALUEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_premium_success_dialog, LAYOUT_UPGRADEPREMIUMSUCCESSDIALOG);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 when layoutId is not a key, and the codes start at 1, so the test below
    // separates known layouts from any other id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPURCHASE: {
          // Only the exact string for this layout matches; for example, a view tagged
          // "layout/dialog_purchase_0" that arrives with the activity_purchase id reaches this
          // case and throws below.
          if ("layout/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASE: {
          if ("layout/dialog_purchase_0".equals(tag)) {
            return new DialogPurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREUNLOCKVIEW: {
          if ("layout/item_feature_unlock_view_0".equals(tag)) {
            return new ItemFeatureUnlockViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_unlock_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASEVALUEVIEW: {
          if ("layout/item_purchase_value_view_0".equals(tag)) {
            return new ItemPurchaseValueViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_value_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADEPREMIUMSUCCESSDIALOG: {
          if ("layout/upgrade_premium_success_dialog_0".equals(tag)) {
            return new UpgradePremiumSuccessDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_premium_success_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // Returns null for an empty array before views[0] could raise ArrayIndexOutOfBoundsException.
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
    // Even once the first view's tag is confirmed non-null, the result is null, since no case maps
    // these layouts to a binding over several root views.
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
