package app.manufacturers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import animation.Destination
import animation.ItemEventTracker
import app.activity.DeltaPoint
import app.checkout3.ProgressController
import app.databinding.ManufacturerFragmentBinding
import app.di.ResultDispatcher
import app.listadapter.ListItem
import app.listadapter.ListPaginationScrollListener
import app.network.ApiError
import app.nps.NpsItem
import event.Event
import event.EventObserver
import app.observers.ConsumerObserver
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerLayoutManager
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.model.remote.item.response.Item

/**
 * The manufacturers tab: manufacturers' parcels in pages, the ones to be had first, with the
 * orders to rate above them. Its view-model streams go to ManufacturerUiObserver (1 margins,
 * 2 a page of items, 3 loading, 4 an error, 5 the empty text).
 */
class ManufacturerFragment : InjectableFragment(), FragmentEntryPoint {

    /** Set by InjectableFragment when the fragment is attached. */
    lateinit var itemEventTracker: ItemEventTracker

    val viewModel: FragmentManufacturerViewModel by viewModels()
    var binding: ManufacturerFragmentBinding? = null
    lateinit var pagingManufacturerAdapter: ManufacturerPagingAdapter
    val ratingList = ArrayList<NpsItem>()
    val progressController: Lazy<ProgressController> = lazy { ManufacturerViewCreator(this, 0).invoke() as ProgressController }
    var hasError = false

    /** True until the first page is laid out; the layout manager then tracks the impressions. */
    var firstLoad = true

    /** Set when the user opened a parcel that is in stock. */
    var openedAvailableItem = false

    override fun destination() = Destination.MANUFACTURER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ManufacturerFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        pagingManufacturerAdapter = ManufacturerPagingAdapter(this, ArrayList())
        val layoutManager = FragmentManufacturerLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        // A scroll that shows the last row loads the next page
        viewBinding.recyclerView.addOnScrollListener(ListPaginationScrollListener(this, 1, layoutManager, viewModel.pageSize))
        viewBinding.recyclerView.adapter = pagingManufacturerAdapter
        viewBinding.swipeRefresh.setOnRefreshListener { refresh() }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page of items and an error come as events, each handed on once
        viewModel.items.observe(viewLifecycleOwner) { EventObserver(ManufacturerUiObserver(this, 2)).onChanged(it as Event<Any?>) }
        viewModel.isLoading.observe(viewLifecycleOwner) { ManufacturerUiObserver(this, 3).invoke(it) }
        viewModel.errorState.observe(viewLifecycleOwner) { EventObserver(ManufacturerUiObserver(this, 4)).onChanged(it as Event<Any?>) }
        viewModel.emptyState.observe(viewLifecycleOwner) { ManufacturerUiObserver(this, 5).invoke(it) }
        val activity = activity
        if (activity is MainActivity) {
            // The list keeps clear of the status bar and the bottom bar
            val observer = ConsumerObserver(ResultDispatcher<DeltaPoint>(19) { ManufacturerUiObserver(this, 1).invoke(it) })
            activity.marginEmmitter.subscribe(observer)
            activity.addDisposable(observer)
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    observer.dispose()
                }
            })
        }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Whether [item] can be had now: in stock (a parcel's page carries no item state, only its stock). */
    fun isRatableItem(item: Item): Boolean = item.itemsAvailable > 0

    /** Shows [state] in the error view in place of the list. */
    fun showState(state: ApiError) {
        val viewBinding = binding ?: return
        viewBinding.swipeRefresh.isRefreshing = false
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.emptyTv.visibility = View.GONE
        viewBinding.errorView.visibility = View.VISIBLE
        viewBinding.errorView.showError(state)
    }

    /** Loads the parcels again from the first page. */
    fun refresh() {
        hasError = false
        ratingList.clear()
        val items = pagingManufacturerAdapter.items
        if (items != null) {
            items.clear()
            pagingManufacturerAdapter.notifyDataSetChanged()
        }
        viewModel.isLastPage = false
        viewModel.page = viewModel.startPage + 1
        viewModel.loadNextPage(viewModel.startPage, pagingManufacturerAdapter)
    }

    fun reload() = refresh()

    /** The user left the tab for another one; the progress popup goes with it. */
    fun onNavigatedAway(toOtherTab: Boolean) {
        showProgress(false)
    }

    fun showProgress(show: Boolean) {
        // Nothing to hide before the popup was first made (a tab switch can come before the tab is attached)
        if (show && isVisible) progressController.value.show(view) else if (progressController.isInitialized()) progressController.value.hide()
    }

    /** Reports the parcels shown, with whether any is in stock. */
    fun trackImpressions() {
        val items = pagingManufacturerAdapter.items ?: return
        viewModel.trackItemsShown(items.any { (it.payload as? Item)?.let(::isRatableItem) == true })
    }

    companion object {
        /** The list was scrolled by more than a few pixels; the load-more check follows every scroll itself. */
        @JvmStatic
        fun onListScrolled(fragment: ManufacturerFragment) {
        }

        /** An error that ManufacturerUiObserver does not show by kind: the error view shows it. */
        @JvmStatic
        fun handleError(fragment: ManufacturerFragment, error: ApiError) {
            fragment.hasError = true
            fragment.showState(error)
        }
    }
}
