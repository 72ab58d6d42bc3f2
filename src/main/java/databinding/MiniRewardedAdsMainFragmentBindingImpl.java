/*
 * Concrete binding for the rewarded-ads main layout. A static id map puts four views into slots 1
 * to 4. The constructor casts them and hands them to the base constructor, stores itself on the
 * root, and requests a rebind. With no expressions, executeBindings only clears the dirty flags.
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
 * Binding of layout mini_rewarded_ads_main_fragment: the views that its users read.
 */
public final class MiniRewardedAdsMainFragmentBindingImpl extends MiniRewardedAdsMainFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids differ from the field names: tvMessage fills message, btnWatch fills reward,
        // btnCancel fills cancel, and btnDone fills finish.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(mini.moon.ads.R.id.tvMessage, 1);
        sViewsWithIds.put(mini.moon.ads.R.id.btnWatch, 2);
        sViewsWithIds.put(mini.moon.ads.R.id.btnCancel, 3);
        sViewsWithIds.put(mini.moon.ads.R.id.btnDone, 4);
    }

    private long mDirtyFlags = -1L;

    public MiniRewardedAdsMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(root, 5, sViewsWithIds));
    }

    private MiniRewardedAdsMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the base constructor's parameter order. A view of another type in
        // a slot throws ClassCastException here.
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatButton) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[4]);
        root.setTag(null);
        // Storing this under the dataBinding key lets the binding be found from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit marks the initial pass as pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock, so hasPendingBindings is false afterwards. No
            // view changes.
            mDirtyFlags = 0;
        }
    }
}
