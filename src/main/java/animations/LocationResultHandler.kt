/*
 * Handles the three kinds of result the location picker receives, choosing the branch by the
 * caseId fixed at construction. Case 0 takes a location search response, builds a new list adapter
 * from it and switches the picker view between the result list and a hint. Case 1 stores a
 * coordinate list on the fragment and, once the map is ready, draws markers only for the points
 * inside the visible bounds. Any other case treats the input as an error and shows it. The
 * branches share the fragment's view, its isEmptyListShown flag and its latLngList.
 */
package animations

import app.adapters.LocationListAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import app.discover.view.DimensionUtils

class LocationResultHandler(
    val fragment: LocationPickerFragment,
    val caseId: Int,
) : Function1<Any?, Unit> {
    /**
     * The input is cast to the type the case expects, so a wrong type throws; a null result is
     * ignored in cases 0 and 1.
     */
    override fun invoke(o: Any?): Unit {
        when (caseId) {
            0 -> {
                val response = o as SearchLocationResponse?
                if (response != null) {
                    val pickerView = fragment.view
                    val locations = response.locations!!
                    // Each response gets a fresh adapter that replaces the previous one on the
                    // view before it is bound to the list.
                    val adapter = LocationListAdapter(pickerView, pickerView.context, locations)
                    pickerView.locationAdapter = adapter
                    adapter.setNotifyOnChange(true)
                    pickerView.binding.cardSearch.lvLocation.adapter = pickerView.locationAdapter
                    if (response.locations?.isEmpty() == true) {
                        // The flag limits this to the switch into the empty state, so the hint
                        // text chosen on the first empty response stays until a non-empty response
                        // clears the flag.
                        if (!fragment.isEmptyListShown) {
                            fragment.view.setHintVisible(true)
                            fragment.view.setListVisible(false)
                            fragment.isEmptyListShown = true
                            // Non-empty search text gets the no-result hint; an empty search field
                            // gets the general hint.
                            if (fragment.searchText.isNotEmpty()) {
                                fragment.view.setHintForList(
                                    R.string.location_picker_no_search_result_found_for_list,
                                )
                            } else {
                                fragment.view.setHintForList(R.string.location_picker_hint_for_list)
                            }
                        }
                    } else {
                        fragment.view.setHintVisible(false)
                        fragment.view.setListVisible(true)

                        fragment.isEmptyListShown = false
                    }
                }
                return Unit
            }

            1 -> {
                val list = o as List<LatLngInfo>?
                if (list != null) {
                    // The list is stored before the readiness check, so the fragment keeps the
                    // latest coordinates even when nothing is drawn.
                    fragment.latLngList = list
                    with(fragment) {
                        if (view.isMapReady) {
                            /*
                             * Keeps only the locations inside the visible map bounds so they can be
                             * rendered on the map.
                             */
                            val bounds = view.getBounds()
                            val temp = ArrayList<LatLngInfo>()
                            latLngList?.let {
                                for (i in it) {
                                    // Inclusive box test: with bounds 55.6–55.8 latitude and
                                    // 12.4–12.7 longitude, (55.7, 12.5) is kept and (55.9, 12.5)
                                    // is dropped.
                                    if (bounds.northEast.latitude >= i.latitude &&
                                        bounds.southWest.latitude <= i.latitude
                                    ) {
                                        if (bounds.northEast.longitude >= i.longitude &&
                                            bounds.southWest.longitude <= i.longitude
                                        ) {
                                            temp.add(i)
                                        }
                                    }
                                }
                            }
                            // Called even when no point passes the filter, in which case it
                            // receives an empty list.
                            view.setMarkerOnMap(temp)
                        }
                    }
                }
                return Unit
            }

            else -> {
                val e = o as Throwable
                // requireContext throws when the fragment has no context, so the error is dropped
                // while the fragment is detached.
                if (fragment.context != null) {
                    val context = fragment.requireContext()
                    DimensionUtils.showError(context, e)
                }
                return Unit
            }
        }
    }
}
