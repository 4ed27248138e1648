/*
 * Plays a short pop on an icon: a 250 ms overshooting scale from 1 to 1.3, then a 100 ms
 * accelerating return to 1, for 350 ms in total. As the set starts, FavoriteBackgroundConsumer
 * switches the icon's background according to favorited.
 */
package app.checkout3

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import animation.AnimatorCallbacks
import app.model.mapping.ScaleAnimatorUpdateListener

class FavoriteIconAnimator(private val view: ImageView, private val favorited: Boolean) : Runnable {

    private val scale = 1.3f

    override fun run() {
        val bounce = ValueAnimator.ofFloat(1f, scale)
        bounce.interpolator = OvershootInterpolator()
        bounce.duration = 250L
        bounce.addUpdateListener(ScaleAnimatorUpdateListener(view, 2))

        val scaleDown = ValueAnimator.ofFloat(scale, 1f)
        scaleDown.interpolator = AccelerateInterpolator()
        scaleDown.duration = 100L
        scaleDown.addUpdateListener(ScaleAnimatorUpdateListener(view, 3))

        val animatorSet = AnimatorSet()
        // before() chains the animators, so scaleDown starts only after bounce ends.
        animatorSet.play(bounce).before(scaleDown)
        val callbacks = AnimatorCallbacks(null, null, 15)
        // onStart fires once when the set starts, so the heart background changes as the bounce
        // begins.
        callbacks.onStart = FavoriteBackgroundConsumer(view, favorited)
        animatorSet.addListener(callbacks)
        animatorSet.start()
    }
}
