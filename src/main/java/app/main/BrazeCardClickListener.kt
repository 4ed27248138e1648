package app.main

import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.main.MainActivity
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import kotlin.jvm.internal.Ref
import lh.e_2

/**
 * Type 0 expects a BooleanRef, an e_2 and a MainActivity. Any other type forwards the view, card
 * and action to BaseContentCardView.a along with the clicked view.
 */
class BrazeCardClickListener(
        private val type: Int,
        private val first: Any,
        private val second: Any,
        private val third: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // "Maybe later" button of the complete-profile dialog
            0 -> {
                val buttonClicked = first as Ref.BooleanRef
                val dialog = second as e_2
                val activity = third as MainActivity
                // The flag is set before dismiss(), so the dismiss handling does not also log a
                // "dismiss" action.
                buttonClicked.element = true
                dialog.dismiss()
                activity.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE, mapOf(AnalyticsKey.ACTION to "maybe_later"))
            }
            else -> BaseContentCardView.a(first as BaseContentCardView<*>, second as Card, third as UriAction, view)
        }
    }
}
