package com.app.tgtg.activities.tabmepage.impact.orderList

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.InjectableActivity
import app.checkout3.ProgressController
import app.network.ApiError
import app.network.NoInternetError
import app.order.listeners.ContextAwareInitializer
import app.order.listeners.DiscoverNavigator
import app.order.listeners.OrderListLoadContinuation
import app.order.listeners.OrderListMonthAdapter
import app.order.listeners.OrderListObserver
import com.app.tgtg.R
import com.app.tgtg.databinding.OrderListActivityBinding
import errors.ErrorState
import event.EventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The order history: the user's orders month by month, loaded a page at a time as the list is
 * scrolled (OrderListLoader through OrderListLoadContinuation), with the saved-bags count on top.
 * A tapped order opens its details through [orderLauncher]; coming back reloads the list, since
 * the order may have been rated or cancelled there. OrderListObserver draws each page, the loading
 * flag and the errors.
 */
class OrderListActivity : InjectableActivity(27), ContextAwareInitializer {
    val viewModel: OrderListViewModelNew by viewModels()
    lateinit var binding: OrderListActivityBinding
    lateinit var adapter: OrderListMonthAdapter

    private val loadingOverlay by lazy { DiscoverNavigator(this, 1).invoke() as ProgressController }

    val orderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        reload()
    }

    fun viewModel(): OrderListViewModelNew = viewModel

    fun progressController(): ProgressController = loadingOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, v_2(27, this))
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        adapter = OrderListMonthAdapter(this, ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The next page is asked for when the last row comes into view.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && viewModel.hasMoreData && !viewModel.isLoadingMoreOrder) {
                    viewModel.isLoadingMoreOrder = true
                    adapter.showLoading()
                    loadOrderList()
                }
            }
        })

        viewModel.mutableOrderListMonthly.observe(this, EventObserver(OrderListObserver(this, 0)))
        viewModel.isLoadingMonthly.observe(this, Observer { OrderListObserver(this, 1).invoke(it) })
        viewModel.orderListError.observe(this, EventObserver(OrderListObserver(this, 2)))
        loadOrderList()
    }

    /** Loads the next page (the first one while the view model holds none). */
    @Suppress("UNCHECKED_CAST")
    fun loadOrderList() {
        lifecycleScope.launch(block = OrderListLoadContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A page or an error has arrived: the loading row at the end of the list goes. */
    fun updateViews() {
        adapter.hideLoading()
    }

    /**
     * Shows the error over the list. The empty history's message leads to Discover; any other
     * message loads the history again when tapped.
     */
    fun handleError(error: ApiError) {
        updateViews()
        viewModel.isLoadingMoreOrder = false
        loadingOverlay.hide()
        val action = (error as? ErrorState)?.action
        binding.errorView.setText(
            when {
                action != null -> R.string.order_list_empty
                error === NoInternetError -> R.string.order_list_no_internet
                else -> R.string.order_list_error
            },
        )
        binding.errorView.setOnClickListener {
            binding.errorView.visibility = View.GONE
            if (action != null) action() else reload()
        }
        binding.errorView.visibility = View.VISIBLE
        // The list stays visible under the message only while it holds orders.
        if (adapter.itemCount == 0) binding.recyclerView.visibility = View.GONE
    }

    /** Starts over from the newest month, with an empty list. */
    fun reload() {
        viewModel.apiYear = null
        viewModel.apiMonth = null
        viewModel.hasMoreData = true
        viewModel.mutableOrderListMonthly.value = null
        adapter.items?.clear()
        adapter.notifyDataSetChanged()
        loadOrderList()
    }

    companion object {
        /** The page the first load starts from. */
        @JvmField
        var companionValue = 0

        /** A load that could not even start shows the generic error. */
        @JvmStatic
        fun handleRefreshError(activity: OrderListActivity) {
            activity.handleError(ApiError(null, null, null))
        }
    }
}
