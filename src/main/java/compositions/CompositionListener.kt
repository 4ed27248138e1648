package compositions

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * Receives a loaded Lottie composition for a popup's animation view, which then plays it from the
 * start. kind is the caller's switch value; every kind in use targets a LottieAnimationView.
 */
class CompositionListener(private val target: Any, private val kind: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        val animationView = target as LottieAnimationView
        animationView.setComposition(result)
        animationView.playAnimation()
    }
}
