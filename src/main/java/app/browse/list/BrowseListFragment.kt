/*
 * Shows the browse results as a paged, endless-scrolling list and logs which store items the user
 * sees. Rows come from the shared BrowseViewModel's search state. Page 1 replaces the list and
 * adds a quick-tip row, plus a header row when the experiment is off; later pages are appended,
 * and an empty first result shows the error view instead. Scrolling near the end asks for the next
 * page of 20, with a progress row kept in a footer adapter. scrollToTop resets to page 1 and backs
 * pull-to-refresh, retry and returning after a refresh.
 */
package app.browse.list

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.BaseFragment
import app.analytics3.AnalyticsKey
import app.analytics3.Screen
import app.analytics3.TrackingEvent
import app.browse.BrowseFragment
import app.browse.item.ListHeaderItem
import app.browse.item.StoreItemDelegate
import app.items.QuickTipItem
import com.app.tgtg.model.remote.item.response.Item
import helpers.ActivityHelper
import app.di.ActivityComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.location.LocationUtils
import logging.ErrorLogger as Logger
import animation.ItemEventTracker
import app.network.ApiError
import uistate.NoFilteredItemsError
import uistate.NoItemsError
import uistate.RetryableErrorState
import app.checkout3.ProgressController as VoucherDetailsHolder
import app.util.observeEvent
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import app.databinding.BrowseListBinding
import com.app.tgtg.listeners.ShowMessageListener
import com.app.tgtg.listeners.ThrottledClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener
import com.mikepenz.fastadapter.ui.items.ProgressItem
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The binding exists only between onCreateView and onDestroyView, and every `binding!!` use
 * depends on being called inside that window.
 */
class BrowseListFragment : BaseFragment() {
    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of the same activity and outlives this fragment's view.
     */
    private val browseViewModel by activityViewModels<BrowseViewModel>()
    private val filtersViewModel by activityViewModels<FiltersViewModel>()
    /**
     * This Crashlytics instance is used only to log a line when scrollToTop runs before the scroll
     * listener exists.
     */
    private val analyticsTracker by lazy { FirebaseCrashlytics.getInstance() }
    /**
     * Shown over the root while the first page loads, and hidden by the loading observer or in
     * onDetach.
     */
    private val contextHelper by lazy { VoucherDetailsHolder(requireContext()) }
    var binding: BrowseListBinding? = null

