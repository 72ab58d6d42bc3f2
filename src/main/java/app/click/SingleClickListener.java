/*
 * Guards a click handler. The clicked view is made unclickable, and the action runs with the
 * stored view. A ClickableRestorer for the clicked view is then passed, with delayMillis, to
 * k_2.f.
 */
package app.click;

import android.view.View;

import app.functions.UnaryFunction;

public final class SingleClickListener implements View.OnClickListener {

    public final UnaryFunction action;
    public final View view;
    public final long delayMillis;

    @Override
    public final void onClick(View v) {
        UnaryFunction action = this.action;
        View targetView = this.view;
        long delay = this.delayMillis;
        // Ignore further clicks until the delayed callback runs.
        v.setClickable(false);
        // The action receives the view given to the constructor, which may differ from the clicked
        // view v.
        action.invoke(targetView);
        androidx.lifecycle.k_2.f(v, delay, new ClickableRestorer(v));
    }

    public SingleClickListener(long delay, View view, UnaryFunction action) {
        this.action = action;
        this.view = view;
        this.delayMillis = delay;
    }
}
