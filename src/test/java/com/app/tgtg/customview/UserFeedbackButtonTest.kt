/*
 * Checks which icon and background UserFeedbackButton shows. In the first test a measured and
 * laid-out button picks its own look. In the second, feedbackRating is set and setupViews is then
 * called with the chosen rating, so the look depends on whether the two match. Drawables are
 * compared by the resource id the Robolectric shadow records.
 */
package com.app.tgtg.customview

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.View.MeasureSpec
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackRating
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserFeedbackButtonTest {

    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    private fun newButton(): UserFeedbackButton {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return UserFeedbackButton(context, null)
    }

    @Test
    fun firstLayoutShowsTheNeutralIconOnGreen() {
        val button = newButton()
        // An exact 200 by 200 measure followed by layout runs the first layout pass, which is what
        // gives the button its initial look here.
        button.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        button.layout(0, 0, 200, 200)

        assertEquals(R.drawable.ic_user_feedback_neutral_default, resId(button.binding.image.drawable))
        assertEquals(R.drawable.feedback_button_green, resId(button.binding.container.background))
    }

    @Test
    fun aButtonLooksChosenOnlyForItsOwnRating() {
        val button = newButton()
        button.feedbackRating = FeedbackRating.SAD

        // Own rating and chosen rating are both SAD, which gives the selected sad icon on the
        // green background.
        button.setupViews(FeedbackRating.SAD)
        assertEquals(R.drawable.ic_user_feedback_sad_selected, resId(button.binding.image.drawable))
        assertEquals(R.drawable.feedback_button_green, resId(button.binding.container.background))

        // With another rating chosen, the button keeps its own sad icon in its default form, on
        // white.
        button.setupViews(FeedbackRating.HAPPY)
        assertEquals(R.drawable.ic_user_feedback_sad_default, resId(button.binding.image.drawable))
        assertEquals(R.drawable.feedback_button_white, resId(button.binding.container.background))

        // After the button's rating changes, the same chosen HAPPY now matches and shows the
        // selected happy icon.
        button.feedbackRating = FeedbackRating.HAPPY
        button.setupViews(FeedbackRating.HAPPY)
        assertEquals(R.drawable.ic_user_feedback_happy_selected, resId(button.binding.image.drawable))
    }
}
