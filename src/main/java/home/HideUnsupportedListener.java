/*
 * Handles the home screen's hide-unsupported-content switch. When the new checked state differs
 * from the stored preference, it saves the new state, launches a reload of the recommended content
 * in the view model's coroutine scope, and logs an analytics event.
 */
package home;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashMap;

import app.core.MiniMoonApp;
import app.lifecycle.TrackingHelper;


public final class HideUnsupportedListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeFragment owner;

    public HideUnsupportedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HomeFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        HomeViewModel viewModel = fragment.getViewModel();
        // If the reported state already matches the stored preference, nothing is written,
        // reloaded or logged.
        if (isChecked != viewModel.getMainSharedPreferences().isHideUnsupportedContent()) {
            viewModel.getMainSharedPreferences().putBoolean("pref_is_hide_unsupported_content", isChecked);
            // The load runs in the view model's scope, so it is cancelled together with the view
            // model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadRecommendedContentKt.getRecommendedContentList(viewModel, continuation));
            MiniMoonApp application = MiniMoonApp.getInstance();
            Intrinsics.checkNotNull(application);
            // The event's single parameter is the new state as the string "true" or "false".
            TrackingHelper.trackEvent(application, "on_change_hide_unsupported_content", new HashMap<>(MapsKt.mapOf(new Pair<>("is_hidden", String.valueOf(isChecked)))));
        }
    }
}
