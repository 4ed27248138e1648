/*
 * Drives one NPS card through its rating, feedback and thank-you sections. The show methods switch
 * section visibility at once and record the section in the item. animateTransition slides one
 * section out and the next in, updating item.viewState and notifying callback immediately. The
 * accepting flag gates rate clicks: RateClickListener clears it on the first pick, and
 * NpsActionListener sets it again on the way back.
 */
package app.nps

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatorCallbacks
import app.banner.ViewVisibilityConsumer
import app.checkout.TransitionAction
import app.databinding.NpsRatingPageBaseBinding
import app.ui.tasks.ColorResolver
import app.ui.tasks.DispatchRunnable
import com.app.tgtg.R

class NpsRatingViewHolder(baseBinding: NpsRatingPageBaseBinding, itemList: List<NpsItem>) : RecyclerView.ViewHolder(baseBinding.root) {

    /**
     * Refilled by NpsRatingAdapter on each bind and indexed by score.
     */
    var rateButtons: Array<TextView> = emptyArray() //rate buttons
    var callback: NpsRatingViewCallback? = null //set by NpsRatingAdapter
    /**
     * False from a rate click until the user returns to the rating section, so further rate taps
     * are ignored during that time.
     */
    var accepting = true
    val binding = baseBinding

    companion object {
        @JvmField
        val NO_POSITION = 0

        @JvmStatic
        fun styleRateButton(button: TextView, show: Boolean) {
            button.setTextColor(ColorResolver.getColor(button.resources, if (show) R.color.primary_30 else R.color.neutral_10))
            (button.background as GradientDrawable).setColor(if (show) ColorResolver.getColor(button.resources, R.color.neutral_10) else ColorResolver.getColor(button.resources, R.color.primary_30))
        }
    }

    fun showFeedback(item: NpsItem) {
        item.viewState = ViewState.ViewStateFeedback
        binding.ratingInclude.root.visibility = View.GONE
        binding.feedbackInclude.root.visibility = View.VISIBLE
        binding.thanksInclude.root.visibility = View.GONE
        binding.nextButton.visibility = View.VISIBLE
        // Restores the saved feedback, or clears the field when none is stored.
        binding.feedbackInclude.feedbackEditText.setText(if (item.feedback == null)"" else item.feedback)

    }
    fun showRating(item: NpsItem) {
        item.viewState = ViewState.ViewStateRating
        binding.ratingInclude.root.visibility = View.VISIBLE
        binding.feedbackInclude.root.visibility = View.GONE
        binding.thanksInclude.root.visibility = View.GONE
        // INVISIBLE hides the next button but keeps its space in the layout.
        binding.nextButton.visibility = View.INVISIBLE
    }
    fun showThankYou(item: NpsItem, position: Int) {
        item.viewState = ViewState.ViewStateThankYou
        binding.ratingInclude.root.visibility = View.GONE
        binding.feedbackInclude.root.visibility = View.GONE
        binding.thanksInclude.root.visibility = View.VISIBLE
        binding.nextButton.visibility = View.INVISIBLE
        // After 2000 ms on the main thread, DispatchRunnable runs with this holder and position.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, position, 5),2000)

    }
    fun hideKeyboard() {
        val inputMethodManager =
            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun animateTransition(view1: View, view2: View, item:NpsItem,
                          animateForward: Boolean, newState: ViewState, position:Int) {
        // delta is the signed container width. With a width of 1080 going forward, view1 moves
        // from 0 to -1080 and view2 from 1080 to 0. Going backward, view1 moves to 1080 and view2
        // comes in from -1080.
        val delta = if (animateForward) binding.container.width.toFloat() else -binding.container.width.toFloat()
        if (!animateForward) {
            view2.translationX = delta
        }
        // When view1's slide ends, ViewSlideOutConsumer hides it and shifts it back by delta.
        view1.animate()
            .translationXBy(-delta)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(
                AnimatorCallbacks(
                    null,
                    ViewSlideOutConsumer(view1, delta), 13)
            )
            .start()
        if (animateForward) {
            view2.translationX = delta
        }
        // This animation starts 100 ms after view1's, so the incoming section trails the outgoing
        // one.
        view2.animate()
            .translationXBy(-delta)
            .setStartDelay(100)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(
                AnimatorCallbacks(
                    ViewVisibilityConsumer(view2, 2),
                    TransitionAction(newState, this, item, position, 1), 12)
            )
            .start()
            // The state and callback update right away, not when the animation ends.
            item.viewState = newState
        callback?.onRatingChanged(item, position)

    }

}
