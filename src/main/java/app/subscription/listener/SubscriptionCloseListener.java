/*
 * Click handler that finishes the subscription purchase activity it was given. Both the mode 0
 * branch and the default branch run the same steps, so any mode value closes the screen.
 */
package app.subscription.listener;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity;

public final class SubscriptionCloseListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionPurchaseActivity activity;

    public SubscriptionCloseListener(SubscriptionPurchaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Activity activity = this.activity;
                // Throws if the stored activity is null, before finish is reached.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
