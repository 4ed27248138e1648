/*
 * Fetches store locations and, unless the result is null, stores and publishes them on the view
 * model.
 */
package animations

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel

internal suspend fun loadSuggestions(model: LocationPickerViewModel) {
    val list = model.locationRepository.fetchStoreLocations()
    if (list != null) {
        model.suggestionsHolder.items = list
        model.suggestions.value = list
    }
}
