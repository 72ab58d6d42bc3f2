/*
 * Exposes the list fragment's views as final fields: a toolbar, a RecyclerView, a
 * ShimmerFrameLayout, an EmptyStateView and an ad container. FragmentListBindingImpl locates them
 * and passes them in. No data variables are declared, so callers drive these views directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import mini.moon.common.emptystate.EmptyStateView;

/**
 * List screen views. Fields are final and non-null, assigned once in the constructor.
 */
public abstract class FragmentListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final Toolbar toolbar;

    public FragmentListBinding(Object bindingComponent, View root, FrameLayout adContainer, EmptyStateView emptyStateView,
                               RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout, Toolbar toolbar) {
        // Passes zero observable slots, since this binding watches no data.
        super(root, 0, bindingComponent);
        this.adContainer = adContainer;
        this.emptyStateView = emptyStateView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
    }
}
