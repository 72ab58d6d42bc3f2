/*
 * Serves HomeFragment both as a LiveData observer and as a toolbar menu listener, with kind
 * choosing what onChanged does. Kind 0 pushes the observed list into the recommended-content
 * adapter. Any other kind ignores the value, dismisses any recommendation sheet already shown, and
 * shows a new one for a random not-installed app whose package is not in the stored hidden list.
 * onMenuItemClick reacts only to the premium action.
 */
package home;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import buildings.minecraft.pe.free.R;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import org.koin.java.KoinJavaComponent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mini.moon.recommendation.ItemRecommendedApp;

import app.lifecycle.TrackingHelper;
import app.recommendation.RecommendationRepository;
import app.recommendation.RecommendedAppSheet;
import app.recommendation.StringListTypeToken;
import contentlist.ContentListAdapter;
import app.subscription.SubscriptionView;
import settings.GlobalSettings;

import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class ToolbarObserver implements Observer<Object>, Toolbar.OnMenuItemClickListener {
    /**
     * Set once at construction: 0 feeds the adapter, and every other value shows the
     * recommendation sheet.
     */
    public final int kind;
    public final HomeFragment owner;

    public ToolbarObserver(HomeFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        List hiddenPackages;
        HomeFragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                List it = (List) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ContentListAdapter adapter = fragment.getRecommendedAdapter();
                adapter.submitItems(it);
                return;
            // The observed value is not read on this path; the change only triggers the sheet.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity requireActivity = fragment.requireActivity();
                // This tag is the same one used when showing the sheet below, so a sheet from an
                // earlier trigger is found and dismissed, even if no new sheet follows.
                Fragment existing = requireActivity.getSupportFragmentManager().findFragmentByTag("RecommendationBottomSheetFragment");
                BottomSheetDialogFragment sheet = existing instanceof BottomSheetDialogFragment ? (BottomSheetDialogFragment) existing : null;
                if (sheet != null) {
                    // Unlike dismiss, this does not throw if the activity's state has already been
                    // saved.
                    sheet.dismissAllowingStateLoss();
                }
                List notInstalled = ((RecommendationRepository) KoinJavaComponent.get(RecommendationRepository.class)).getNotInstalled();
                // With no not-installed apps the method ends here, after any earlier sheet was
                // already dismissed.
                if (!notInstalled.isEmpty()) {
                    // The removals below act on this copy, not on the list the repository
                    // returned.
                    ArrayList arrayList = new ArrayList(notInstalled);
                    SharedPreferences sharedPreferences = GlobalSettings.preferences;
                    if (sharedPreferences == null) {
                        // If GlobalSettings.preferences was never set, this throws instead of
                        // reading the preference.
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                    // The default "[]" parses to an empty list, so nothing is hidden until the
                    // preference is written.
                    String string = sharedPreferences.getString("key_application_hide", "[]");
                    if (string == null) {
                        hiddenPackages = new ArrayList();
                    } else {
                        try {
                            Type type = new StringListTypeToken().getType();
                            Object parsed = new Gson().fromJson(string, type);
                            hiddenPackages = (List) parsed;
                        } catch (Exception unused) {
                            // Malformed JSON falls back to an empty list, so every not-installed
                            // app stays eligible.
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
                            // The loop stops after index 0 has been checked.
                            if (next < 0) {
                                break;
                            }
                            size = next;
                        }
                    }
                    // If every app was filtered out, this returns null and no sheet is shown.
                    ItemRecommendedApp itemRecommendedApp = (ItemRecommendedApp) CollectionsKt.randomOrNull(arrayList, Random.Default);
                    if (itemRecommendedApp != null) {
                        RecommendedAppSheet recommendedAppSheet = new RecommendedAppSheet();
                        recommendedAppSheet.setArguments(BundleKt.bundleOf(new Pair<>("BUNDLE_APPLICATION", itemRecommendedApp)));
                        // Showing under the shared tag lets the next trigger find and dismiss this
                        // sheet.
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

        HomeFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the premium item is consumed; returning false for any other item leaves it
        // unhandled by this listener.
        if (menuItem.getItemId() == R.id.actionPremium) {
            // The purchase state is refreshed first, and then the click is logged with no extra
            // parameters.
            SubscriptionView.SubscriptionViewBinder.INSTANCE.refreshPurchaseState(fragment);
            TrackingHelper.trackEvent(fragment.requireContext(), "click_premium", null);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
