/*
 * Handles a tap on one of the eleven score buttons. The first new score is stored on the item and
 * the buttons are restyled. Then, 50 ms later on the main thread, the card slides from rating to
 * feedback.
 */
package app.nps

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class RateClickListener(
        private val holder:NpsRatingViewHolder,
    private val item:NpsItem, private val rate: Int,
    private val button: TextView, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps are ignored while accepting is false, or when the score equals the stored rating.
        if (holder.accepting && (item.rating == null || item.rating != rate)) {
            holder.accepting  = false //only one click
            // The old rating indexes rateButtons, which works because the adapter orders the
            // buttons by score.
            item.rating?.let { NpsRatingViewHolder.styleRateButton(holder.rateButtons[it], false) }
            NpsRatingViewHolder.styleRateButton(button, true)
            item.rating = rate
            Handler(Looper.getMainLooper()).postDelayed({
                holder.animateTransition(
                    holder.binding.ratingInclude.root,
                    holder.binding.feedbackInclude.root,
                    item,
                    false,ViewState.ViewStateFeedback, position
                )
            }, 50)

        }
    }
}
