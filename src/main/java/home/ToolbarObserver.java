package home;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.lifecycle.e0_2;

import buildings.minecraft.pe.free.R;

import com.google.gson.Gson;

import ia.k_2;
import ia.s_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mini.moon.recommendation.ItemRecommendedApp;

import app.lifecycle.TrackingHelper;
import app.recommendation.RecommendationRepository;
import app.recommendation.RecommendedAppSheet;
import app.recommendation.StringListTypeToken;
import app.recommendation2.NativeAdListAdapter;
import contentlist.ContentListAdapter;
import app.subscription.SubscriptionView;
import settings.GlobalSettings;

import w9.h_2;
import w9.v_2;

/**
 * kind 0 pushes each emitted list into the content adapter. Any other kind treats an emission as a
 * trigger for the recommendation sheet. Menu clicks are handled the same for every kind.
 */
public final class ToolbarObserver implements e0_2, Toolbar.f_2 {
    public final int kind;
    public final HomeFragment owner;

    public ToolbarObserver(HomeFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void d(Object obj) {
        List hiddenPackages;
        int i = this.kind;
        Object target = this.owner;
        switch (i) {
            case 0:
                HomeFragment this$0 = (HomeFragment) target;
                List it = (List) obj;
                int i2 = HomeFragment.defaultFlag;
                k_2.f(this$0, "this$0");
                NativeAdListAdapter adapter = (ContentListAdapter) this$0.contentAdapterLazy.getValue();
                k_2.e(it, "it");
                adapter.submitItems(it);
                return;
            default:
                HomeFragment this$02 = (HomeFragment) target;
                v_2 it2 = (v_2) obj;
                int flag = HomeFragment.defaultFlag;
                k_2.f(this$02, "this$0");
                n_2 requireActivity = this$02.requireActivity();
                k_2.e(requireActivity, "requireActivity()");
                // Any sheet already showing under this tag is dismissed before a new one is
                // chosen. This happens even if no new sheet ends up shown. State loss is allowed
                // so the dismissal also works after the activity has saved its state.
                Fragment existing = requireActivity.getSupportFragmentManager().B("RecommendationBottomSheetFragment");
                com.google.android.material.bottomsheet.c_2 sheet = existing instanceof com.google.android.material.bottomsheet.c_2 ? (com.google.android.material.bottomsheet.c_2) existing : null;
                if (sheet != null) {
                    sheet.dismissAllowingStateLoss();
                }
                List notInstalled = ((RecommendationRepository) androidx.databinding.a_2.o(requireActivity).a(null, s_2.a(RecommendationRepository.class), null)).getNotInstalled();
                // With no uninstalled apps, nothing further happens.
                if (!notInstalled.isEmpty()) {
                    // Filtering works on a copy, so the repository's list is left untouched.
                    ArrayList arrayList = new ArrayList(notInstalled);
                    SharedPreferences sharedPreferences = GlobalSettings.preferences;
                    if (sharedPreferences == null) {
                        k_2.l("preferences");
                        throw null;
                    }
                    // Hidden packages are stored as a JSON array of package names. A missing key
                    // reads as "[]", and null or unparsable JSON counts as an empty list, so a bad
                    // value hides nothing instead of crashing.
                    String string = sharedPreferences.getString("key_application_hide", "[]");
                    if (string == null) {
                        hiddenPackages = new ArrayList();
                    } else {
                        try {
                            Type type = new StringListTypeToken().b;
                            k_2.e(type, "object : TypeToken<List<String>>() {}.type");
                            Object parsed = new Gson().c(string, new t7.a_2<>(type));
                            k_2.e(parsed, "{\n            val type: …son(json, type)\n        }");
                            hiddenPackages = (List) parsed;
                        } catch (Exception unused) {
                            hiddenPackages = new ArrayList();
                        }
                    }
                    // Walk backwards so removals do not shift the unvisited indices
                    int size = arrayList.size() - 1;
                    if (size >= 0) {
                        while (true) {
                            int next = size - 1;
                            if (hiddenPackages.contains(((ItemRecommendedApp) arrayList.get(size)).getPackageName())) {
                                arrayList.remove(size);
                            }
                            if (next < 0) {
                                break;
                            }
                            size = next;
                        }
                    }
                    // The pick is made only after hidden packages are removed, so a hidden app is
                    // never offered.
                    ItemRecommendedApp itemRecommendedApp = (ItemRecommendedApp) x9.o_2.S(arrayList);
                    // A null pick shows no sheet.
                    if (itemRecommendedApp != null) {
                        RecommendedAppSheet recommendedAppSheet = new RecommendedAppSheet();
                        recommendedAppSheet.setArguments(androidx.databinding.a_2.f(new h_2<>("BUNDLE_APPLICATION", itemRecommendedApp)));
                        // Uses the same tag looked up above, so the next emission can find and
                        // dismiss this sheet.
                        recommendedAppSheet.show(requireActivity.getSupportFragmentManager(), "RecommendationBottomSheetFragment");
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;

        HomeFragment this$0 = this.owner;
        int i = HomeFragment.defaultFlag;
        k_2.f(this$0, "this$0");
        // Only the premium item is consumed. Returning false for others leaves them to other
        // handlers.
        if (menuItem.getItemId() == R.id.actionPremium) {
            SubscriptionView.SubscriptionViewBinder.refreshPurchaseState(this$0);
            TrackingHelper.trackEvent(this$0.requireContext(), "click_premium", null);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
