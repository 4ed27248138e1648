/*
 * Wraps one contact-us screen action as a no-argument function chosen by an integer id. Id 0
 * builds a ContactUsPopup for the activity and returns it. Every other id runs a side effect on
 * the activity through runAction and returns Unit.
 */
package account

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import editfield.ProfileField

class ContactUsActionLambda(
    private val activity: ContactUsActivity,
    private val actionId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        if (actionId == 0) {
            return ContactUsPopup(activity)
        }
        runAction()
        return Unit
    }

    fun runAction() {
        // Ids outside 1 to 4, including negative ones, fall to the else branch and re-enable
        // submit, just as id 3 does. Id 0 only reaches this branch if runAction is called
        // directly.
        when (actionId) {
            1 -> activity.onConfirmClicked()
            2 -> activity.showReasonPicker(true)
            3 -> activity.setSubmitEnabled(true)
            // Opens the profile editor with ProfileField.EMAIL under the "DATA" extra. The slide
            // transition is set right after startActivity so that it applies to this launch.
            4 -> {
                val intent = Intent(activity, EditDataActivity::class.java)
                intent.putExtra("DATA", ProfileField.EMAIL)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            else -> activity.setSubmitEnabled(true)
        }
    }
}
