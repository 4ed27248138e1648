/*
 * Shows a paged list of search results inside a parent DiscoverFragment, driven by the
 * activity-scoped BrowseViewModel and FiltersViewModel. onCreateView builds the binding, and
 * onViewCreated wires the click handlers, LiveData observers and the RecyclerView, then calls
 * resetSearch to clear the list and fetch page 1. Later pages are requested through the scroll
 * listener and the adapter's load-more handler. Error states swap the list and top bar for the
 * error view, and resetSearch swaps them back. The binding exists only between onCreateView and
 * onDestroyView, so every method that dereferences it with !! has to run inside that window.
 */
package app.discover

import android.content.Context
import app.di.ActivityComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import androidx.viewbinding.ViewBindings

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import app.adapters.ItemListAdapter
import app.browse.bucket.MaxDistanceItem
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListScrollListener
import app.databinding.CartFactory
import app.network.ApiError as ErrorState
import uistate.RetryableErrorState
import app.helpcenter.BaseFragment
import app.itemlist.MultiItemAdapter
import app.listeners.LoadMoreHandler
import app.analytics3.Screen
import app.checkout3.ProgressController
import app.locale.PriceFormatter as DistanceUnits
import app.ui.ViewUtils
import animation.ItemEventTracker

/**
 * The fragment is its own CoroutineScope, so coroutines launched on it run on the main dispatcher
 * under coroutineJob.
 */
class SearchFragment : BaseFragment(5), CoroutineScope {

    val browseViewModel: BrowseViewModel by activityViewModels()

    private val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Created in onViewCreated and null before then, so the ?. calls on it do nothing until the
     * view is set up.
     */
    private var paginationListener: BrowseListScrollListener? = null
    @Inject
    lateinit var impressionHelper: ItemEventTracker
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps its child
     * adapters across it.
     */
    val searchAdapter = MultiItemAdapter()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Initialised on the first onViewCreated only and reused afterwards, because searchAdapter
     * keeps holding it.
     */
    private lateinit var footerAdapter: ItemListAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view.
     */
    private var binding: CartFactory? = null

    private var bottomPadding: Int = 0
    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val loadingController: ProgressController by lazy { ProgressController(requireContext()) }

