package app.checkout

import android.graphics.drawable.Drawable
import app.map.bounds.CameraUpdateOptions
import app.model.mapping.OrderStatusView
import callbacks.Acceptor
import com.app.tgtg.model.remote.item.LatLngInfo
import qc.MapLatLng

/**
 * Consumers by kind: 3 takes the device's location for the location picker (target its view
 * model) and hands the camera move to [value], the picker's consumer; 5 ends an order status icon's
 * fade-out (target the OrderStatusView): the new icon [value] is set and fades back in.
 */
class ActionConsumer(
    private val target: Any,
    private val kind: Int,
    private val value: Any?,
) : Acceptor<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (kind) {
            3 -> {
                val location = o as MapLatLng?
                if (location != null) {
                    (value as Acceptor<Any?>).accept(
                        CameraUpdateOptions(LatLngInfo(location.latitude, location.longitude)),
                    )
                }
            }
            else -> {
                val statusView = target as OrderStatusView
                statusView.binding.imStatus.setImageDrawable(value as Drawable?)
                statusView.binding.imStatus.animate().alpha(1f)
            }
        }
    }
}
