/*
 * Scales a view uniformly on every animation frame.
 */
package app.model.mapping

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimatorUpdateListener(val view: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Every kind does the same thing: it writes the current animated value to both scaleX and
     * scaleY. The animator must produce Float values, as ValueAnimator.ofFloat does; an Int
     * animator makes the cast throw. A value of 0.5 halves the view around its pivot.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> { var animatedValue: Any = animation.getAnimatedValue()
                view.setScaleX(animatedValue as Float)
                animatedValue = animation.getAnimatedValue()
                view.setScaleY(animatedValue as Float)
            }
            1 -> { var animatedValue: Any = animation.getAnimatedValue()
                view.setScaleX(animatedValue as Float)
                animatedValue = animation.getAnimatedValue()
                view.setScaleY(animatedValue as Float)
            }
            2 -> { var animatedValue: Any = animation.getAnimatedValue()
                view.setScaleX(animatedValue as Float)
                animatedValue = animation.getAnimatedValue()
                view.setScaleY(animatedValue as Float)
            }
            else -> { var animatedValue: Any = animation.getAnimatedValue()
                view.setScaleX(animatedValue as Float)
                animatedValue = animation.getAnimatedValue()
                view.setScaleY(animatedValue as Float)
            }
        }
    }
}
