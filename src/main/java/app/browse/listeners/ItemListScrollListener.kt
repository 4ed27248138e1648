/*
 * Focuses the map on whichever item ends up at the top of the list once scrolling stops. When a
 * fully visible row exists, the fragment's pending items are searched for the one whose id matches
 * that row's first item. That item's marker is animated, and the camera moves to its position,
 * with fragment callbacks run along the way.
 */
package app.browse.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.view.DimensionUtils
import app.map.MapController
import com.app.tgtg.model.remote.item.response.Item
import app.ui.ViewUtils

class ItemListScrollListener(private val layoutManager: LinearLayoutManager, private val fragment: BrowseMapFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
            val list = mutableListOf<Item>()
            for (pendingItem in fragment.pendingItems) {
                // Only the first entry of the adapter row is compared, so each row is matched by a
                // single item id.
                if (pendingItem.information.itemId == fragment.adapter.items[layoutManager.findFirstCompletelyVisibleItemPosition()][0].information.itemId) {
                    list.add(pendingItem)
                }
            }
            if (ViewUtils.isNotNullOrEmpty(list)) {
                // The "many" marker style needs both the availability check and a positive count,
                // so an item with 0 left gets "no".
                fragment.markerManager?.animateMarker(list[0], if (DimensionUtils.isAvailable(list[0]) && list[0].itemsAvailable > 0) "many" else "no") { fragment.markerAlphaVisible() }
                try {
                    (fragment.mapAdapter as MapController).animateCamera(list[0].itemPosition, null, { fragment.protectBottomPanel() }, { fragment.mapAnimationFinished() })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
