/*
 * Shows the full recommendation list in a vertical RecyclerView. onCreateView inflates the layout
 * and builds the binding by hand. onViewCreated connects the RecyclerView to a lazily created
 * adapter and starts observing AllAppsViewModel.apps, and AppsObserver passes each emitted list to
 * that adapter. The binding is only valid between onCreateView and onDestroyView, so onViewCreated
 * depends on a successful onCreateView having run first.
 */
package app.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.lifecycle.TrackingHelper
import databinding.RecommendationListBinding
import mini.moon.common.emptystate.EmptyStateView
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendationListFragment : Fragment() {

    private var binding: RecommendationListBinding? = null

    /**
     * Created once per fragment instance, so it outlives view recreation; AppsObserver reaches it
     * through this property.
     */
    private val adapter: RecommendedAppsAdapter by lazy {
        RecommendedAppsAdapter(R.layout.item_recommended_app_vertical)
    }

    private val viewModel: AllAppsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recommendation_list, container, false)
        // Bind the required child views; a missing one is reported by its resource name
        var id = R.id.emptyStateView
        val emptyStateView = ViewBindings.findChildViewById<EmptyStateView>(view, id)
        if (emptyStateView != null) {
            id = R.id.recycleViewRecommendedApp
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                // The cast throws ClassCastException if the layout's root is not a LinearLayout.
                val root = view as LinearLayout
                binding = RecommendationListBinding(root, emptyStateView, recyclerView)
                return root
            }
        }
        // id still holds the lookup that failed: the empty state ID if the first lookup failed,
        // otherwise the RecyclerView ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may stay alive; a later
        // onCreateView builds a new binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recycleViewRecommendedApp.run {
            adapter = this@RecommendationListFragment.adapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(context)
        }

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.apps.observe(viewLifecycleOwner, AppsObserver(this))

        TrackingHelper.trackEvent(this.context, "osv_recommendation_applist_fragment", null)
    }

    class AppsObserver(private val listFragment: RecommendationListFragment)
        : Observer<List<ItemRecommendedApp>> {

        override fun onChanged(list: List<ItemRecommendedApp>) {

            listFragment.adapter.submitList(list)
        }
    }

    companion object {
        const val requestCode: Int = 0
    }
}
