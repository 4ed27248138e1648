/*
 * Clears the location search when a touch is released over the search field's end drawable. It
 * then empties the suggestions adapter and notifies the host and its fragment.
 */
package animations

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.databinding.LoyaltyCardBannerBinding

class SearchClearTouchListener(
    private val binding: LoyaltyCardBannerBinding,
    private val fragment: BottomSheetHost
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        v?.performClick()
        // Action 1 is MotionEvent.ACTION_UP. The tap zone runs inward from the field's right edge
        // by the drawable's width, so a right of 1000 and a width of 60 accept rawX from 940.
        if (event.action == 1) {
            // A touch released over the end drawable clears the search field
            if ((this.binding.psOne as EditText).compoundDrawables[2] != null &&
                event.rawX >= ((this.binding.psOne as EditText).right - (this.binding.psOne as EditText).compoundDrawables[2].bounds.width())
            ) {
                this.fragment.suggestionsAdapter?.clear()
                this.fragment.clearSearch()
                this.fragment.viewFragment.onClearSearch()
                // Returning true consumes the release. Every other touch returns false, so the
                // field still handles it.
                return true
            }
        }
        return false
    }
}
