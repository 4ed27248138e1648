package transition

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Transition-start callbacks (the second half of a TransitionListenerWrapper); [kind] selects the
 * one: 9 is the item page's, which undoes what ItemViewCallback 1 did when the header reached
 * item_view_end (the buy bar shown, or the toolbar's elevation) once a transition leaves it
 * (inferred: the reverse of that callback).
 */
class TransitionAdapter(
    val kind: Int,
    val target: Any
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            9 -> {
                val activity = target as ItemViewActivity
                p1 as MotionLayout
                if (p2 as Int == R.layout.item_view_end) {
                    if (activity.viewModel.isCharityShown) {
                        activity.animateBottomBar(false)
                    } else {
                        activity.binding.toolbar.elevation = 0f
                    }
                }
            }
        }
    }
}
