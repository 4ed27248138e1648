/*
 * Inflates donation_success and checks its two required children by id; inflate returns a binding
 * only when both are found, and otherwise throws naming the first one that is missing.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * The views of donation_success as the donation's thank-you page (DonationSuccessFragment) reads
 * them: the root, the continue button and the celebration animation.
 */
class ActivityBinding(
    @JvmField val root: LinearLayout,
    @JvmField val animation: LottieAnimationView,
    @JvmField val btnContinue: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBinding {
            // The layout is inflated without a parent, and its root is later cast to LinearLayout,
            // so the layout's root must be one.
            val view = inflater.inflate(R.layout.donation_success, null, false)
            // id always holds the view being searched for, so the exception names the lookup that
            // failed, animation first and then btnContinue.
            var id = R.id.animation
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
            if (animation != null) {
                id = R.id.btnContinue
                val button = ViewBindings.findChildViewById<Button>(view, id)
                if (button != null) return ActivityBinding(view as LinearLayout, animation, button)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
