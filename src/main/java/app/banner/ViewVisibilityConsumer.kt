/*
 * Action consumer used as an animation-end callback. kind 0 hides the view as GONE, kind 1 sets
 * the star_selected background, and any other kind makes the view VISIBLE. Each branch casts its
 * argument to Animator, so any other argument, including null, makes the cast throw.
 */
package app.banner

import android.animation.Animator
import android.view.View
import app.util.ActionConsumer
import com.app.tgtg.R

class ViewVisibilityConsumer(
    private val view: View,
    private val kind: Int
) : ActionConsumer {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val animator = t as Animator
                view.visibility = View.GONE
            }
            1 -> {
                val animator = t as Animator
                view.setBackgroundResource(R.drawable.star_selected)
            }
            else -> {
                val animator = t as Animator
                view.visibility = View.VISIBLE
            }
        }
    }
}
