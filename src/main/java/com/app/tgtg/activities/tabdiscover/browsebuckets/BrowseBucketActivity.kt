package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.base.InjectableActivity
import app.browse.bucket.BrowseBucketLambda
import app.browse.bucket.ChangeFavoriteReference
import app.browse.bucket.loadBucketCoroutine
import app.browse.item.StoreItemDelegate
import app.checkout3.ProgressController
import app.databinding.BrowseBucketBinding
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.listeners.ThrottledClickListener
import app.item.ItemDetailsLauncher
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import kotlinx.coroutines.launch
import animation.ItemEventTracker as PaymentHandler

/**
 * One discover bucket in full (opened with its filler type, display type and title): the bucket's
 * items as list rows that open their item's page and whose heart sets the favourite, with the loading and message bar states the
 * view model reports.
 */
class BrowseBucketActivity : InjectableActivity(22) {
    lateinit var binding: BrowseBucketBinding
    val viewModel: BrowseBucketViewModel by viewModels()
    lateinit var paymentHandler: PaymentHandler
    var bucket: DiscoverBucket? = null
    var displayType: String? = null
    var progressController: ProgressController? = null
    private val fastAdapter = FastItemAdapter<GenericItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowseBucketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBinding.titleView.text = viewModel.title
        binding.toolbarBinding.backButton.setOnClickListener { BrowseBucketLambda(this, 5).invoke(it) }
        onBackPressedDispatcher.addCallback(this, v_2(22, this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = fastAdapter
        fastAdapter.onClickListener = ThrottledClickListener { _, _, item, _ ->
            if (item is StoreItemDelegate) item.item?.let { openItem(it) }
            // Returning false leaves the click unconsumed.
            false
        }

        viewModel.bucketLiveData.observe(this) { BrowseBucketLambda(this, 1).invoke(it) }
        viewModel.loadingMutableLiveData.observe(this) { BrowseBucketLambda(this, 4).invoke(it) }
        viewModel.networkLoading.observe(this) { BrowseBucketLambda(this, 3).invoke(it) }
        viewModel.viewModelScope.launch { viewModel.loadBucketCoroutine() }
    }

    /** Shows the bucket's items as rows. */
    fun showBucket() {
        binding.toolbarBinding.titleView.text = bucket?.bucketTitle ?: viewModel.title
        fastAdapter.set(bucket?.items.orEmpty().map { StoreItemDelegate(it, ChangeFavoriteReference(this)) })
    }

    /** A row's tap opens its item's page, as the same row does on Discover (SubItemActionHandler 0). */
    fun openItem(item: Item) {
        val source = if (item.itemType == ItemType.MANUFACTURER) "MANUFACTURER" else "DISCOVER"
        ItemDetailsLauncher.open(this, item.information.itemId, null, source, displayType, openedFrom = "Screen_Discover_Bucket", fillerType = viewModel.currentParentTag)
    }

    /** A row's heart: sets or unsets the item's favourite through the view model. */
    fun changeFavorite(item: Item) {
        ChangeFavoriteReference(this).invoke(item)
    }
}
