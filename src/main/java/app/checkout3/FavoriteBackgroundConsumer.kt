/*
 * Animator callback that sets a view's background to the active heart drawable: the neutral_80
 * variant when favorited is true and neutral_10 otherwise.
 */
package app.checkout3

import android.animation.Animator
import android.view.View
import com.app.tgtg.R
import consumers.ActionConsumer

class FavoriteBackgroundConsumer(private val view: View, private val favorited: Boolean) : ActionConsumer {

    override fun accept(value: Any?) {
        // value must be an Animator, or the cast throws.
        val animator = value as Animator
        view.setBackgroundResource(
            when (favorited) {
                true -> R.drawable.system_icon_heart_active_neutral_80
                false -> R.drawable.system_icon_heart_active_neutral_10
            }
        )
    }
}
