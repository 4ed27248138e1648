package animations

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.LoyaltyCardBannerBinding
import app.databinding.OptInTemplateBinding
import app.locale.PriceFormatter
import app.map.MapController
import app.map.api.MapAdapter
import app.map.bounds.CameraUpdateOptions
import app.map.bounds.LatLngBounds2
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import extensions.toLatLng
import extensions.toLatLngInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The location picker's view: the map (binding.endedAt) under its [LocationPickerOverlay]
 * (binding.crashed), the centre marker (binding.os) and its shadow (binding.user), and the bottom
 * sheet (binding.device) with the address search (psOne), the radius slider's text
 * (descriptionText) and its buttons. [viewFragment] is the fragment that shows it.
 */
class BottomSheetHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var binding: OptInTemplateBinding
    lateinit var viewFragment: LocationPickerFragment

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var mapAdapter: Any? = null
    var suggestionsAdapter: ArrayAdapter<*>? = null
    var locationAdapter: ArrayAdapter<*>? = null

    // The first layout pass after a change sizes the sheet from its buttons (LayoutChangeListener 0)
    var pendingLayout = false

    // The marker's y when the map last settled; LayoutChangeListener 1 compares against it
    var scrollThreshold = 0.0
    var keyboardVisible = false
    var isMapInitialized = false
    var isMapReady = false
    var isOnAddressTextChangeListenerSet = false
    var isExpanded = false
        private set
    var isFullScreen = false
        private set

    // The point last put under the marker (a tapped address, the device's fix); without a ready
    // map the camera cannot be asked, so the marked location is kept here too.
    var markedLocation: LatLngInfo? = null
    private val storeMarkers = ArrayList<Marker>()

    val hostActivity: FragmentActivity
        get() = viewFragment.requireActivity()

    val mapView: View
        get() = binding.endedAt as View

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    // The marker moved past its settled place: the overlay follows the map's centre.
    fun updateMarkerPosition() {
        scrollThreshold = (binding.os as View).y.toDouble()
        (binding.crashed as LocationPickerOverlay).moveToLatitude((mapAdapter as MapController).getCameraLocation().latitude)
    }

    // With the keyboard up the sheet opens fully for the search results; down, it goes back.
    fun onKeyboardShown() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun onKeyboardHidden() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun clearSearch() {
        binding.cardSearch.txtAddress.text.clear()
    }

    // The sheet's first button (psThree) uses the location under the marker; the sheet is sized
    // from it while it shows, else from the second one (LayoutChangeListener 0).
    private val useMarkedLocationButton: Button
        get() = binding.cardSearch.btnUseMarkedLocation

    fun setMarkedLocationBtnClickable(clickable: Boolean) {
        useMarkedLocationButton.isClickable = clickable
    }

    fun showUseMarkedLocationButton() {
        updateUseMarkedLocationButton(true)
    }

    fun updateUseMarkedLocationButton(show: Boolean) {
        useMarkedLocationButton.visibility = if (show) View.VISIBLE else View.GONE
        pendingLayout = true
    }

    fun setTextOnBtnUseMarkedLocation(textRes: Int) {
        useMarkedLocationButton.setText(textRes)
    }

    // Moves the camera to the given point or bounds; before the map is ready there is nothing to move.
    fun setupMap(options: CameraUpdateOptions) {
        options.latLng?.let { markedLocation = it }
        (mapAdapter as? MapAdapter)?.updateCameraPosition(options, null, false)
    }

    // The search card's result list and the hint shown in its place (LocationResultHandler 0).
    fun setHintVisible(visible: Boolean) {
        (binding.app as View).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setListVisible(visible: Boolean) {
        binding.cardSearch.lvLocation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHintForList(textRes: Int) {
        (binding.app as android.widget.TextView).setText(textRes)
    }

    // The map's visible bounds and the store markers inside them (LocationResultHandler 1, map ready).
    fun getBounds(): LatLngBounds2 {
        val bounds = (mapAdapter as MapController).map.projection.visibleRegion.latLngBounds
        return LatLngBounds2(bounds.southwest.toLatLngInfo(), bounds.northeast.toLatLngInfo())
    }

    fun setMarkerOnMap(locations: List<LatLngInfo>) {
        storeMarkers.forEach { it.remove() }
        storeMarkers.clear()
        val map = (mapAdapter as MapController).map
        locations.forEach { location -> map.addMarker(MarkerOptions().position(location.toLatLng()))?.let { storeMarkers.add(it) } }
    }

    fun getZoomLevel(): Float = (mapAdapter as MapController).getZoom()

    companion object {
        /** The radius slider's value as its text: kilometres, or miles where those are used. */
        @JvmStatic
        fun formatSliderValue(value: Int): String =
            if (PriceFormatter.usesImperialUnits()) "$value mi" else "$value km"
    }
}