    /**
     * Null until setupFastAdapter runs, which scrollToTop tolerates through its safe call.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The adapter lives as long as the fragment, not the view, so it keeps its rows and
     * sub-adapters across view recreation.
     */
    val fastAdapter = FastItemAdapter<GenericItem>()
    /**
     * Holds at most the progress row shown while a later page loads; cleared whenever a page
     * arrives or the list resets.
     */
    lateinit var footerAdapter: ItemAdapter<GenericItem>
    private val listMode = Screen.LIST
    lateinit var impressionHelper: ItemEventTracker
    /**
     * Starts true so that the first completed layout logs impressions; set again in onResume when
     * nothing is laid out yet.
     */
    var needsRefresh = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = BrowseListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (binding!!.rvListItems.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        val itemsObserver = Observer<ArrayList<GenericItem>> {
            binding!!.swipeRefreshLayout.isRefreshing = false
            val searchFilter = filtersViewModel.filterHolder.current
            // The error view shows only when both this delivery and the list are empty; an empty
            // delivery while rows exist takes the else branch.
            if (it.size == 0 && fastAdapter.itemCount == 0) {
                if (!searchFilter.hasActiveFilters() && !searchFilter.hasSearchText()) {
                    showError(NoItemsError)
                } else {
                    // With filters or search text active, the error offers an action that resets
                    // filters through the parent BrowseFragment, if the parent is one.
                    showError(NoFilteredItemsError { (parentFragment as? BrowseFragment)?.resetFilters() })
                }
                if (browseViewModel.isExperimentEnabled) {
                    (parentFragment as? BrowseFragment)?.setSortVisibility(false)
                }
            } else {
                // currentPage is set by onLoadMore, so page 1 means a fresh result that replaces
                // whatever is listed.
                if (currentPage == 1) {
                    fastAdapter.clear()
                    fastAdapter.add(it)
                    // The tip goes at index min(4, size): with 10 items it sits after the fourth
                    // item, with 2 items at the end; the header added at 0 then shifts it one
                    // place, e.g. to index 5 of 12 rows.
                    fastAdapter.add(
                        min(4, it.size),
                        QuickTipItem(getString(R.string.item_list_favorite_quicktip), R.drawable.gfx_heart_icon_small)
                    )
                    // Without a header in the parent fragment, the list shows its own header row
                    if (!browseViewModel.isExperimentEnabled) {
                        fastAdapter.add(0, ListHeaderItem())
                    }
                } else {
                    fastAdapter.add(it)
                }
                binding!!.rvListItems.visibility = View.VISIBLE
                // Removes the progress row now that the page has arrived.
                footerAdapter.clear()
                binding!!.errorView.visibility = View.GONE
                if (browseViewModel.isExperimentEnabled) {
                    (parentFragment as? BrowseFragment)?.setSortVisibility(true)
                }
            }
        }

        val loadingObserver = Observer<Boolean> {
            // Only the first page uses the overlay; later pages show the footer progress row
            // instead, and nothing is shown while the fragment is not visible.
            if (it && isVisible && scrollListener?.currentPage == 1) {
                contextHelper.show(binding!!.root)
            } else {
                contextHelper.hide()
            }
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // matching the binding's lifetime.
        browseViewModel.searchState.value.observe(viewLifecycleOwner, itemsObserver as Observer<Any?>)
        browseViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)

        browseViewModel.refreshEvent.observeEvent(viewLifecycleOwner) {
            if (it && activity is ShowMessageListener) {
                (activity as ShowMessageListener).showMessage()
            }
        }
        browseViewModel.error.observe(viewLifecycleOwner) {
            if (it is RetryableErrorState) {
                // The retry action reloads through scrollToTop, which starts again from page 1.
                showError(RetryableErrorState { scrollToTop() })
            } else {
                showError(it)
            }
        }

        // Setup must come first: scrollToTop clears the lateinit footerAdapter and resets the
        // scroll listener, both created in setupFastAdapter.
        setupFastAdapter()
        scrollToTop()
    }

