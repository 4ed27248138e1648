/*
 * Handles the dismissal of the complete-profile dialog using two flags shared with the dialog's
 * button listeners. If isRefused is still set, demographics are updated in the view model's scope.
 * A dismiss event is tracked only when no button has set buttonClicked.
 */
package app.main

import android.content.DialogInterface
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.main.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class DialogDismissListener(
        private val isRefused: Ref.BooleanRef,
        private val activity: MainActivity,
        private val buttonClicked: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (isRefused.element) {
            val model = activity.viewModel
            model.viewModelScope.launch { model.updateDemographics() }
        }
        if (!buttonClicked.element) {
            activity.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE, mapOf(AnalyticsKey.ACTION to "dismiss"))
        }
    }
}
