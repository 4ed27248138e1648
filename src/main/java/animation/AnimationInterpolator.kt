package animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/** A springy ease-out: overshoots the end value and settles on it (1 at the end). */
class AnimationInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (1.0 - exp(-6.0 * input) * cos(4.5 * Math.PI * input)).toFloat()
}