    /**
     * The getter is evaluated on each access, so coroutineJob, declared below, is already
     * initialised by the time a coroutine reads this.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    private val coroutineJob = Job()
    var onRetry: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Each required child is looked up in turn; the first missing one is reported by name
        var id = R.id.chevron
        val chevron = ViewBindings.findChildViewById<ImageView>(view, id)
        if (chevron != null) {
            id = R.id.errorView
            val errorView = ViewBindings.findChildViewById<GenericErrorView>(view, id)
            if (errorView != null) {
                id = R.id.mainPanel
                val mainPanel = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                if (mainPanel != null) {
                    id = R.id.rvListItems
                    val rvListItems = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvListItems != null) {
                        id = R.id.sortBox
                        val sortBox = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (sortBox != null) {
                            id = R.id.topBar
                            val topBar = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                            if (topBar != null) {
                                id = R.id.tvClearFilters
                                val tvClearFilters = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvClearFilters != null) {
                                    id = R.id.tvSortType
                                    val tvSortType = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvSortType != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvTitle != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws.
                                            val binding = CartFactory(
                                                view as ConstraintLayout, chevron, errorView, mainPanel,
                                                rvListItems, sortBox, topBar, tvClearFilters, tvSortType,
                                                tvTitle, 3
                                            )
                                            this.binding = binding
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; at that point id still holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The app's impression tracker, handed on through the host activity's component as the
        // browse list gets its own.
        val component = FragmentComponentManager(this).generatedComponent() as ActivityComponent
        impressionHelper = component.singletonComponent.clockProvider.get() as ItemEventTracker
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references held by the binding once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe to dereference here because onCreateView has just assigned the binding.
        val b = binding!!

        b.mainPanel.setOnClickListener(null)

        b.sortBox.setOnClickListener {
            onSortClicked()
        }

        // Evaluated once, when the view is created: the link shows only if the current filters
        // have active filters.
        b.tvClearFilters.visibility =
            if (filtersViewModel.filterHolder.current.hasActiveFilters()) View.VISIBLE else View.GONE
        b.tvClearFilters.setOnClickListener {

            onClearFiltersClicked()

        }
        // Throws unless the host is a MainActivity; the height becomes the list's bottom padding
        // further down.
        bottomPadding = (activity as MainActivity).getBottomBarHeight(true)

        browseViewModel.let { model ->

            var refreshed = false
            // refreshed mirrors the latest isLoading value. For example, if isLoading last emitted
            // true, the next filterResult triggers resetSearch, and if it emitted false, that
            // result is ignored.
            model.isLoading.observe(viewLifecycleOwner) {
                refreshed = it
            }

            model.filterResult.observe(viewLifecycleOwner) {
                if (refreshed) resetSearch()
            }


            // The loaded page is the browse list's search state, which the load posts
            (model.searchState.value as LiveData<List<StoreItemDelegate>?>).observe(viewLifecycleOwner) { items ->
                if (!items.isNullOrEmpty()) {
                    // The suggestion text is formatted with 20 when imperial units are in use and
                    // 30 otherwise. Each non-empty emission adds one MaxDistanceItem and then the
                    // page's items, while null or empty lists add nothing.
                    val maxDistance = if (DistanceUnits.usesImperialUnits()) {
                        String.format(getString(R.string.discover_search_max_distance_suggestions_mi), 20)
                    } else {
                        String.format(getString(R.string.discover_search_max_distance_suggestions_km), 30)
                    }
                    searchAdapter.itemAdapter.add(listOf(MaxDistanceItem(maxDistance)))
                    searchAdapter.add(items)
                }
            }


            // A second isLoading observer, independent of the one that sets refreshed.
            model.isLoading.observe(viewLifecycleOwner) { loading ->
                if (loading && isVisible) {
                    // The full-screen progress is only shown while the first page loads
                    if (paginationListener?.pageToLoad == 1) {
                        loadingController.show(binding!!.root)
                    } else {
                        loadingController.hide()
                    }
                } else {
                    loadingController.hide()
                }
            }


            // When hasError turns true, the activity's discover message bar is hidden. The parent
            // must be a DiscoverFragment, or the cast throws.
            ViewUtils.observe(model.hasError, viewLifecycleOwner) {
                if (it) {
                    (requireParentFragment() as DiscoverFragment).requireActivity()
                        .findViewById<MessageBarView>(R.id.discoverMessageBar)?.hide()
                }
            }

            // A retryable error is replaced by a new one whose retry calls resetSearch, so
            // retrying restarts from page 1. Other states are shown unchanged.
            ViewUtils.observe(model.error, viewLifecycleOwner) { state ->
                if (state is RetryableErrorState) {
                    showError(RetryableErrorState { resetSearch() })
                } else {
                    showError(state)
                }
            }
        }

        // Guards against adding the footer a second time when the view is recreated.
        // setHasStableIds is called here, before the adapter is attached to the RecyclerView
        // below.
        if (!::footerAdapter.isInitialized) {
            footerAdapter = ItemListAdapter()
            searchAdapter.addAdapter(1, footerAdapter)
            searchAdapter.setHasStableIds(true)
        }
        // A new listener is built for each view and shares footerAdapter with searchAdapter.
        paginationListener =
            BrowseListScrollListener(this, footerAdapter, 1)
        searchAdapter.onLoadMore = LoadMoreHandler { onLoadMore() }
        // After every completed layout, this layout manager reports the visible items as
        // impressions.
        layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                updateImpressions()
            }
        }

        binding!!.rvListItems.let {
            it.layoutManager = layoutManager
            it.adapter = searchAdapter
            (it.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            it.setPadding(0, 0, 0, bottomPadding)
            paginationListener?.let(it::addOnScrollListener)
        }

        // Runs last because resetSearch only fetches once paginationListener exists.
        resetSearch()


    }

    private fun onSortClicked() {
        (parentFragment as DiscoverFragment).openSortOptions()
    }

    private fun onClearFiltersClicked() {
        (parentFragment as DiscoverFragment).clearFilters()
    }


    private fun onLoadMore() {
        // Fetches whatever page the listener currently expects; it does nothing before
        // onViewCreated.
        paginationListener?.let { it.fetch(it.pageToLoad) }
    }

    private var currentPage = 1
    var loadingEnabled = true

    private val listType = Screen.SEARCH_LIST

    /**
     * Rows that are not StoreItemDelegate map to null, so the list keeps the same positions as the
     * adapter. Each impression reported back is logged through the view model's eventRepository.
     */
    fun updateImpressions() {
        impressionHelper.launchVisibleItems(
            searchAdapter.adapterItems.map { (it as? StoreItemDelegate)?.item },
            null,
            binding!!.rvListItems.layoutManager as LinearLayoutManager,
            listType
        ) { impression ->
            browseViewModel.eventRepository.logImpression(impression)
        }
    }



    /**
     * Hides the list and top bar while the error view shows the state; resetSearch restores both.
     */
    private fun showError(state: ErrorState) {

        val b = binding!!

        b.errorView.showError(state)
        b.rvListItems.visibility = View.GONE
        b.topBar.visibility = View.GONE
    }

    /**
     * Restores the list after an error, scrolls to the top and refreshes the sort label. It then
     * rewinds the listener, so a list that had reached page 3 goes back to currentPage 0 and
     * pageToLoad 1 and fetches page 1.
     */
    fun resetSearch() {

        val b = binding!!

        b.errorView.visibility = View.GONE
        b.rvListItems.visibility = View.VISIBLE
        b.topBar.visibility = View.VISIBLE
        b.rvListItems.scrollToPosition(0)

        b.tvSortType.text = getString(filtersViewModel.filterHolder.current.sortType.titleRes)

        paginationListener?.let {
            it.currentPage = 0
            it.loadingEnabled = true
            it.pageToLoad = 1
            it.fetch(1)
        }

        // Shows the footer's loading row before the old results are cleared; new rows arrive later
        // through the searchState observer.
        footerAdapter.showLoading()

        searchAdapter.clear()
    }

}
