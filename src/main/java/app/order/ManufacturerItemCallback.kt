/*
 * Rating callback for the order's NPS prompt. A changed rating marks the item shown, writes it
 * back into the shared list at its index, and submits it as not closed. Closing hides the NPS
 * layout and submits the stored item at that index as closed. The index must lie within the list.
 */
package app.order

import android.view.View
import app.nps.NpsItem
import app.nps.NpsRatingViewCallback
import app.databinding.BaseOrderDetailBinding
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity

class ManufacturerItemCallback(private val items : ArrayList<NpsItem>, private val activity: ManufacturerOrderActivity, private val binding: BaseOrderDetailBinding) : NpsRatingViewCallback {

    override fun onRatingChanged(item: NpsItem, index: Int) {
        item.itemShown = true
        items[index] = item
        activity.submitNpsRating(item, false)
    }

    override fun onRatingClosed(index: Int) {
        binding.npsLayout.visibility = View.GONE
        val item = items[index]
        activity.submitNpsRating(item, true)
    }
}
