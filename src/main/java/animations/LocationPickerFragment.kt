package animations

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.launch

/**
 * The location picker's fragment: it shows a [BottomSheetHost] (its view) and shares the screen's
 * [LocationPickerViewModel]. [latLngList] holds the store locations last loaded, [searchText] the
 * address typed, [isEmptyListShown] whether the no-result hint is up.
 */
class LocationPickerFragment : Fragment() {
    val viewModel: LocationPickerViewModel by activityViewModels()

    lateinit var pickerView: BottomSheetHost

    var latLngList: List<LatLngInfo>? = null
    var searchText = ""
    var isEmptyListShown = false
    var isEditMode = false

    // Set when the app's settings page opens, so the permission is asked again on return
    var isReturningFromSettings = false

    override fun getView(): BottomSheetHost = pickerView

    fun getLocationViewModel(): LocationPickerViewModel = viewModel

    fun refreshLocations() {
        lifecycleScope.launch { loadSuggestions(viewModel) }
    }

    fun prepareSettingsLaunch() {
        isReturningFromSettings = true
    }

    fun onClearSearch() {
        searchText = ""
        isEmptyListShown = false
    }
}
