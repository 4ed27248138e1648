package app.order

import android.view.View
import animation.AnimatorCallbacks
import animations.ViewActionConsumer
import app.databinding.OptInTemplateBinding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieCompositionListener(
    private val statusBinding: OptInTemplateBinding,
    private val caseId: Int
) : LottieListener<Any?> {
    override fun onResult(input: Any?) {
        when(caseId){
            0->{
                // Throws ClassCastException if the result is not a LottieComposition.
                input as LottieComposition
                statusBinding.apply {
                    user.apply {
                        setComposition(input)
                        d()
                    }
                }
            }
            else->{
                input as LottieComposition
                statusBinding.apply {
                    generatorType.apply {
                        // The generatorType view is made VISIBLE before the composition is set.
                        // Case 0 leaves the user view's visibility unchanged.
                        visibility = View.VISIBLE
                        setComposition(input)
                        d()
                        f.c.a(AnimatorCallbacks(null, ViewActionConsumer(caseId = 6,view=generatorType)))
                    }
                }
            }
        }

    }
}
