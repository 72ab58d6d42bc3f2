package home;

import android.widget.CompoundButton;

import ia.k_2;

import app.core.MiniMoonApp;
import app.lifecycle.TrackingHelper;

import w9.h_2;

import x9.z_2;

import ba.b_2;

public final class HideUnsupportedListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeFragment owner;

    public HideUnsupportedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        HomeFragment this$0 = this.owner;
        int i = HomeFragment.defaultFlag;
        k_2.f(this$0, "this$0");
        HomeViewModel viewModel = this$0.getViewModel();
        // Acts only when the new state differs from the stored preference, so setting the switch
        // to its current value neither reloads content nor logs an event.
        if (z != viewModel.mainSharedPreferences.isHideUnsupportedContent()) {
            viewModel.mainSharedPreferences.putBoolean("pref_is_hide_unsupported_content", z);
            // The preference is written first, so the reload launched here starts after the new
            // value is stored.
            b_2.U(androidx.appcompat.widget.m_2.A(viewModel), null, new LoadRecommendedContent(viewModel, null), 3);
            MiniMoonApp application = MiniMoonApp.getInstance();
            k_2.c(application);
            TrackingHelper.trackEvent(application, "on_change_hide_unsupported_content", z_2.Q(new h_2<>("is_hidden", String.valueOf(z))));
        }
    }
}
