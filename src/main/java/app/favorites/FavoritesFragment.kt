package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import animation.Destination
import app.analytics3.AnalyticsKey
import app.activity.ActivityScopedComponent
import app.analytics3.TrackingEvent
import app.base.BaseFragment
import app.databinding.FavoritesBinding
import app.di.ViewModelComponent
import app.listadapter.ListItem
import app.listadapter.ListPaginationScrollListener
import app.network.ApiError
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesLayoutManager
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.EntryPoints
import viewmodel.HiltViewModelFactory

/**
 * The favourites tab: the user's favourite items as a paged list (pull to refresh), or an empty
 * state that leads to discover. A row's heart unsets the favourite and the row leaves the list.
 */
class FavoritesFragment : BaseFragment(), FavoritesScreen {
    val viewModel: FragmentFavoritesViewModel by viewModels()
    var binding: FavoritesBinding? = null
    val adapter = ItemListAdapter(this, ArrayList())
    val deferredValue = lazy(FavoritesFragmentAction(this, 0))
    var heartAnimation: com.airbnb.lottie.LottieAnimationView? = null

    /** True until the first layout with rows has reported their impressions. */
    var firstLoad = true

    override fun destination(): Destination = Destination.FAVORITES

    /** The fragment's view model comes from the DI's view-model factory, as DiscoverFragment's does. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val holder = (EntryPoints.get(requireActivity(), ActivityScopedComponent::class.java) as ViewModelComponent).createHiltViewModelFactory()
        return HiltViewModelFactory(holder.keySet, super.getDefaultViewModelProviderFactory(), holder.viewModelComponentBuilder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FavoritesBinding.inflate(inflater, container, false)
        this.binding = binding
        heartAnimation = binding.emptyState.heartAnimation
        val layoutManager = FragmentFavoritesLayoutManager(this)
        binding.favoritesRv.layoutManager = layoutManager
        // A scroll that shows the last row loads the next page
        binding.favoritesRv.addOnScrollListener(ListPaginationScrollListener(this, 0, layoutManager, viewModel.pageSize))
        binding.favoritesRv.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { refresh() }
        binding.emptyState.discoverButton.setOnClickListener { FavoritesFragmentLambda(this, 6).invoke(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner) { FavoritesFragmentLambda(this, 1).invoke(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { FavoritesFragmentLambda(this, 2).invoke(it) }
        viewModel.errorState.observe(viewLifecycleOwner) { FavoritesFragmentLambda(this, 3).invoke(it) }
        resetPagination()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        heartAnimation = null
    }

    /** Starts the list again from its first page. */
    fun resetPagination() {
        viewModel.page = 1
        viewModel.isLastPage = false
        firstLoad = true
        adapter.items?.clear()
        adapter.notifyDataSetChanged()
        FavoritesRunnable(this, 1).run()
    }

    fun refresh() {
        resetPagination()
    }

    fun loadPage(page: Int) {
        adapter.showLoading()
        viewModel.fetchFavorites(page)
    }

    fun showEmptyState() {
        val binding = binding ?: return
        adapter.hideLoading()
        binding.favoritesRv.visibility = View.GONE
        binding.emptyState.emptyFavoriteContent.visibility = View.VISIBLE
        FavoritesRunnable(this, 0).run()
        updateReferralCard(false)
        trackScreenEvent(true)
    }

    fun showFavoritesContent() {
        val binding = binding ?: return
        binding.emptyState.emptyFavoriteContent.visibility = View.GONE
        binding.favoritesRv.visibility = View.VISIBLE
    }

    /** The title shows while there are rows (the favourites layout holds no other card). */
    fun updateReferralCard(show: Boolean) {
        binding?.tvTitle?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun trackScreenEvent(empty: Boolean) {
        viewModel.eventTrackingManager.trackEvent(TrackingEvent.SCREEN_FAVORITES, AnalyticsKey.IS_EMPTY, empty)
    }

    fun trackImpressions() {
        viewModel.eventTrackingManager.trackEvent(TrackingEvent.SCREEN_FAVORITES, AnalyticsKey.IS_EMPTY, adapter.itemCount == 0)
    }

    /** A row's favourite was unset: the row leaves the list, and an empty list shows the empty state. */
    fun updateFavorite(item: Item) {
        val items = adapter.items ?: return
        val index = items.indexOfFirst { (it.payload as? Item)?.information?.itemId == item.information.itemId }
        if (!item.favorite && index >= 0) {
            items.removeAt(index)
            adapter.notifyItemRemoved(index)
            if (items.isEmpty()) showEmptyState()
        }
    }

    companion object {
        /** The list was scrolled by more than a few pixels; the screen's pull-to-refresh follows it itself. */
        @JvmStatic
        fun onListScrolled(fragment: FavoritesFragment) {
        }

        @JvmStatic
        fun showLoadError(fragment: FavoritesFragment, error: ApiError) {
            fragment.binding?.refreshLayout?.isRefreshing = false
            fragment.adapter.hideLoading()
            val context = fragment.context ?: return
            Toast.makeText(context, error.message ?: context.getString(com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
        }
    }
}
