package home;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.databinding.ViewDataBinding;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.binding.HomeFragmentBindingBase;

/**
 * onChanged feeds the home menu items, with ads, into the adapter. onActivityResult takes the
 * result of the search-input activity and copies its text into the search field.
 */
public final class SearchResultObserver implements Observer<Object>, ActivityResultCallback<ActivityResult> {
    public final HomeFragment owner;

    public SearchResultObserver(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment fragment = this.owner;
        List it = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecommendedAppsAdapter adapter = fragment.getTrendingAdapter();
        adapter.submitListWithAds(it);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data;

        HomeFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewDataBinding binding = fragment.getBinding();
        // The binding must be set whenever this result is delivered.
        Intrinsics.checkNotNull(binding);
        TextView textView = ((HomeFragmentBindingBase) binding).edtSearchInput;
        // A cancelled result or one without a data intent leaves the search text unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || (data = result.getData()) == null) {
            data = null;
        }
        if (data != null) {
            String stringExtra = data.getStringExtra("arg_output");
            // A result without "arg_output" also leaves the text as it was.
            if (stringExtra != null) {
                textView.setText(stringExtra);
                return;
            }
            return;
        }
    }
}
