/*
 * Runs the browse screen. A ViewPager2 shows a list page at position 0 and a map page at other
 * positions, with tabs, a filter list, a location picker and, when the experiment flag is on, a
 * search-and-filter bar and a sort row. The filter state lives in filterHolder on the
 * activity-scoped FiltersViewModel. Search, filter and location changes write to
 * filterHolder.current and then call refreshCurrentPage, which tells the page on screen to reload.
 * The binding exists only from onCreateView to onDestroyView, so every binding!! call must run
 * inside that window.
 */
package app.browse

import app.base.BaseFragment
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AboutQuizBinding
import app.browse.list.BrowseListFragment
import app.browse.listeners.BrowseMapFragment
import app.browse.adapters.BrowseTabsAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.SearchAndFilterView
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import animation.Destination
import app.browse.model.SearchFilter
import app.filter.ui.FiltersBottomSheetFragment
import app.order2.AppSettings2 as AppSettings
import kotlinx.coroutines.launch
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator
import app.databinding.ActivityBinding
import event.EventObserver
import com.adyen.checkout.qrcode.b_2

/**
 * Browse Fragment
 */
class BrowseFragment : BaseFragment() {
    //region Const
    companion object {
        //region Fields
        const val DEFAULT_START_PAGE = 0
        //endregion

        @JvmStatic
        fun showFiltersBottomSheet(fragment: BrowseFragment) {
            // Passes "Screen_Map" as the "source" argument and shows the sheet on the browse
            // fragment's parent fragment manager.
            val sheet = FiltersBottomSheetFragment()
            val bundle = Bundle()
            bundle.putString("source", "Screen_Map")
            sheet.arguments = bundle
            sheet.show(fragment.parentFragmentManager, "FiltersBottomSheetFragment")
        }
    }
    //endregion

    //region Fields
    private var startPage = DEFAULT_START_PAGE
    /**
     * Set in onViewCreated. refreshCurrentPage and refreshFiltersDelayed read it, so calling
     * either one before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewPagerAdapter: BrowseTabsAdapter
    /**
     * Assigned only in onAttach when the host is a MainActivity. Under any other host it stays
     * unset, and onViewCreated fails when it builds the adapter.
     */
    lateinit var mainActivity: MainActivity
    /**
     * Non-null from onCreateView until onDestroyView, and cleared there.
     */
    var binding: AboutQuizBinding? = null

    /**
     * Scoped to the activity, so its flags outlive this fragment's view and are shared with any
     * fragment of the same activity that asks for it.
     */
    val browseViewModel: BrowseViewModel by activityViewModels()

    /**
     * Holds filterHolder, whose current and latest filters are read and replaced throughout this
     * class.
     */
    val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Main-thread handler used only by refreshFiltersDelayed. It is built lazily on first use.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    //endregion

