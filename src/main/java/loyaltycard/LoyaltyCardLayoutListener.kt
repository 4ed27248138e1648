/*
 * Serves two unrelated layout-change roles, chosen by which constructor built the instance. Each
 * constructor fills only its own pair of `lateinit` fields. `onLayoutChange` checks
 * `isInitialized` to tell the roles apart. The celebration role runs once: it sizes the
 * celebration box from the card view's height and shows it. The confetti role runs on every layout
 * change while its container is visible.
 */
package loyaltycard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EditDataBinding
import app.discover.view.DimensionUtils
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import components.ApplicationComponentImpl
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

class LoyaltyCardLayoutListener : View.OnLayoutChangeListener {
    private lateinit var celebrationBox: EditDataBinding
    private lateinit var layout: LoyaltyCardView

    constructor(celebrationBox: EditDataBinding, layout: LoyaltyCardView) {
        this.celebrationBox = celebrationBox
        this.layout = layout
    }

    private lateinit var confettiView: ApplicationComponentImpl
    private lateinit var containerLayout: View

    constructor(confettiView: ApplicationComponentImpl, containerLayout: View) {
        this.confettiView = confettiView
        this.containerLayout = containerLayout
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // With a 500 px tall layout and `dpToPx(32)` returning 96, the box is 404 px tall. Width
        // -1 means it matches its parent's width.
        if (::celebrationBox.isInitialized) {
            // The listener removes itself before resizing, so the resize happens only once even if
            // the layout request causes more layout passes.
            v.removeOnLayoutChangeListener(this)
            val intermediateHeight = DimensionUtils.dpToPx(32)
            (celebrationBox.celebrationBox as ConstraintLayout).visibility = View.VISIBLE
            (celebrationBox.celebrationBox as ConstraintLayout).layoutParams =
                LayoutParams(-1, layout.height - intermediateHeight)
            (celebrationBox.celebrationBox as ConstraintLayout).requestLayout()
        } else if (::confettiView.isInitialized) {
            // This role never removes itself, so `update` is called again on each layout pass
            // while the container stays visible.
            if (containerLayout.visibility == View.VISIBLE) {
                val defaultCode = ApplicationComponentImpl.DEFAULT_CODE
                confettiView.update(containerLayout)
            }
        }
    }
}
