/*
 * Runs when a status animation on an OrderStatusView ends: it swaps in the resource given by
 * endActionResId and animates the changed view back to full opacity. The type picks the target.
 * TEXT_ANIMATION_END sets the tvStatus text from a string resource, IMAGE_ANIMATION_END sets the
 * imStatus drawable, and any other value sets the orderStateBackground background.
 */
package app.model.mapping

import consumer.ActionConsumer
import drawables.DrawableUtils

/** Action run when an animation of the order status view ends. */
internal class AnimationEndAction(
    private val orderStatusView: OrderStatusView,
    private val endActionResId: Int,
    private val animationEndActionType: Int
) : ActionConsumer {
    /**
     * The animation argument is ignored; only the values fixed at construction decide what
     * changes.
     */
    override fun accept(animation: Any?) {
        when (animationEndActionType) {
            TEXT_ANIMATION_END -> {
                orderStatusView.binding.tvStatus.text =
                    orderStatusView.context.getString(endActionResId)
                orderStatusView.binding.tvStatus.animate().alpha(1f)
            }
            IMAGE_ANIMATION_END -> {
                orderStatusView.binding.imStatus.setImageDrawable(
                    DrawableUtils.getDrawable(
                        orderStatusView.context, endActionResId
                    )
                )
                orderStatusView.binding.imStatus.animate().alpha(1f)
            }
            else -> {
                orderStatusView.binding.orderStateBackground.background = DrawableUtils.getDrawable(
                    orderStatusView.context, endActionResId
                )
                orderStatusView.binding.orderStateBackground.animate().alpha(1f)
            }
        }
    }

    companion object {
        const val TEXT_ANIMATION_END = 0

        const val IMAGE_ANIMATION_END = 1
    }
}
