/*
 * Toggles one quiz answer card between selected and unselected. Each click flips the card's
 * activated flag, swaps its background and text colors, and writes the new state into the hosting
 * activity's pageSelected array at this button's index.
 */
package app.manufacturer.about

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import colors.ContextColors
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class AboutAnswerClickListener (
    private val card: CardView,
    private val fragment: AboutQuizFragment,
    private val title: TextView,
    private val buttonIndex: Int
    ): View.OnClickListener {

    override fun onClick(view: View) {
        card.isClickable = true
        // Activated is the selection state, and setupButton starts it false, so the first click
        // selects. Both casts assume that answerCallback was set in onViewCreated to a
        // ManufacturerAboutActivity.
        if(!card.isActivated) {
            card.setCardBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.primary_30))
            title.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.neutral_10))
            card.isActivated = true
            (fragment.answerCallback as ManufacturerAboutActivity).pageSelected[buttonIndex] = true
        } else {
            card.setCardBackgroundColor(ContextColors.getColor(fragment.requireContext(), R.color.neutral_10))
            title.setTextColor(ContextColors.getColor(fragment.requireContext(), R.color.primary_30))
            card.isActivated = false
            (fragment.answerCallback as ManufacturerAboutActivity).pageSelected[buttonIndex] = false
        }
    }
}
