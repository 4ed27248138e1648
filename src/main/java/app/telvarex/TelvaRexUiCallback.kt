/*
 * One function type serves three observers of the money-saved screen, and the kind picks the
 * branch. The success branch hides progress, shows the list and hides the error view. It also
 * writes the total into the stored user impact, shows it formatted, and loads the months into the
 * adapter. The loading branch shows or hides the progress indicator. The error branch swaps the
 * list for the error view and passes it the ApiError.
 */
package app.telvarex

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.databinding.SlotLayoutBinding as j4_2
import androidx.recyclerview.widget.RecyclerView
import app.order2.AppSettings2
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import app.locale.PriceFormatter
import app.network.ApiError

// kind 0 shows the loaded data, kind 1 toggles the progress indicator, any other kind shows an error
class TelvaRexUiCallback(
    private val activity: MoneySavedActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                // In kind 0 the argument must be a TelvaRexResponse; any other type throws
                // ClassCastException.
                val data = p1 as TelvaRexResponse
                this.activity.progressController().hide()
                val binding = this.activity.binding
                (binding.g as RecyclerView).visibility = View.VISIBLE
                (binding.f as GenericErrorView).visibility = View.GONE
                (binding.d as TextView).visibility = View.VISIBLE
                (binding.e as Button).visibility = View.VISIBLE
                ((binding.c as j4_2).e as ImageView).visibility = View.VISIBLE
                // The !! throws NullPointerException when the total is null, and at that point the
                // views have already been switched to the loaded state.
                val telvaRexTotal = data.telvaRexTotal!!
                // Read, change, save: the other stored user-impact fields are kept and only
                // telvaRex is replaced.
                val userImpact = AppSettings2.getUserImpact()
                userImpact.telvaRex = telvaRexTotal
                AppSettings2.saveUserImpact(userImpact)
                ((this.activity.binding.c as j4_2).h as TextView).setText(
                    PriceFormatter.format(telvaRexTotal, 1)
                )
                // An empty list leaves the adapter's previous list and the current position
                // unchanged.
                if (!data.telvaRexList.isEmpty()) {
                    val telvaRexList = data.telvaRexList
                    val adapter = this.activity.adapter
                    adapter.list = telvaRexList
                    // Required because setting adapter.list does not notify the RecyclerView.
                    adapter.notifyDataSetChanged()
                    // Resets the screen to the first month whenever a new list arrives.
                    this.activity.updatePosition(0)
                }
                return
            }
            1 -> {
                // A null value is ignored, and the indicator keeps its current state.
                val loading = p1 as Boolean?
                if (loading != null) {
                    if (loading) {
                        this.activity.progressController().show(this.activity.binding.j())
                    } else {
                        this.activity.progressController().hide()
                    }
                }
                return
            }
            else -> {
                // The cast throws ClassCastException if the value is not an ApiError.
                val error = p1 as ApiError
                this.activity.progressController().hide()
                val binding = this.activity.binding
                (binding.g as RecyclerView).visibility = View.GONE
                (binding.f as GenericErrorView).visibility = View.VISIBLE
                (binding.d as TextView).visibility = View.GONE
                (binding.e as Button).visibility = View.GONE
                ((binding.c as j4_2).e as ImageView).visibility = View.VISIBLE
                (binding.f as GenericErrorView).showError(error)
                return
            }
        }
    }
}
