package com.adyen.checkout.card

import android.view.View
import android.widget.AdapterView
import animations.BottomSheetHost
import app.map.bounds.CameraUpdateOptions
import com.app.tgtg.model.remote.mapService.Locations

/**
 * The project's own list-item listener (not the payment library's), by kind: 1 is the location
 * picker's result list, where a tapped address moves the map to it and the sheet collapses.
 */
class d_2(
    private val kind: Int,
    private val target: Any,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (kind) {
            else -> {
                val pickerView = target as BottomSheetHost
                val location = (parent.getItemAtPosition(position) as Locations).location
                if (location != null) {
                    pickerView.setupMap(CameraUpdateOptions(location))
                }
                pickerView.onKeyboardHidden()
            }
        }
    }
}
