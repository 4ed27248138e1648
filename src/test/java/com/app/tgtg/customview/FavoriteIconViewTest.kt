/*
 * Builds a FavoriteIconView with no activity and checks which heart drawable and right-image
 * visibility each updateIcon call leaves behind. resId uses the Robolectric shadow to read the
 * resource id a drawable was created from, so the choice of drawable can be compared by id.
 */
package com.app.tgtg.customview

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.View
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteIconViewTest {

    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    @Test
    fun withoutAnActivityTheHeartFollowsActiveAndSoldOutWithoutAnimating() {
        // The application context is wrapped in the app theme so the view's themed attributes
        // resolve; it is still not an activity.
        val view = FavoriteIconView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)
        val heart = view.binding.leftImage

        view.updateIcon(isActive = false, shouldAnimate = false, isSoldOut = false)
        assertEquals(R.drawable.system_icon_heart_inactive_neutral_10, resId(heart.background))
        assertEquals(View.VISIBLE, view.binding.rightImage.visibility)

        // Sold out picks the neutral_80 inactive heart and hides the right image, even though
        // animation is asked for.
        view.updateIcon(isActive = false, shouldAnimate = true, isSoldOut = true)
        assertEquals(R.drawable.system_icon_heart_inactive_neutral_80, resId(heart.background))
        assertEquals(View.GONE, view.binding.rightImage.visibility)

        // Asked to animate, but with no activity to run on: the active heart is set at once.
        view.updateIcon(isActive = true, shouldAnimate = true, isSoldOut = false)
        assertEquals(R.drawable.system_icon_heart_active_neutral_10, resId(heart.background))
        // A scale of exactly 1 means no scale animation was left part way through.
        assertEquals(1f, heart.scaleX, 0f)
    }
}
