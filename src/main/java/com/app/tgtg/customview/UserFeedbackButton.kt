/*
 * Inflates a feedback button layout, adds it as a child, and wraps its LinearLayout root and icon
 * in a binding. The icon and background then depend on how a requested rating compares with the
 * stored feedbackRating. Construction resets feedbackContext and feedbackRating to their defaults.
 * It then runs setupViews once, either right away or on the first layout change. setupViews sets
 * the icon first and then the container background. Both compare their argument with
 * feedbackRating, so feedbackRating must hold the intended rating before setupViews is called.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import androidx.viewbinding.ViewBindings
import app.ui.tasks.ResourcesCompatHelper
import app.databinding.LinearImageHolder

class UserFeedbackButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * The custom setter only stores the value, with no side effects.
     */
    var feedbackContext = FeedbackContext.DEFAULT
        set(value) {
            field = value
        }
    var feedbackRating = FeedbackRating.NONE

    /**
     * Assigned in init before setupViews can run, because setIcon and setButton read it.
     */
    var binding: LinearImageHolder

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this layout's single child.
        val content = LayoutInflater.from(context).inflate(R.layout.user_feedback_button, this, false)
        addView(content)
        // Fails construction with the icon's resource name when the inflated layout has no view
        // with that ID.
        val icon = ViewBindings.findChildViewById(content, R.id.icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + content.resources.getResourceName(R.id.icon)
            )
        // The cast assumes the layout root is a LinearLayout; any other root type throws a
        // ClassCastException here.
        binding = LinearImageHolder(content as LinearLayout, icon)

        // These reassign the same defaults as the property initializers, so a fresh button always
        // starts with no rating.
        feedbackContext = FeedbackContext.DEFAULT
        feedbackRating = FeedbackRating.NONE

        // Views are set up right away if already laid out, otherwise after the next layout
        if (isLaidOut && !isLayoutRequested) {
            // At this point feedbackRating is NONE, so setupViews(NONE) gives the neutral default
            // icon and, since NONE equals NONE, the green background.
            setupViews(feedbackRating)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so the setup runs only after the first layout,
                    // not on every relayout.
                    view.removeOnLayoutChangeListener(this)
                    // Reads feedbackRating when the layout happens, so a rating assigned between
                    // construction and layout is the one used.
                    setupViews(feedbackRating)
                }
            })
        }
    }

    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }

    /**
     * The icon family comes from the stored feedbackRating, and the argument only picks the
     * selected or default variant. For example, a stored HAPPY with argument SAD gives the happy
     * default icon. NONE gives the neutral default icon whatever the argument is.
     */
    private fun setIcon(newRateType: FeedbackRating) {
        binding.image.setImageResource(
            when (feedbackRating) {
                FeedbackRating.SAD -> {
                    if (newRateType == feedbackRating) {
                        R.drawable.ic_user_feedback_sad_selected
                    } else {
                        R.drawable.ic_user_feedback_sad_default
                    }
                }
                FeedbackRating.NEUTRAL -> {
                    if (newRateType == feedbackRating) {
                        R.drawable.ic_user_feedback_neutral_selected
                    } else {
                        R.drawable.ic_user_feedback_neutral_default
                    }
                }
                FeedbackRating.HAPPY -> {
                    if (newRateType == feedbackRating) {
                        R.drawable.ic_user_feedback_happy_selected
                    } else {
                        R.drawable.ic_user_feedback_happy_default
                    }
                }
                else -> R.drawable.ic_user_feedback_neutral_default
            }
        )
    }

    private fun setButton(newRateType: FeedbackRating) {
        // The background is green only when the argument equals the stored rating, and white
        // otherwise.
        binding.container.background =
            if (newRateType == feedbackRating) {
                ResourcesCompatHelper.getDrawable(
                    resources,
                    R.drawable.feedback_button_green,
                    null
                )
            } else {
                ResourcesCompatHelper.getDrawable(
                    resources,
                    R.drawable.feedback_button_white,
                    null
                )
            }
    }
}
