/*
 * Maps a click code that is fixed at construction to a profile action when the lambda is invoked.
 * Codes 0 to 5 open the field editor for gender, dietary preference, name, email, phone or
 * country. Only the dietary and gender codes also log an analytics screen event. Code 6 starts the
 * privacy action screen with a DELETE_ACCOUNT extra through the activity's launcher.
 */
package app.profile

import android.content.Intent
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import editfield.ProfileField

/**
 * Click actions for the profile fields; any other type shows a generic error toast
 */
class ProfileActionLambda(private val profileActivity: ProfileActivity, private val onClickType: Int): (Any?) -> Unit {

    /**
     * The argument p1 is never read; the action depends only on onClickType.
     */
    override fun invoke(p1: Any?) {
        when(onClickType) {
            ONS_CLICK_ACC_NM -> {
                ProfileActivity.openFieldEditor(profileActivity, ProfileField.NAME)
            }
            ONS_CLICK_ACC_EMAIL -> {
                ProfileActivity.openFieldEditor(profileActivity, ProfileField.EMAIL)
            }
            ONS_CLICK_ACC_PHONE -> {
                ProfileActivity.openFieldEditor(profileActivity, ProfileField.PHONE)
            }
            ONS_CLICK_ACC_COUNTRY -> {
                ProfileActivity.openFieldEditor(profileActivity,ProfileField.COUNTRY)
            }
            ONS_CLICK_DIETARY_TYPE -> {
                ProfileActivity.openFieldEditor(profileActivity,ProfileField.DIETARY)
                profileActivity.viewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(AnalyticsKey.SCREEN to "food_preferences")
                )

            }
            ONS_CLICK_ACC_GENDER -> {
                ProfileActivity.openFieldEditor(profileActivity,ProfileField.GENDER)
                profileActivity.viewModel.trackEvent(
                    TrackingEvent.TEMP_SCREEN_ACCT_DETAILS_FIELD,
                    mapOf(AnalyticsKey.SCREEN to "gender")
                )
            }
            ONS_CLICK_ACC_DELETE_ACCOUNT -> {
                // The action extra is the only thing that tells PrivacyActionActivity which flow
                // to run.
                val intent = Intent(profileActivity, PrivacyActionActivity::class.java)
                intent.putExtra("ACTION", "DELETE_ACCOUNT")
                // Started through the activity's deleteAccountLauncher rather than startActivity,
                // so whatever handling that launcher registered applies to the outcome.
                profileActivity.deleteAccountLauncher.launch(intent)
                // Called right after launching, so this screen change uses the slide animation
                // instead of the default transition.
                profileActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> {
                Toast.makeText(
                    profileActivity,
                    profileActivity.getString(R.string.generic_err_undefined_error),
                    Toast.LENGTH_SHORT
                ).show()
            }


        }
    }

    /**
     * Callers must pass one of these values; 6 is the highest, so, for example, 7 lands in the
     * fallback branch.
     */
    companion object {
        const val ONS_CLICK_ACC_GENDER = 0
        const val ONS_CLICK_DIETARY_TYPE = 1
        const val ONS_CLICK_ACC_NM = 2
        const val ONS_CLICK_ACC_EMAIL = 3
        const val ONS_CLICK_ACC_PHONE = 4
        const val ONS_CLICK_ACC_COUNTRY = 5
        const val ONS_CLICK_ACC_DELETE_ACCOUNT = 6
    }
}
