/*
 * Binds a list of NpsItem to NPS cards, each with rating, feedback and thank-you sections. Every
 * bind wires fresh listeners that carry the current position: eleven rate buttons go to
 * RateClickListener, and the next and submit buttons go to NpsActionListener. The bind then shows
 * the section stored in item.viewState. The same list and callback are shared by every view
 * holder.
 */
package app.nps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NpsRatingPageBaseBinding
import app.layout.ViewClickAction
import com.app.tgtg.R
import app.ui.ViewUtils

class NpsRatingAdapter(private val npsRatingViewCallback: NpsRatingViewCallback,
    itemList: ArrayList<NpsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the caller's list by reference, not as a copy.
     */
    private val items: List<NpsItem> = itemList

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as NpsRatingViewHolder) {
            val item = items[position]
            // Set only once per holder, so a recycled holder keeps the callback it already has.
            if (holder.callback == null) holder.callback = npsRatingViewCallback
            val itemName = item.itemName
            if (item.showItemName) {
                binding.itemName.text = itemName
                binding.itemName.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the name's space in the layout.
                binding.itemName.visibility = View.INVISIBLE
            }

            ViewUtils.setOnClick(
                binding.ivClose,
                ViewClickAction(npsRatingViewCallback, position, 5)
            )

            with(binding.ratingInclude) {
                description.text = root.context.getString(R.string.nps_questionnaire_description)
                    .format(itemName)
                // The array index equals the score shown, from 0 to 10. RateClickListener relies
                // on this when it looks up the previously chosen button by item.rating.
                rateButtons = arrayOf(
                    buttonRate0,
                    buttonRate1,
                    buttonRate2,
                    buttonRate3,
                    buttonRate4,
                    buttonRate5,
                    buttonRate6,
                    buttonRate7,
                    buttonRate8,
                    buttonRate9,
                    buttonRate10
                )
                var j = 0
                for (r in rateButtons) {
                    r.apply {
                        val rating = item.rating
                        // Only the button whose index equals the stored rating is styled as
                        // selected; with no rating, all eleven are unselected.
                        if (rating == null || rating != j) {
                            NpsRatingViewHolder.styleRateButton(this, false)
                        } else {
                            NpsRatingViewHolder.styleRateButton(this, true)
                        }
                        setOnClickListener(RateClickListener(holder, item, j, this, position))
                    }
                    j++
                }
            }
            with(binding.feedbackInclude) {
                feedbackEditText.setOnTouchListener(AnimatedDrawable(0))
                // The next button takes the submit=false path, which returns from feedback to
                // rating.
                binding.nextButton.setOnClickListener(
                    NpsActionListener(position, item, holder, false)
                )
                submitButton.setOnClickListener(
                    NpsActionListener( position, item, holder)
                )

            }
            // Restores the stored section, so a rebound card reopens where the user left it. A
            // thank-you state also schedules the delayed dispatch again.
            when(item.viewState){
                ViewState.ViewStateRating -> { showRating(item) }
                ViewState.ViewStateFeedback -> { showFeedback(item) }
                ViewState.ViewStateThankYou -> { showThankYou(item, position) }
                else -> {}
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val li = LayoutInflater.from(parent.context)
        val be = NpsRatingPageBaseBinding.inflate(li, parent, false)
        return NpsRatingViewHolder(be, items)
    }


    override fun getItemCount(): Int = items.size
}
