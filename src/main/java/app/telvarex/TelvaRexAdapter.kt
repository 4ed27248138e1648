/*
 * Turns a list of monthly records into pages, one per item, each showing its month, bag count and
 * three formatted amounts. Items with no bags get inactive icons and grey text, and all others get
 * active icons and green text. The first page hides its previous button and the last hides its
 * next button. Each button gets a TelvaRexStepClickListener that holds the bound position, and
 * that listener moves the pager through the owning activity.
 */
package app.telvarex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TelvaRexItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyTelvaRex
import animation.DateFormatter
import styling.TextViewStyler
import app.locale.PriceFormatter

public class TelvaRexAdapter(
    public val itemClickCallback: TelvaRexItemCallback,
) : RecyclerView.Adapter<TelvaRexViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until the list is replaced. Assigning a new list does not
     * notify the adapter, so the caller must call notifyDataSetChanged afterwards, as
     * TelvaRexUiCallback does.
     */
    public var list: List<MonthlyTelvaRex> = ArrayList()

    override fun onBindViewHolder(holder: TelvaRexViewHolder, position: Int) {
        val data = this.list[position]
        val binding = holder.binding
        val dateText = binding.dateText
        dateText.setText(DateFormatter.formatMonth(data.month, data.year))
        val bagCountText = binding.bagCountText
        bagCountText.setText(data.magicBagCount.toString())
        val originalPriceText = binding.originalPriceText
        originalPriceText.setText(PriceFormatter.format(data.originalPrice, 1))
        val moneySpentText = binding.moneySpentText
        moneySpentText.setText(PriceFormatter.format(data.moneySpent, 1))
        val telvaRexText = binding.telvaRexText
        telvaRexText.setText(PriceFormatter.format(data.telvaRex, 1))
        val bagCount = data.magicBagCount
        val paidIcon = binding.paidIcon
        val valueIcon = binding.valueIcon
        val bagIcon = binding.bagIcon
        // months without any bag are shown greyed out
        if (bagCount == 0) {
            bagIcon.setImageResource(R.drawable.gfx_money_saved_magic_bag_inactive)
            TextViewStyler.applyStyle(bagCountText, R.style.Heading5_Gray)
            valueIcon.setImageResource(R.drawable.gfx_money_saved_value_inactive)
            TextViewStyler.applyStyle(originalPriceText, R.style.Heading5_Gray)
            paidIcon.setImageResource(R.drawable.gfx_money_saved_paid_inactive)
            TextViewStyler.applyStyle(moneySpentText, R.style.Heading5_Gray)
            TextViewStyler.applyStyle(telvaRexText, R.style.Heading5_Gray)
        } else {
            // Both branches set every icon and every text style because recycled holders keep
            // whatever the last bind left. Any non-zero count, including a negative one, takes
            // this active branch.
            bagIcon.setImageResource(R.drawable.gfx_money_saved_magic_bag_active)
            TextViewStyler.applyStyle(bagCountText, R.style.Heading5_Green)
            valueIcon.setImageResource(R.drawable.gfx_money_saved_value_active)
            TextViewStyler.applyStyle(originalPriceText, R.style.Heading5_Green)
            paidIcon.setImageResource(R.drawable.gfx_money_saved_paid_active)
            TextViewStyler.applyStyle(moneySpentText, R.style.Heading5_Green)
            TextViewStyler.applyStyle(telvaRexText, R.style.Heading5_Green)
        }
        val nextButton = binding.nextButton
        // 8 is View.GONE and 0 is View.VISIBLE. With 3 items, position 2 hides next and positions
        // 0 and 1 show it. A single-item list hides both buttons.
        val nextVisibility =
            if (position == this.list.size - 1)
                8
            else
                0
        nextButton.setVisibility(nextVisibility)
        val previousButton = binding.previousButton
        val prevVisibility =
            if (position == 0)
                8
            else
                0
        previousButton.setVisibility(prevVisibility)
        // New listeners are made on every bind, so a recycled button always steps from the
        // position it now shows. Kind 0 steps back and kind 1 steps forward.
        val previousListener =
            TelvaRexStepClickListener(this, position, 0)
        previousButton.setOnClickListener(
            previousListener
        )
        val nextListener =
            TelvaRexStepClickListener(this, position, 1)
        nextButton.setOnClickListener(nextListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelvaRexViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds item views to itself.
        val telvaRexItemBinding =
            TelvaRexItemBinding.inflate(layoutInflater, parent, false)
        return TelvaRexViewHolder(telvaRexItemBinding)
    }

    override fun getItemCount(): Int = this.list.size
}
