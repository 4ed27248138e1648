package com.app.tgtg.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * The views of onboarding_view, one onboarding page: its animation, title and body.
 */
class OnboardingViewBinding private constructor(
    @JvmField val root: View,
    @JvmField val lottieAnimationView: LottieAnimationView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvBody: TextView,
) {
    companion object {
        /** Looks up each view of the page; the first missing one fails with its resource name. */
        @JvmStatic
        fun bind(view: View): OnboardingViewBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return OnboardingViewBinding(view, find(R.id.lottieAnimationView), find(R.id.tvTitle), find(R.id.tvBody))
        }
    }
}
