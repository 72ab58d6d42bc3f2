package home;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.e0_2;

import java.util.List;

import ia.k_2;

import app.binding.HomeFragmentBindingBase;
import app.recommendation2.NativeAdListAdapter;

/**
 * d feeds recommended apps, with ads, into the adapter. a takes the result of the search-input
 * activity and copies its text into the search field.
 */
public final class SearchResultObserver implements e0_2, androidx.activity.result.a_2 {
    public final HomeFragment owner;

    public SearchResultObserver(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void d(Object obj) {
        HomeFragment this$0 = this.owner;
        List it = (List) obj;
        int i = HomeFragment.defaultFlag;
        k_2.f(this$0, "this$0");
        NativeAdListAdapter adapter = (RecommendedAppsAdapter) this$0.recommendedAdapterLazy.getValue();
        k_2.e(it, "it");
        adapter.submitListWithAds(it);
    }

    @Override
    public final void a(Object obj) {
        Intent data;

        HomeFragment this$0 = this.owner;
        ActivityResult result = (ActivityResult) obj;
        int i = HomeFragment.defaultFlag;
        k_2.f(this$0, "this$0");
        k_2.e(result, "it");
        ViewDataBinding binding = this$0.binding;
        // The binding must be set whenever this result is delivered.
        k_2.c(binding);
        TextView textView = ((HomeFragmentBindingBase) binding).edtSearchInput;
        k_2.e(textView, "binding.edtSearchInput");
        // -1 is Activity.RESULT_OK. A cancelled result or one without a data intent leaves the
        // search text unchanged.
        if (result.a != -1 || (data = result.b) == null) {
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
