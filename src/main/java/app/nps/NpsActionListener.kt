/*
 * Handles the two buttons on the feedback page of one NPS card. With submit true, it stores the
 * typed feedback and slides forward to the thank-you section. With submit false, it slides back to
 * the rating section. Both paths hide the keyboard and leave the move and the state change to
 * animateTransition.
 */
package app.nps

import android.view.View

class NpsActionListener(
    private val position: Int,
    private val item: NpsItem,
    private val holder: NpsRatingViewHolder,
    private val submit: Boolean = true
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (submit) {
            // The feedback is read only here, on submit, so text typed before going back is not
            // saved to the item.
            item.feedback = holder.binding.feedbackInclude.feedbackEditText.text.toString()
            holder.hideKeyboard()
            holder.animateTransition(
                holder.binding.feedbackInclude.root,
                holder.binding.thanksInclude.root,
                item,
                true, ViewState.ViewStateThankYou,
                position
            )
        } else {
            // go back from the feedback page to the rating page
            holder.accepting = true
            // The callback is notified here, and again inside animateTransition.
            holder.callback?.onRatingChanged(item, position)
            holder.hideKeyboard()
            holder.animateTransition(
                holder.binding.feedbackInclude.root,
                holder.binding.ratingInclude.root,
                item,
                false, ViewState.ViewStateRating,
                position
            )
        }
    }
}
