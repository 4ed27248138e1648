/*
 * Reports the outcome of an address save in EditAddressActivity. A callbackId of 0 casts the value
 * to Throwable and shows a generic error toast; any other id treats the value as a Boolean success
 * and closes the screen through the back dispatcher.
 */
package editaddress

import android.widget.Toast

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity

internal class AddressActivityLambda(
    private val activity: EditAddressActivity,
    private val callbackId: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (callbackId) {
            0 -> { // on error
                val e = value as Throwable
                Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                    .show()
            }
            else -> { // on success, leave the screen if it is still shown
                val b = value as Boolean
                // Navigation is skipped when the activity is already finishing or destroyed, so a
                // late result never acts on a dead screen.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dispatcher = activity.onBackPressedDispatcher
                    dispatcher.onBackPressed()
                }
            }
        }
    }
}