    //region Inherited from Android Fragment
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves mainActivity uninitialized.
        if (context is MainActivity) mainActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, so arguments without STARTPAGE keep
            // the list page.
            startPage = it.getInt("STARTPAGE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container attaches the view returned below.
        val view = inflater.inflate(R.layout.browse_view, container, false)

        // Binds the layout by hand; the id of the first missing child ends up in the exception
        var missingId = R.id.browseListViewPager
        // The do-while(false) loop is a block to break out of. Each lookup sets missingId before
        // it can break, and only a full success returns from inside. Falling out of the loop
        // therefore always ends in the throw below.
        bind@ do {
            val browseListViewPager = ViewBindings.findChildViewById(view, R.id.browseListViewPager) as ViewPager2? ?: break@bind
            // The root must be a RelativeLayout. Any other root fails this cast with
            // ClassCastException instead of the missing-view message.
            val rootLayout = view as RelativeLayout
            missingId = R.id.filterLayout
            val filterLayout = ViewBindings.findChildViewById(view, R.id.filterLayout) as LinearLayout? ?: break@bind
            missingId = R.id.filterList
            val filterList = ViewBindings.findChildViewById(view, R.id.filterList) as FilterListView? ?: break@bind
            missingId = R.id.locationView
            val locationView = ViewBindings.findChildViewById(view, R.id.locationView) as DiscoverLocationView? ?: break@bind
            missingId = R.id.searchAndFilterView
            val searchAndFilterView =
                ViewBindings.findChildViewById(view, R.id.searchAndFilterView) as SearchAndFilterView? ?: break@bind
            missingId = R.id.sortByView
            // Fetched as a plain View because its children are looked up one level down in the
            // inner loop.
            val sortByRoot = ViewBindings.findChildViewById(view, R.id.sortByView) as View? ?: break@bind

            // Same pattern for the sort row: missingSortId names the sort-row child that failed.
            var missingSortId = R.id.chevron
            sort@ do {
                val chevron = ViewBindings.findChildViewById(sortByRoot, R.id.chevron) as ImageView? ?: break@sort
                missingSortId = R.id.sortBox
                val sortBox = ViewBindings.findChildViewById(sortByRoot, R.id.sortBox) as LinearLayout? ?: break@sort
                val sortByLayout = sortByRoot as ConstraintLayout
                missingSortId = R.id.tvSortType
                val tvSortType = ViewBindings.findChildViewById(sortByRoot, R.id.tvSortType) as TextView? ?: break@sort
                missingSortId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById(sortByRoot, R.id.tvTitle) as TextView? ?: break@sort
                // sortByLayout fills both the root slot and a later slot of the sort binding.
                val sortByView = ActivityBinding(sortByLayout, chevron, sortBox, sortByLayout, tvSortType, tvTitle, 9)

                // Looked up outside the break chain. If it is absent, missingId is set to
                // tabLayout and control leaves both loops, so the outer throw reports the tab
                // layout and not a sort-row id.
                val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
                if (tabLayout != null) {
                    // rootLayout is passed twice: once as the root and once as the rootLayout
                    // child used in onViewCreated.
                    val newBinding = AboutQuizBinding(
                        rootLayout, browseListViewPager, rootLayout, filterLayout, filterList,
                        locationView, searchAndFilterView, sortByView, tabLayout, 2
                    )
                    binding = newBinding
                    return newBinding.root
                }
                missingId = R.id.tabLayout
                break@bind
            } while (false)
            // Reached only when a sort-row child is missing. The id name is resolved through the
            // sort row's resources.
            throw NullPointerException(
                "Missing required view with ID: " + sortByRoot.resources.getResourceName(missingSortId)
            )
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // Refreshed on every resume so changes made while the screen was hidden show up.
        binding!!.locationView.refreshSelection()

        binding!!.filterList.rebuildItems(hideFilterItems = false)

        // Jumps without animation. If onViewCreated set startPage to 1 for a non-initial filter,
        // the map page opens.
        binding!!.browseListViewPager.setCurrentItem(startPage, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.rootLayout as View).requestFocus()
        //clears focus on views

        //region Filters - handle search view changes
        if (browseViewModel.isExperimentEnabled) {
            // New design: hide old controls, show new search bar
            if (!filtersViewModel.filterHolder.current.isInitial) {
                // A non-initial filter means a search is being returned to, so the screen opens on
                // the map page.
                startPage = 1
            }
            binding!!.filterLayout.visibility = View.GONE
            binding!!.searchAndFilterView.visibility = View.VISIBLE
            binding!!.sortByView.root.visibility = View.VISIBLE

            // Sets the filter icon state once here; later changes reach it through resetFilters
            // and refreshFiltersDelayed.
            binding!!.searchAndFilterView.setFilterActive(isFilterActive()) // init state here after creation

            // Restore search text only for an initial search
            val existingSearchText = filtersViewModel.filterHolder.current.searchText
            // Only a non-empty saved text is written back, so an empty search leaves the box
            // untouched.
            if (filtersViewModel.filterHolder.current.isInitial && existingSearchText.length > 0) {
                binding!!.searchAndFilterView.getSearchBox().setText(existingSearchText)
            }

            binding!!.searchAndFilterView.apply {
                setOnSearchListener {
                    // Writes the text into the current filter and refreshes at once, with no
                    // delay.
                    filtersViewModel.filterHolder.current.searchText = it
                    refreshCurrentPage()
                }

                setOnFilterListener {
                    showFiltersBottomSheet(this@BrowseFragment)
                }

                setOnCancelListener {
                    // Clearing the search empties only the text; the other filter settings stay.
                    filtersViewModel.filterHolder.current.searchText = ""
                    refreshCurrentPage()
                }
            }
        }
        // The sort row opens the sort sheet (b_2 5), whose choice reorders the list (BrowseActions 1)
        binding!!.sortByView.sortContainer.setOnClickListener(b_2(5, this))
        //endregion

        //region Filters
        //For an initial search we reset the latest filters. Else we try loading the previous filters.
        if (filtersViewModel.filterHolder.current.isInitial) {
            // Runs for an initial filter. Latest becomes the initial search, and clearing the flag
            // sends later passes through here to the else branch.
            filtersViewModel.filterHolder.latest = AppSettings.initialSearch()
            filtersViewModel.filterHolder.current.isInitial = false
        } else {
            if (browseViewModel.isExperimentEnabled) {
                // In the new design the filters are loaded through loadFilters; otherwise
                // loadSavedFilters(false) is used.
                filtersViewModel.loadFilters()
            } else {
                filtersViewModel.loadSavedFilters(false)
            }
        }

        // The filter list is handed the current filter after it has been chosen or reloaded above.
        binding!!.filterList.setSearchFilter(filtersViewModel.filterHolder.current)
        //endregion

        //region Adapter
        viewPagerAdapter = BrowseTabsAdapter(this, mainActivity)
        // The adapter is created here and not in onCreateView, because it needs mainActivity from
        // onAttach.
        binding!!.browseListViewPager.adapter = viewPagerAdapter
        //endregion

        //region ViewPager
        binding!!.browseListViewPager.isUserInputEnabled = false

        // Swiping is turned off just above, so only tab taps move the pager. The mediator labels
        // position 0 as the list tab and every other position as the map tab.
        TabPagerMediator(
            binding!!.tabLayout, binding!!.browseListViewPager
        ) { tab, position ->
            val name = when (position) {
                0 -> R.string.list_view_tab
                else -> R.string.map_view_tab
            }
            tab.text = getString(name)
        }.attach()
        //endregion

        //region Map logic
        binding!!.browseListViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                //map view fragment in position 1
                if (position == 1) {
                    // Marks that the map page has been shown at least once.
                    browseViewModel.hasLoadedOnce = true
                    // Hides the sort row on the map. On the list, setSortVisibility shows it only
                    // while startPage is 0.
                    setSortVisibility(false)
                } else {
                    setSortVisibility(true)
                }
            }
        })
        //endregion

        //region Banner logic
        mainActivity.alertBannerVisible.observe(viewLifecycleOwner) {
            // Uses ?. instead of !!, so a change that arrives with no binding is skipped.
            binding?.filterList?.requestLayout()
        }
        //endregion

        //region Location logic
        binding!!.locationView.refreshSelection()
        // A location change runs the BrowseActions callback built with this fragment.
        binding!!.locationView.setOnChangeLocation {
            BrowseActions(this, 2).invoke()
        }
        val locationView = binding!!.locationView
        // New design: remove elevation from location card
        if (browseViewModel.isExperimentEnabled) {
            (locationView.opaqueBinding?.sortContainer as CardView?)?.apply {
                // Removing the state list animator stops press states from changing the elevation,
                // so the card stays at the zero elevation set next.
                stateListAnimator = null
                cardElevation = 0f
                setCardBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }
        //endregion

        binding!!.filterList.apply {
            // Any change made in the filter list reloads the visible page right away.
            onFilterChanged = {
                refreshCurrentPage()
            }
            onOpenFilter = {
                if (browseViewModel.isExperimentEnabled) {
                    showFiltersBottomSheet(this@BrowseFragment)
                } else {
                    showFiltersBottomSheet(this@BrowseFragment)
                }
            }
            onClearFilter = { resetFilters() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
            launchSyncFavorites(this@BrowseFragment)
        }

        filtersViewModel.filterUpdates.observe(viewLifecycleOwner) { model ->
            model?.let {
                // Acts only when the filter list already holds a filter. It then clears the
                // refreshing flag and hands the list the current filter again.
                if (binding!!.filterList.filterOrNull != null) {
                    browseViewModel.isRefreshing = false
                    binding!!.filterList.setSearchFilter(filtersViewModel.filterHolder.current)
                }
            }
        }
        // Applied filters reload the page shown (BrowseCallbacks 2)
        filtersViewModel.changes.observe(viewLifecycleOwner, EventObserver { refreshFiltersDelayed(1000L) })
    }
    //endregion

    //region Logic
    fun resetFilters() {
        // In the new design, the saved filters are loaded and the search bar and sort label are
        // synced before the current filter is replaced below.
        if (browseViewModel.isExperimentEnabled) {
            // New design: also reset the search bar and the sort label
            filtersViewModel.loadSavedFilters(false)
            binding!!.searchAndFilterView.setFilterActive(isFilterActive())
            binding!!.searchAndFilterView.updateSearchState(false, false)
            binding!!.sortByView.tvSortType.text = getString(filtersViewModel.filterHolder.current.sortType.titleRes)
        }
        // Only current is replaced; latest is left as it was, and the undo check below reads it.
        val newFilters = SearchFilter(false)
        filtersViewModel.filterHolder.setCurrent(newFilters)

        binding!!.filterList.apply {
            filtersViewModel.filterHolder.current?.let {
                setSearchFilter(it)
            }
            rebuildItems(hideFilterItems = false)
        }
        // The filter box's activated state follows the new current filter.
        binding!!.searchAndFilterView.getFilterBox().setActivated(isFilterActive())
        // After reset, show Undo right away when the change can be undone
        if (filtersViewModel.filterHolder.latest.hasActiveFilters()) {
            // Undo is shown only when latest had active filters. Otherwise its visibility is left
            // unchanged.
            filtersViewModel.setUndoVisible(true)
        }
        refreshCurrentPage()
    }

    /**
     * True when the current filter reports active filters. Its result sets the filter icon and the
     * filter box state.
     */
    fun isFilterActive(): Boolean {
        val current = filtersViewModel.filterHolder.current
        return current.hasActiveFilters()
    }

    /**
     * Asks the adapter for the fragment at the current position. A list page scrolls to top and
     * marks refreshing; a map page reloads its items and marks loaded. With any other fragment,
     * only the location selection is refreshed.
     */
    fun refreshCurrentPage() {
        binding!!.locationView.refreshSelection()
        val currentItem = binding!!.browseListViewPager.currentItem

        if (viewPagerAdapter.getFragment(currentItem) is BrowseListFragment) {
            (viewPagerAdapter.getFragment(currentItem) as BrowseListFragment).scrollToTop()
            browseViewModel.isRefreshing = true
        }
        else if (viewPagerAdapter.getFragment(currentItem) is BrowseMapFragment) {
            (viewPagerAdapter.getFragment(currentItem) as BrowseMapFragment).refreshItems(false)
            browseViewModel.hasLoadedOnce = true
        }
    }
    //endregion

    //region Public methods

    fun setSortVisibility(isDisplayElement: Boolean = true) {
        // The row shows only when startPage is 0 and isDisplayElement is true. For example, with
        // startPage 1 it stays hidden even when the list tab is selected.
        if (startPage == 0) {
            binding!!.sortByView.root.visibility = if (isDisplayElement) View.VISIBLE else View.GONE
        } else {
            binding!!.sortByView.root.visibility = View.GONE
        }
    }
    //endregion

    override fun destination(): Destination {
        return Destination.BROWSE
    }

    /**
     * Debounces the reload: each call cancels the pending one, so a burst of calls within
     * delayMillis (1000 from the filter-changes observer) ends in a single refreshCurrentPage. The
     * widgets and the scroll-to-top or map reload below still run on every call.
     */
    fun refreshFiltersDelayed(delayMillis: Long) {
        val run = Runnable {
            refreshCurrentPage()
        }
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(run, delayMillis)

        binding!!.filterList.apply {
            filtersViewModel.filterHolder.current?.let {
                setSearchFilter(it)
            }
            rebuildItems(hideFilterItems = false)
        }
        binding!!.searchAndFilterView.setFilterActive(isFilterActive())
        binding!!.searchAndFilterView.updateSearchState(filtersViewModel.filterHolder.current.hasSearchText(), false)
        binding!!.sortByView.tvSortType.text = getString(filtersViewModel.filterHolder.current.sortType.titleRes)

        val currentItem = binding!!.browseListViewPager.currentItem

        // Same dispatch as refreshCurrentPage, without setting the view-model flags. The flags are
        // set when the delayed refresh runs.
        if (viewPagerAdapter.getFragment(currentItem) is BrowseListFragment) {
            val listFragment =
                (viewPagerAdapter.getFragment(currentItem) as BrowseListFragment)
            listFragment.scrollToTop()
        } else if (viewPagerAdapter.getFragment(currentItem) is BrowseMapFragment) {
            val mapFragment =
                (viewPagerAdapter.getFragment(currentItem) as BrowseMapFragment)
            mapFragment.refreshItems(false)
        }
    }


    //region Inherited from Android Fragment
    override fun onDestroyView() {
        // Drops a pending delayed refresh, because its binding!! calls would throw once binding is
        // null.
        handler.removeCallbacksAndMessages(null)
        // The binding is released with the view. Later binding!! calls throw until onCreateView
        // runs again.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    //endregion
}
