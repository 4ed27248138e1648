/*
 * Action consumer that puts a resource into one part of the order center panel and fades it in.
 * Mode 0 sets the status background drawable, mode 1 sets the status text, and any other mode sets
 * the status icon. The response argument is passed along but never read; each show method uses the
 * constructor's binding and resource id. In mode 1 that id goes to getString, so it must be a
 * string resource.
 */
package app.order

import app.databinding.CenterPanelBinding
import app.util.ActionConsumer
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import androidx.appcompat.content.res.AppCompatResources

class ManufacturerAnimationConsumer(
        private val context : CenterPanelBinding,
        private val activity: ManufacturerOrderActivity,
        private val drawableId : Int,
        private val mode : Int) // 0 for background, 1 for text, 2 for image
    : ActionConsumer {

    override fun accept(response: Any?) {
        when (mode) {
            0 -> showBackground(context, drawableId, activity, response)
            1 -> showText(context, drawableId, activity, response)
            else -> showImage(context, drawableId, activity, response)
        }
    }

    fun showBackground(context : CenterPanelBinding, drawableId : Int, activity: ManufacturerOrderActivity, response: Any?) {
        context.statusBackground.run {
            background = AppCompatResources.getDrawable(activity, drawableId)
            // The fade runs from the view's current alpha to fully opaque.
            animate().alpha(1f)
        }
    }

    fun showText(context: CenterPanelBinding, drawableId: Int, activity: ManufacturerOrderActivity, response: Any?) {
        context.statusText.run {
            text = activity.getString(drawableId)
            animate().alpha(1f)
        }
    }

    fun showImage(context: CenterPanelBinding, drawableId: Int, activity: ManufacturerOrderActivity, response: Any?) {
        context.statusIcon.run {
            setImageDrawable(AppCompatResources.getDrawable(activity, drawableId))
            animate().alpha(1f)
        }
    }
}
