/*
 * One callback type whose case picks the argument type. Case 0 casts the argument to a String and
 * sets the city name; any other case casts it to a Long and updates the radius.
 */
package app.checkout3

import com.app.tgtg.customview.DiscoverLocationView

class DiscoverLocationCallback(val view: DiscoverLocationView, val case: Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (case) {
            0 -> {

                val availableDistance = p as String
                view.updateCityName(availableDistance)
            }
            else -> {

                val longitude =
                    (p as Long)
                // The Long carries raw IEEE-754 bits, so 0x3FF0000000000000 becomes 1.0.
                val longitude2 = java.lang.Double.longBitsToDouble(longitude)
                view.updateRadius(longitude2)
            }
        }
    }
}
