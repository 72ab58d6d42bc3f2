package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Progress item views with no bound model. Fields are final and non-null, assigned once in the
 * constructor. Parameter order must match the casts in the implementation.
 */
public abstract class ItemProgressBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView percentText;
    @NonNull
    public final AppCompatTextView sizeText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemProgressBinding(Object obj, View view, Group group, AppCompatImageView icon,
                               LinearProgressIndicator progressBar, AppCompatTextView titleText,
                               AppCompatTextView percentText, AppCompatTextView sizeText) {
        super(view, 0, obj);
        this.group = group;
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.percentText = percentText;
        this.sizeText = sizeText;
    }
}
