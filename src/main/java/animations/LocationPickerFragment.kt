package animations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.OptInTemplateBinding
import app.locale.PriceFormatter
import app.map.bounds.CameraUpdateOptions
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.launch
import widgets.ClickActionListener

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pickerView = inflater.inflate(R.layout.location_picker_view, container, false) as BottomSheetHost
        pickerView.binding = OptInTemplateBinding.bindLocationPicker(pickerView)
        pickerView.viewFragment = this
        return pickerView
    }

    // The search card and the radius work without the map (which reports ready only where Play
    // services run): they start on the stored location and radius.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.searchResult.observe(viewLifecycleOwner) { LocationResultHandler(this, 0).invoke(it) }
        viewModel.searchError.observe(viewLifecycleOwner) { LocationResultHandler(this, 2).invoke(it) }
        val stored = if (AppSettings2.getLatitude() == 0.0 || AppSettings2.getLongitude() == 0.0) null
            else LatLngInfo(AppSettings2.getLatitude(), AppSettings2.getLongitude())
        ViewActionConsumer(0, this).accept(CameraUpdateOptions(stored))
        val radius = AppSettings2.getRadius() / (if (PriceFormatter.usesImperialUnits()) KM_PER_MILE else 1.0)
        pickerView.binding.cardSearch.radiusSlider.value = Math.round(radius).toFloat().coerceIn(1f, 30f)
        pickerView.binding.cardSearch.btnUseMarkedLocation.setOnClickListener(ClickActionListener(PickerViewAction(pickerView, 6)))
    }

    /** Saves the marked location and the radius (kilometres, from miles where those are used) and leaves. */
    fun applyLocation() {
        val location = pickerView.markedLocation ?: return
        AppSettings2.setLocation(location.latitude, location.longitude)
        AppSettings2.setLocationName("Selected location")
        val radius = pickerView.binding.cardSearch.radiusSlider.value.toDouble()
        AppSettings2.setRadius(if (PriceFormatter.usesImperialUnits()) radius * KM_PER_MILE else radius)
        (requireActivity() as LocationPickerActivity).onLocationApplied()
    }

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

    companion object {
        const val KM_PER_MILE = 1.609
    }
}
