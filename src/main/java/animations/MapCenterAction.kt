/*
 * Moves the location-picker overlay to the stored latitude when invoked. Both type branches do the
 * same thing and return Unit, so the type code does not change the outcome.
 */
package animations

import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class MapCenterAction(
    private val fragment: BottomSheetHost,
    private val latitude: Double,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                (this.fragment.binding.crashed as LocationPickerOverlay).moveToLatitude(this.latitude)
                return Unit
            }
            else -> {
                val view = this.fragment.binding.crashed
                val _view = view as LocationPickerOverlay
                _view.moveToLatitude(this.latitude)
                return Unit
            }
        }
    }
}
