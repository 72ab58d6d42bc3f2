package app.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * The text setter that the bindings' executeBindings call, as the android:text binding adapter.
 */
public final class TextBindingAdapters {
    private TextBindingAdapters() {
    }

    /**
     * Sets text, leaving the view alone when it already shows the same characters.
     */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
