/*
 * Shows the logo animation from an asset and loops it without end, playing it whenever the view
 * becomes visible and cancelling it when it is hidden or gone. It also sets fixed padding when it
 * is created.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieCompositionFactory as CompositionFactory
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.discover.view.DimensionUtils

class TGTGLoadingView(context: Context?, attributeSet: AttributeSet?) :
    LottieAnimationView(context, attributeSet) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Only VISIBLE, GONE and INVISIBLE exist as visibility values, so every change either
        // starts or stops playback after the superclass has applied it.
        when (visibility) {
            View.VISIBLE -> {
                playAnimation()
            }
            View.GONE, View.INVISIBLE -> {
                cancelAnimation()
            }
        }
    }

    init {
        // Once the composition loads, it is shown and loops forever from the start, with progress
        // preset to 0.1.
        CompositionFactory.fromAsset(this.context, "logo_animation.json").addListener {
            setComposition(it)
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
            this.progress = 0.1f
        }

        // The converted value is used for the left and right padding, half of it (integer
        // division) for the top, and none for the bottom; for example, 21 px gives a top padding
        // of 10.
        DimensionUtils.dpToPx(8).let {
            setPadding(it, it / 2, it, 0)
        }
    }

    companion object{
        const val DEFAULT_VISIBILITY = View.VISIBLE
    }
}
