/*
 * Shows a horizontal list of nearby stores with a title, a subtitle and a close button, and
 * reports impressions for the store cards on screen. The init block checks the four required
 * children and sets a horizontal LinearLayoutManager on the list, which trackVisibleImpressions
 * depends on. Callers must assign adapter and impressionHelper before trackVisibleImpressions
 * runs, since both are lateinit. Close clicks and impressions go out through optional callback
 * properties, and nothing happens when a callback is null.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import androidx.viewbinding.ViewBindings
import animation.ItemEventTracker
import app.analytics3.Impression
import app.analytics3.Screen
import app.model.DisplayedParameters
import app.discover3.BaseItemView
import app.discover3.ItemAdapter

class NearByStoresModuleViewExp(
    context: Context,
    attrs: AttributeSet?
) : BaseItemView(context, attrs) {

    /**
     * Must be set before trackVisibleImpressions, which reads its displayedParameters; reading it
     * unset throws.
     */
    lateinit var adapter: ItemAdapter

    var onCloseButtonClicked: (() -> Unit)? = null
    var onFavoriteClick: ((DisplayedParameters) -> Unit)? = null

    /**
     * Receives each impression reported by trackVisibleImpressions; while null, impressions are
     * dropped.
     */
    var impressionListener: ((Impression) -> Unit)? = null

    /**
     * Lateinit; it turns the visible range into impressions and must be assigned before tracking.
     */
    lateinit var impressionHelper: ItemEventTracker

    var initImpression = true

    /**
     * Every impression from this module is reported under the recommendations screen.
     */
    private val impressionType = Screen.RECOMMENDATIONS

    var binding: ListItemBinding

    companion object {
        const val DEFAULT_INT = 0
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_nearby_exp, this, false)
        addView(view)

        // Fails with the resource name of a required child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeNearByImageView = ViewBindings.findChildViewById(view, R.id.closeNearByImageView) as AppCompatImageView?
            ?: missingView(R.id.closeNearByImageView)
        val rvStoreList = ViewBindings.findChildViewById(view, R.id.rvStoreList) as RecyclerView? ?: missingView(R.id.rvStoreList)
        val subTitleTextView = ViewBindings.findChildViewById(view, R.id.subTitleTextView) as AppCompatTextView?
            ?: missingView(R.id.subTitleTextView)
        val title = ViewBindings.findChildViewById(view, R.id.title) as AppCompatTextView? ?: missingView(R.id.title)

        binding = ListItemBinding(closeNearByImageView, rvStoreList, subTitleTextView, title)

        // The list scrolls horizontally and is not reversed; trackVisibleImpressions casts the
        // manager back to LinearLayoutManager, so another manager type would throw there.
        binding.rvStoreList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // The call is null-safe, so a click before onCloseButtonClicked is set does nothing.
        binding.closeNearByImageView.setOnClickListener { onCloseButtonClicked?.invoke() }
    }

    // Shows the module once it has stores to list.
    fun show() {
        visibility = VISIBLE
    }

    fun trackVisibleImpressions() {
        val manager = binding.rvStoreList.layoutManager as LinearLayoutManager
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // NO_POSITION means nothing is laid out, for example an empty list or one not yet
        // measured, so no impression is sent.
        if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
            // One call with the whole adapter list: the helper reports each visible position.
            val items = adapter.displayedParameters.filterIsInstance<Item>()
            // Each impression the helper yields passes through the lambda to impressionListener,
            // if one is set.
            impressionHelper.launchVisibleItems(
                items,
                null,
                binding.rvStoreList.layoutManager as LinearLayoutManager,
                impressionType
            ) { impression ->
                impressionListener?.invoke(impression)
            }
        }
    }

    val data: List<Item>? = null
}
