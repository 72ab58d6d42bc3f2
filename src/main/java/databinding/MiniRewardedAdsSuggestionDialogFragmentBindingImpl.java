/*
 * Holds the views of the rewarded-ads suggestion dialog layout and registers itself on the
 * layout's root so Data Binding can find it. The public constructor maps the inflated tree into a
 * six-slot array and passes slots 1 to 5 to the base binding. Slots 1 to 4 are found through the
 * id table, and slot 5 has no entry there. No view gets a value bound: the dirty flags only track
 * whether the one scheduled initial bind has run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout mini_rewarded_ads_suggestion_dialog_fragment: the views that its users read.
 */
public final class MiniRewardedAdsSuggestionDialogFragmentBindingImpl extends MiniRewardedAdsSuggestionDialogFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the mapBindings array; for example, btnWatch lands in
        // bindings[3] and becomes the fourth view argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.ads.R.id.tvTitle, 1);
        sViewsWithIds.put(mini.moon.ads.R.id.tvMessage, 2);
        sViewsWithIds.put(mini.moon.ads.R.id.btnWatch, 3);
        sViewsWithIds.put(mini.moon.ads.R.id.btnRemoveAds, 4);
    }

    private long mDirtyFlags = -1L;

    public MiniRewardedAdsSuggestionDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(root, 6, sViewsWithIds));
    }

    private MiniRewardedAdsSuggestionDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[5]);
        // Clears this button's layout tag; its view has no entry in sViewsWithIds.
        this.btnGetPremiumSubscription.setTag(null);
        root.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // A single dirty bit marks the initial bind as pending until executeBindings resets it
            // to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
