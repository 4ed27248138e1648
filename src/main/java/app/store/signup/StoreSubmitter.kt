/*
 * Validates the store form through the view model and tracks a signup submit event only when
 * validation passes. It then always clears the loading state before posting the result as a
 * success event.
 */
package app.store.signup

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import event.Event

class StoreSubmitter(private val viewModel: StoreLoginViewModel) {
    suspend fun submit() {
        viewModel.validateStore().also { success ->
            if (success) {
                viewModel.analytics.trackEvent(
                    TrackingEvent.ACTION_STORE_SUBMIT,
                    AnalyticsKey.TYPE,
                    "Signup"
                )
            }
            viewModel.loadingEvent.value = Event(false)
            viewModel.successEvent.value = Event(success)
        }
    }
}
