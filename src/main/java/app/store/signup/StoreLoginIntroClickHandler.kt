/*
 * Click handler for the intro screen, with kind selecting the action. Kind 0 opens signup and kind
 * 1 toggles business mode. Any other kind opens store recommendation.
 */
package app.store.signup

import android.app.Activity
import android.view.View
import app.layout.readBusinessPreference
import app.order2.AppSettings2
import app.order2.UserSession
import event.Event
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginIntroFragment

class StoreLoginIntroClickHandler(
    val fragment: StoreLoginIntroFragment,
    val kind: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> fragment.viewModel.navigationEvent.value = Event(R.id.action_storeLoginIntroFragment_to_storeSignupFragment)
            // Kind 1 saves the inverted current business-mode flag, then finishes the activity
            // with RESULT_OK so the caller can react.
            1 -> (!readBusinessPreference(UserSession.instance, AppSettings2.settings, "isBusinessMode"))
                .let { isNowBusinessMode ->
                    AppSettings2.settings.edit().putBoolean("isBusinessMode", isNowBusinessMode).apply()
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    fragment.activity?.finish()
                }
            else -> fragment.viewModel.navigationEvent.value = Event(R.id.action_storeLoginIntroFragment_to_recommendStoreFragment)
        }
    }
}
