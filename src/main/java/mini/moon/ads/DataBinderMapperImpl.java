/*
 * Maps layout resource ids to the data-binding classes built for this module's three rewarded-ads
 * layouts. A static SparseIntArray turns each layout resource id into a local index from 1 to 3.
 * getDataBinder looks that index up, checks the root view's tag against the expected tag string
 * and constructs the matching binding. collectDependencies lists the base adapters mapper and the
 * iapv4 mapper as the other mappers this one depends on.
 */
package mini.moon.ads;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import databinding.MiniRewardedAdsMainFragmentBindingImpl;
import databinding.MiniRewardedAdsResultActivityBindingImpl;
import databinding.MiniRewardedAdsSuggestionDialogFragmentBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_MINIREWARDEDADSMAINFRAGMENT = 1;
    private static final int LAYOUT_MINIREWARDEDADSRESULTACTIVITY = 2;
    private static final int LAYOUT_MINIREWARDEDADSSUGGESTIONDIALOGFRAGMENT = 3;
    /**
     * Maps a layout resource id to a local index. SparseIntArray.get returns 0 for any id not put
     * here, and getDataBinder reads 0 as "not one of these layouts".
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 3 matches the three entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.mini_rewarded_ads_main_fragment, 1);
        sparseIntArray.put(R.layout.mini_rewarded_ads_result_activity, 2);
        sparseIntArray.put(R.layout.mini_rewarded_ads_suggestion_dialog_fragment, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new mini.moon.iapv4.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id not registered here, such as one from another module, this is 0. The
        // method then skips every check and returns null.
        int localizedLayoutId = (layoutIds.get(layoutId));
        if (localizedLayoutId > 0) {
            // A known layout whose root view has no tag is an error here, not a null result.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_MINIREWARDEDADSMAINFRAGMENT: {
                    // The tag must match exactly, including the _0 suffix. A known layout id with
                    // any other tag throws instead of returning null.
                    if ("layout/mini_rewarded_ads_main_fragment_0".equals(tag)) {
                        return new MiniRewardedAdsMainFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mini_rewarded_ads_main_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MINIREWARDEDADSRESULTACTIVITY: {
                    if ("layout/mini_rewarded_ads_result_activity_0".equals(tag)) {
                        return new MiniRewardedAdsResultActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mini_rewarded_ads_result_activity is invalid. Received: " + tag);
                }
                case LAYOUT_MINIREWARDEDADSSUGGESTIONDIALOGFRAGMENT: {
                    if ("layout/mini_rewarded_ads_suggestion_dialog_fragment_0".equals(tag)) {
                        return new MiniRewardedAdsSuggestionDialogFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mini_rewarded_ads_suggestion_dialog_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Null means the layout id is not one of this module's three.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-view binding exists here. The method returns null for an empty array, an
        // unknown layout, or a tagged first view. Only a known layout whose first view lacks a tag
        // reaches the throw.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
