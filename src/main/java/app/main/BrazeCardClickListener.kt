package app.main

import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.main.MainActivity
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Type 0 expects a BooleanRef, a BottomSheetDialog and a MainActivity. Any other type expects a content card
 * view, its card and its action: the click is logged on the card and the action runs.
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
                val dialog = second as BottomSheetDialog
                val activity = third as MainActivity
                // The flag is set before dismiss(), so the dismiss handling does not also log a
                // "dismiss" action.
                buttonClicked.element = true
                dialog.dismiss()
                activity.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE, mapOf(AnalyticsKey.ACTION to "maybe_later"))
            }
            // A content card's click: logged on the card, then its action runs
            else -> {
                (second as Card).logClick()
                (third as UriAction).execute((first as BaseContentCardView<*>).context)
            }
        }
    }
}
