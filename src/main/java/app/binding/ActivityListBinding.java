package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List screen views. Fields are final and non-null, set once in the constructor. The parameter
 * named root1 fills adContainer.
 */
public abstract class ActivityListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    public ActivityListBinding(Object obj, View view, FrameLayout root1, RecyclerView recyclerView, Toolbar toolbar) {
        super(view, 0, obj);
        this.adContainer = root1;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
