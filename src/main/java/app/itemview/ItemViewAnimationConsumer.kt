/*
 * Action handler for the item view whose kind picks the effect: kind 0 slides the bottom container
 * down out of view; any other kind shows a gray window-closed status label that fades in.
 */
package app.itemview

import android.view.animation.TranslateAnimation
import animation.AnimationCallbacks
import app.discover.view.dp
import app.functions.ActionConsumer
import drawables.DrawableUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewAnimationConsumer(val activity: ItemViewActivity, val kind: Int) : ActionConsumer {
    override fun accept(value: Any?) {
        if (kind != 0) {
            val binding = activity.binding
            val text = activity.getText(R.string.store_item_label_window_closed)
            val tvInfoLabel = binding.tvStatusLabel
            tvInfoLabel.text = text
            tvInfoLabel.background = DrawableUtils.getDrawable(activity, R.drawable.item_view_status_gray)
            tvInfoLabel.setPadding(
                8.dp(),
                4.dp(),
                8.dp(),
                4.dp()
            )
            tvInfoLabel.animate().alpha(1f).setDuration(500L).start()
        } else {
            val binding = activity.binding
            // The slide distance is 1.5 times the container's height, e.g. 120 px for an 80 px
            // container, so it ends fully below its original place.
            val animation = TranslateAnimation(0f, 0f, 0f, (binding.bottomContainer.height * 1.5).toFloat())
            animation.duration = 1000L
            animation.setAnimationListener(
                AnimationCallbacks(null, ItemViewCallbacks(activity, 1))
            )
            // fillAfter keeps the container at its end position after the 1 s animation instead of
            // snapping back.
            animation.fillAfter = true
            activity.binding.bottomContainer.startAnimation(animation)
        }
    }
}
