/*
 * Bundles several map and location-picker callbacks into one function object, selected by the type
 * code. Codes 0, 2 and 6 hide the picker marker. Code 1 shows the marker and registers a code-0
 * action as the camera-move callback, and code 3 hides it and registers code 2. Code 4 refreshes
 * locations, and code 5 publishes cached suggestions and may reload them. Any other code returns
 * the host's zoom level, and the rest return Unit.
 */
package animations

import app.map.MapController
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import kotlinx.coroutines.launch
import styling.TextViewStyler

class MapActions(
    private val fragment: BottomSheetHost,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                (this.fragment.binding.crashed as LocationPickerOverlay).hideMarker()
                return Unit
            }
            1 -> {
                (this.fragment.binding.crashed as LocationPickerOverlay).showMarker()
                val mapAdp = this.fragment.mapAdapter
                (mapAdp as MapController).setOnCameraMove(MapActions(this.fragment, 0)::invoke)
                return Unit
            }
            2 -> {
                (this.fragment.binding.crashed as LocationPickerOverlay).hideMarker()
                return Unit
            }
            3 -> {
                (this.fragment.binding.crashed as LocationPickerOverlay).hideMarker()
                val mapAdp2 = this.fragment.mapAdapter
                (mapAdp2 as MapController).setOnCameraMove(MapActions(this.fragment, 2)::invoke)
                return Unit
            }
            4 -> {
                this.fragment.viewFragment.refreshLocations()
                return Unit
            }
            5 -> {
                val locationViewModel = this.fragment.viewFragment.getLocationViewModel()
                val cache = locationViewModel.suggestionsHolder
                val cachedItems = cache.items
                // Non-null cached items are published as they are, and a load is still considered.
                if (cachedItems != null) {
                    locationViewModel.suggestions.setValue(cachedItems)
                }
                run {
                    val now = System.currentTimeMillis()
                    // Reload when the cache is older than a day, was never filled or is empty
                    val shouldLoad = now - cache.fetchedAt > 86400000L ||
                        cache.fetchedAt == 0L ||
                        cache.items.let { it == null || it.size == 0 }
                    // For example, with fetchedAt at 1000 and now at 86,401,001 the gap is
                    // 86,400,001 ms, which is more than a day, so a load starts.
                    if (shouldLoad) {
                        // fetchedAt is stamped before launching, so while this load runs the age
                        // test alone will not start another.
                        cache.fetchedAt = now
                        // The load runs in a coroutine scope taken from TextViewStyler.scopeOf for
                        // the view model, so this branch returns before new suggestions arrive.
                        TextViewStyler.scopeOf(locationViewModel).launch { loadSuggestions(locationViewModel) }
                    }
                }
                (this.fragment.mapAdapter as MapController).getZoom()
                this.fragment.setMarkedLocationBtnClickable(true)
                return Unit
            }
            6 -> {
                (this.fragment.binding.crashed as LocationPickerOverlay).hideMarker()
                return Unit
            }
            else -> {
                return this.fragment.getZoomLevel()
            }
        }
    }
}
