/*
 * Moves the monthly pager one item back or forward when a row's button is clicked. It reaches the
 * screen by casting the adapter's callback to MoneySavedActivity. It then smooth-scrolls the
 * activity's RecyclerView to the neighbouring position and reports that position through
 * updatePosition. The starting position is the one captured when the adapter bound the row.
 */
package app.telvarex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity

// kind 0 steps to the previous month, any other kind to the next one
public class TelvaRexStepClickListener(
    private val adapter: TelvaRexAdapter,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (this.kind) {
            0 -> {
                val callback: TelvaRexItemCallback =
                    this.adapter.itemClickCallback
                val activity: MoneySavedActivity =
                    callback as MoneySavedActivity
                // Position 0 does nothing. Position 3 moves to 2 as long as the list still holds
                // at least 3 items.
                if (this.position > 0) {
                    val newPosition = this.position - 1
                    // The bound is checked against the activity's current adapter list, so a
                    // position captured before the list shrank is skipped.
                    val newCount = activity.adapter.list.size
                    if (newCount > newPosition) {
                        val binding = activity.binding
                        val recycler = binding.g as RecyclerView
                        recycler.smoothScrollToPosition(newPosition)
                        activity.updatePosition(newPosition)
                    }
                }
                return
            }
            else -> {
                val adapterCallback = this.adapter.itemClickCallback
                val telvaRexActivity =
                    adapterCallback as MoneySavedActivity
                val newPosition = this.position + 1
                val size = telvaRexActivity.adapter.list.size
                // With 4 items, position 2 moves to 3, but position 3 gives newPosition 4, which
                // is not below 4, so nothing happens.
                if (size > newPosition) {
                    val binding = telvaRexActivity.binding
                    val recycler = binding.g as RecyclerView
                    recycler.smoothScrollToPosition(newPosition)
                    telvaRexActivity.updatePosition(newPosition)
                }
                return
            }
        }
    }
}
