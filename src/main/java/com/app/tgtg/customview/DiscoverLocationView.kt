package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ActivityBinding
import app.order2.AppSettings2
import com.app.tgtg.R

/**
 * The location card over the discover and browse lists: a marker, the chosen location's name and
 * the search radius. A tap runs onLocationClick (the screens open the location picker with it);
 * refreshSelection and updateLocation read the saved location again.
 */
class DiscoverLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val iconView = ImageView(context)
    val cityView = TextView(context)
    val radiusView = TextView(context)
    var onLocationClick: (() -> Unit)? = null

    /** The browse screen's card binding, when it has one; the view itself sets none. */
    var opaqueBinding: ActivityBinding? = null

    var radius = 0.0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(cityView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(radiusView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        iconView.setImageResource(R.drawable.ic_map_marker)
        setOnClickListener { onLocationClick?.invoke() }
    }

    fun setOnChangeLocation(action: () -> Unit) {
        onLocationClick = action
    }

    fun setCityName(name: String?) {
        cityView.text = name
    }

    fun updateCityName(name: String?) = setCityName(name)

    /** Shows the radius in kilometres, one decimal: 2.0 shows "2.0 km". */
    fun updateRadius(km: Double) {
        radius = km
        radiusView.text = String.format("%.1f km", km)
    }

    fun setLocationIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun refreshSelection() {
        updateCityName(AppSettings2.getLocationName())
        updateRadius(AppSettings2.getRadius())
    }

    fun updateLocation() = refreshSelection()
}
