/*
 * A plain holder for the recommendation list layout: the caller finds the root, the empty-state
 * view and the RecyclerView and passes them in, and nothing is looked up here.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import mini.moon.common.emptystate.EmptyStateView;

/**
 * The views of layout fragment_recommendation_list, which RecommendationListFragment looks up itself.
 */
public final class RecommendationListBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final RecyclerView recycleViewRecommendedApp;

    public RecommendationListBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recycleViewRecommendedApp) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.recycleViewRecommendedApp = recycleViewRecommendedApp;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