    private fun setupFastAdapter() {
        layoutManager = object : LinearLayoutManager(context) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // Impressions postponed in onResume are logged once items are laid out
                if (needsRefresh && findFirstVisibleItemPosition() > -1) {
                    needsRefresh = false
                    logImpressions()
                }
            }
        }
        binding!!.rvListItems.layoutManager = layoutManager

        // The guard stops a second footer adapter being added when the view is recreated; stable
        // ids are set here, before the adapter is attached to the RecyclerView.
        if (!::footerAdapter.isInitialized) {
            footerAdapter = ItemAdapter.items()
            fastAdapter.addAdapter(1, footerAdapter)
            fastAdapter.setHasStableIds(true)
        }

        scrollListener = object : EndlessRecyclerOnScrollListener(footerAdapter) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a noticeable scroll changes which items are visible
                if (dy < -10 || dy > 10) {
                    logImpressions()
                }
            }

            override fun onLoadMore(currentPage: Int) {
                this@BrowseListFragment.currentPage = currentPage
                // The footer change is posted to a later main-loop pass instead of changing the
                // adapter inside the scroll callback; page 1 gets no progress row because the
                // loading overlay covers it.
                Handler().post {
                    if (currentPage > 1) {
                        footerAdapter.add(ProgressItem())
                    }
                }
                // Requests 20 items for the current search location; the result arrives through
                // the search-state observer.
                browseViewModel.fetchItems(LocationUtils.getSearchLocation(), currentPage, 20)
            }
        }

        binding!!.swipeRefreshLayout.setOnRefreshListener { scrollToTop() }
        fastAdapter.onClickListener = ThrottledClickListener { _, _, item, _ ->
            if (item is StoreItemDelegate) {
                onItemClicked(item.item)
            }
            // Returning false leaves the click unconsumed, so other click handling still runs.
            false
        }

        binding!!.rvListItems.apply {
            addOnScrollListener(scrollListener!!)
            layoutManager = layoutManager
            adapter = fastAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The impression tracker is the app's one (provider 24), handed on through the host
        // activity's fragment component, as the screens get theirs.
        val component = FragmentComponentManager(this).generatedComponent() as ActivityComponent
        impressionHelper = component.singletonComponent.clockProvider.get() as ItemEventTracker
    }

    override fun onDetach() {
        super.onDetach()
        if (contextHelper.isShowing) contextHelper.hide()
    }

    override fun onResume() {
        impressionHelper.pendingLoads.clear()
        // If rows are already laid out, impressions are logged now; otherwise onLayoutCompleted
        // logs them once layout finishes.
        if ((binding!!.rvListItems.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > -1) {
            logImpressions()
        } else {
            needsRefresh = true
        }
        super.onResume()

        trackScreenView()

        // The flag is cleared after the reset, so a pending refresh reloads the list only once.
        if (browseViewModel.isRefreshing) {
            scrollToTop()
            browseViewModel.isRefreshing = false
        }
    }

    /**
     * Maps each adapter row to its Item, or null for header, tip and progress rows, so the list
     * lines up with layout positions; each impression the tracker reports goes to eventRepository.
     */
    fun logImpressions() {
        impressionHelper.launchVisibleItems(
            fastAdapter.adapterItems.map { if (it is StoreItemDelegate) it.item else null },
            null,
            binding!!.rvListItems.layoutManager as LinearLayoutManager,
            listMode
        ) { impression ->
            Logger.debug("FragmentBrowseList impression: ${impression.id}")
            browseViewModel.eventRepository.logImpression(impression)
        }
    }

    fun scrollToTop() {
        binding?.rvListItems?.scrollToPosition(0)
        // Requires setupFastAdapter to have run, since footerAdapter is lateinit.
        footerAdapter.clear()
        fastAdapter.clear()
        // Resetting the page count makes the endless listener load again from page 1; without a
        // listener only a Crashlytics line is written.
        scrollListener?.resetPageCount(1) ?: analyticsTracker.log("Orderlist onScrollListener was null")
    }

    /** A row's tap opens its item's details, as the map's cards do (BrowseMapFragment.openItemDetails). */
    fun onItemClicked(item: Item?) {
        // A null item opens nothing.
        val clicked = item ?: return
        ActivityHelper.openDetails(requireActivity(), clicked.information.itemId, null, "LIST", openedFrom = "Screen_Browse_List")
    }

    private fun trackScreenView() {
        val searchFilter = filtersViewModel.filterHolder.current
        // Sends the list screen event with the current search, time, category, sold-out and diet
        // filter state.
        browseViewModel.trackEvent(
            TrackingEvent.SCREEN_LIST,
            hashMapOf(
                AnalyticsKey.HAS_SEARCH to searchFilter.hasSearchText(),
                AnalyticsKey.HAS_TIME_FILTER to searchFilter.hasTimeFilter(),
                AnalyticsKey.SELECTED_CATEGORY to searchFilter.categories,
                AnalyticsKey.HIDE_SOLD_OUT to searchFilter.hideSoldOut,
                AnalyticsKey.SELECTED_DIET_TYPE to searchFilter.dietaryPreferences,
            )
        )
    }

    private fun showError(apiError: ApiError) {
        binding!!.errorView.showError(apiError)
        // The list stays hidden until the items observer receives rows and makes it visible again.
        binding!!.rvListItems.visibility = View.GONE
    }

    /**
     * Written only by onLoadMore and read by the items observer to choose between replacing and
     * appending rows.
     */
    private var currentPage: Int = 1

    companion object {
        private const val REFRESH_INTERVAL_SECONDS = 60L
    }

    private val refreshIntervalMs: Long = TimeUnit.SECONDS.toMillis(REFRESH_INTERVAL_SECONDS)
    private var lastRefreshTime: Long = System.currentTimeMillis()
}
