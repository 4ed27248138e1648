/*
 * Receives a loaded Lottie composition and hands it to the animation view of one of nine hosts,
 * chosen by kind: login and opt-in activities, post-purchase fragments, several bindings and a
 * TGTGLoadingView. The context is cast to the host type for that kind, so a mismatch throws
 * ClassCastException. Except in kind 3, a null result throws on the non-null assertion; kinds 3
 * and 4 set the composition without starting playback.
 */
package app.emailcode.login

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.databinding.EditDataBinding
import app.databinding.LottieViewBinding
import app.databinding.BaseAnimationBinding as FragmentBrowseBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.customview.TGTGLoadingView

internal class LottieCompositionListener(
    private val kind: Int,
    private val context: Any?
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        when (kind) {
            0 -> {
                val binding = (context as EmailCodeAccessActivity).binding!!
                val lottieAnimationView = binding.animationView as LottieAnimationView
                lottieAnimationView.setComposition(result!!)
                // A repeat count of 1 plays the animation once more after the first run, then
                // stops.
                lottieAnimationView.setRepeatCount(1)
                lottieAnimationView.playAnimation()
            }
            1 -> {
                val binding = (context as OptInActivity).binding!!
                val lottieAnimationView = binding.animationView as LottieAnimationView
                lottieAnimationView.setComposition(result!!)
                lottieAnimationView.playAnimation()
            }
            2 -> {
                val binding = context as LottieViewBinding
                val lottieAnimationView = binding.animationView as LottieAnimationView
                // A repeat count of -1 loops the animation without end, unlike the single repeat
                // of kind 0.
                lottieAnimationView.setRepeatCount(-1)
                lottieAnimationView.setComposition(result!!)
                lottieAnimationView.playAnimation()
            }
            3 -> {
                val fragment = context as NotificationExplanationFragment
                // Only this kind tolerates a null result, leaving the view's current composition
                // unchanged.
                if (result != null) {
                    val binding = fragment.binding!!
                    val lottieAnimationView = binding.endedAt as LottieAnimationView
                    lottieAnimationView.setComposition(result)
                }
            }
            4 -> {
                val binding = (context as PurchaseSuccessFragment).binding!!
                val lottieAnimationView = binding.animationView as LottieAnimationView
                lottieAnimationView.setComposition(result!!)
            }
            5 -> {
                val binding = context as android.support.v4.media.b_2
                val lottieAnimationView = binding.c as LottieAnimationView
                lottieAnimationView.setComposition(result!!)
                lottieAnimationView.playAnimation()
            }
            6 -> {
                val binding = context as EditDataBinding
                val lottieAnimationView = binding.animationView as LottieAnimationView
                lottieAnimationView.setComposition(result!!)
                lottieAnimationView.playAnimation()
            }
            7 -> {
                val binding = context as FragmentBrowseBinding
                val lottieAnimationView = binding.animationView as LottieAnimationView
                // The view is made visible before playback, so a previously hidden view shows the
                // animation.
                lottieAnimationView.setVisibility(View.VISIBLE)
                lottieAnimationView.setComposition(result!!)
                lottieAnimationView.playAnimation()
            }
            else -> {
                // Fallback for any other kind: the loading view loops the composition endlessly
                // and gets the loading_bg drawable as background, loaded without a theme.
                val tGTGLoadingView = context as TGTGLoadingView
                tGTGLoadingView.setComposition(result!!)
                tGTGLoadingView.setRepeatMode(1)
                tGTGLoadingView.setRepeatCount(-1)
                val resources = tGTGLoadingView.getContext().getResources()
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.loading_bg, null)
                tGTGLoadingView.setBackground(drawable)
                tGTGLoadingView.playAnimation()
            }
        }
    }
}
