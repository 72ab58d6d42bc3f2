/*
 * Holds a screen's toolbar, RecyclerView and ad-container FrameLayout as final fields, so callers
 * use them directly. No data variables are declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List screen views. Fields are final and non-null, set once in the constructor.
 */
public abstract class ActivityListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public ActivityListBinding(Object bindingComponent, View root, FrameLayout adContainer, RecyclerView recyclerView, Toolbar toolbar) {
        // Zero is the count of observable fields this binding tracks, so it watches no data
        // changes.
        super(root, 0, bindingComponent);
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
