/*
 * Applies LiveData updates to the browse map fragment. Mode 0 takes an item list and starts the
 * fetch coroutine. When nothing is known it shows an error and clears the map; otherwise it merges
 * and shows the items. Mode 1 toggles the cleanup holder, and other modes slide the location
 * layout when the panel state flips.
 */
package app.browse.listeners

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Intrinsics
import app.map.MapController
import com.app.tgtg.model.remote.item.response.Item
import coroutines.CoroutineLauncher
import kotlinx.coroutines.launch
import logging.ErrorLogger
import uistate.GenericError
import state.RequestPayload
import strings.StringIds

// One observer class for several sources; mode picks the handler.
class MapFragmentObserver(private val owner: BrowseMapFragment, private val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {

                // The cast throws if a mode 0 source ever emits anything other than an ArrayList.
                val items = (t as ArrayList<Item>)

                try {
                    // Only errors raised while starting the coroutine land here; failures inside
                    // it are handled by LoadItemsCoroutine2.
                    owner.launch { owner.LoadItemsCoroutine2() }
                } catch (e2: Throwable) {
                    ErrorLogger.log(Intrinsics.stringPlus("Exception Ignored: ", e2.message))
                }

                // The error path needs both the accumulated list and the new list to be empty, so
                // earlier items keep the map populated.
                if (owner.pendingItems.isEmpty() && items.isEmpty()) {

                    if (owner.filtersViewModel.filterHolder.current.hasActiveFilters() || owner.filtersViewModel.filterHolder.current.hasSearchText()) {
                        owner.showErrorState(RequestPayload(StringIds.GENERIC_ERROR))
                    } else {
                        owner.showErrorState(GenericError)
                    }
                    owner.viewModel.isLoading.setValue(false)
                    owner.markerManager?.clearMarkers()
                    (owner.mapAdapter as MapController).map.clear()
                } else {
                    if (owner.isErrorVisible) {
                        owner.switchToLocationLayout()
                    }
                    // The flag lets the cluster adapter take items only once, until it is set
                    // again; the full accumulated list is still shown below.
                    if (owner.isItemsFetched) {
                        owner.isItemsFetched = false
                        owner.clusterManagerAdapter.addItems(items)
                        owner.clusterManagerAdapter.cluster()
                    }
                    owner.pendingItems.addAll(items)
                    owner.showItems(owner.pendingItems)
                    // The location marker is the fallback only when no item lies inside non-null
                    // visible bounds.
                    if (owner.pendingItems.isNotEmpty() && owner.visibleBounds != null) {
                        var isCurrentLocation = false
                        for (next in owner.pendingItems) {
                            if (owner.visibleBounds?.contains(next.itemPosition) == true) {
                                isCurrentLocation = true
                            }
                        }
                        // No item is inside the visible area: fall back to the user's location
                        if (!isCurrentLocation) {
                            // Without a location no marker is shown, and the loading flag below
                            // is still cleared.
                            owner.currentLocation?.let { location ->
                                owner.showLocationMarker(location)
                            }
                        }
                    }
                    owner.viewModel.isLoading.setValue(false)
                }
            }
            1 -> {
                val isPanelVisible = t as Boolean
                // The holder is shown only for a true value while the fragment is visible and
                // flags equals 1; every other case hides it.
                if (isPanelVisible && owner.isVisible && owner.flags == 1) {
                    owner.cleanupHolder.value.show(owner.mapView)
                } else {
                    owner.cleanupHolder.value.hide()
                }
            }
            else -> {
                val isPanelVisible = t as Boolean
                // isMapReady holds the last applied panel state, so a repeated value starts no
                // animation.
                if (owner.isMapReady != isPanelVisible) {
                    val layout = owner.binding?.locationLayout

                    // With listPadding 120, true animates translationY to -120 and false to 120;
                    // auto-cancel stops a still-running slide on that property.
                    val animation = if (isPanelVisible) ObjectAnimator.ofFloat(layout, "translationY", -owner.listPadding.toFloat()) else ObjectAnimator.ofFloat(layout, "translationY", owner.listPadding.toFloat())
                    animation.setAutoCancel(true)
                    animation.duration = 500L
                    animation.start()

                    if (isPanelVisible) {
                        owner.binding?.itemList?.alpha = 0f
                        owner.binding?.itemList?.visibility = View.GONE
                    }

                    owner.isMapReady = isPanelVisible
                }
            }
        }
    }
}
