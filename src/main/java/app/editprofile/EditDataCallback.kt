/*
 * Turns one edit-profile screen's observers and click listeners into a single function object.
 * Each instance holds a fixed mode, and invoke casts the incoming value to the type that mode
 * expects before acting on the activity's binding and view model. Modes 0, 1 and the default
 * compare a chosen dietary preference, gender or name with the view model's stored value to show
 * or hide the toolbar action button. Modes 2 to 8 route a click to onClick, modes 9 and 10 react
 * to email save and status results, and modes 11, 13 and 14 pass a Boolean to onFlagChanged, which
 * switches on the same mode. A value of the wrong type fails at the cast with a
 * ClassCastException.
 */
package app.editprofile

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.ProgressController
import app.databinding.ToolbarBinding
import app.email.EmailSaveStatus
import app.email.EmailStatusSource
import app.email.EmailStatusWithSource
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.launch

// One callback class serves several screen events; mode picks which one runs.
class EditDataCallback(
    private val mode: Int,
    private val activity: EditDataActivity
) : (Any?) -> Unit {

    /**
     * The value must match the mode's expected type. For example, mode 11 given a String fails the
     * Boolean cast.
     */
    override fun invoke(value: Any?) {
        activity.binding.apply {
            when (mode) {
                // The button shows only while the selection differs from the saved dietary
                // preferences, so picking the original value again hides it.
                0 -> {
                    (toolbar as ToolbarBinding).actionButton.visibility =
                        if (value as DietaryPreferences? != activity.viewModel.dietaryPreferences) View.VISIBLE
                        else View.GONE
                }
                1 -> {
                    (toolbar as ToolbarBinding).actionButton.visibility =
                        if (value as UserGender? != activity.viewModel.gender) View.VISIBLE
                        else View.GONE
                }
                // These seven click modes share one cast, and onClick then switches on mode again
                // to choose the action.
                2, 3, 4, 5, 6, 7, 8 -> onClick(value as View)
                // A null status is ignored. A failed save shows the generic something-wrong dialog
                // whatever its code.
                9 -> (value as EmailSaveStatus?)?.let { result ->
                    if (result.success) {
                        // A successful save with any code other than these three has no effect.
                        when (result.code) {
                            Code.USR212 -> {
                                // The pending address is read from the view model's last error
                                // response. If that response is absent, null is passed as the
                                // format argument.
                                val description =
                                    String.format(
                                        activity.resources.getString(R.string.profile_email_dialog_confirmation_description),
                                        activity.viewModel.error.value?.response?.pending_email
                                    )

                                val dialog = ConfirmPopupBuilder(activity)
                                dialog.setTitleRes(R.string.profile_email_dialog_confirmation_title)
                                dialog.description = description
                                dialog.setPositiveTextRes(R.string.profile_email_dialog_confirmation)
                                dialog.focusable = false
                                dialog.show()


                            }
                            Code.USR213 -> {
                                // Resubmits with the ON_CREATE_ACTIVITY source, which is the
                                // source whose status handling below sets up the email views
                                // instead of acting on input.
                                activity.viewModel.submitSource(EmailStatusSource.ON_CREATE_ACTIVITY)
                            }
                            Code.USR209 -> {

                                // A verified user is sent to the profile screen. An unverified
                                // user gets the status requested again instead.
                                if (activity.viewModel.userRepository.user.isUserEmailVerified()) {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            ProfileActivity::class.java
                                        )
                                    )
                                    // Must follow startActivity so the slide animation applies to
                                    // that transition.
                                    activity.overridePendingTransition(
                                        R.anim.slide_in_from_right_to_left,
                                        R.anim.slide_out_from_right_to_left
                                    )
                                } else {
                                    activity.viewModel.submitSource(EmailStatusSource.ON_CREATE_ACTIVITY)
                                }
                            }
                            else -> {

                            }
                        }
                    } else {
                        val dialog = ConfirmPopupBuilder(activity)

                        dialog.setTitleRes(R.string.email_something_wrong_dialog_title)
                        dialog.setDescriptionRes(R.string.email_something_wrong_dialog_description)
                        dialog.setPositiveTextRes(R.string.email_something_wrong_dialog_confirmation)

                        dialog.focusable = false
                        dialog.show()
                    }
                }
                10 -> {
                    (value as EmailStatusWithSource?)?.let {
                        val source = it.source
                        // The response is asserted non-null, so a status that arrives without one
                        // throws here.
                        val response = it.response!!
                        val email = response.current_email.toString()
                        val pendingEmail = response.pending_email.toString()

                        // The field is filled only while it is empty, so text the user has already
                        // typed is kept.
                        if (emailEditText.text.toString().isEmpty()) {
                            activity.showCurrentEmail(email)
                        }

                        // Each status splits on source. Any other source or status string does
                        // nothing.
                        when (response.status) {
                            "VERIFY_CURRENT_EMAIL" -> {
                                if (source == EmailStatusSource.USER_ACTION)
                                    // On a user action, this status and EMAIL_VERIFIED both start
                                    // the change with the typed address.
                                    activity.startEmailChange(emailEditText.text.toString())
                                else if (source == EmailStatusSource.ON_CREATE_ACTIVITY) {

                                    // Reset and verify-state setup run first, so the visibility
                                    // calls after them decide the final state of the banner and
                                    // the cancel button.
                                    activity.apply {
                                        resetEmailState()
                                        showVerifyState()

                                        ViewUtils.setVisible(verifyEmailLayout, true)
                                        ViewUtils.setVisible(cancelEmailBtn, false)

                                        verifyEmailText.text =
                                            String.format(
                                                resources.getString(R.string.profile_verify_email_description),
                                                email
                                            )
                                    }
                                }
                            }
                            "VERIFY_EMAIL_CHANGE" -> {
                                // The dialog's positive button runs EditDataDialogAction in
                                // CANCEL_EMAIL_CHANGE mode, which calls changeEmail with the typed
                                // text and 2.
                                if (source == EmailStatusSource.USER_ACTION) {
                                    val description =
                                        String.format(
                                            activity.resources.getString(
                                                R.string.email_change_pending_dialog_description
                                            ),
                                            emailEditText.text.toString()
                                        )

                                    val dialog = ConfirmPopupBuilder(activity)
                                    dialog.setTitleRes(R.string.email_change_pending_dialog_title)
                                    dialog.description = description
                                    dialog.setPositiveTextRes(R.string.email_change_pending_dialog_confirmation)
                                    dialog.setNegativeTextRes(R.string.email_change_pending_dialog_cancel)
                                    dialog.focusable = false
                                    dialog.onPositiveClick = EditDataDialogAction(
                                        EditDataDialogAction.CANCEL_EMAIL_CHANGE,
                                        activity
                                    )
                                    dialog.show()
                                } else if (source == EmailStatusSource.ON_CREATE_ACTIVITY) {
                                    // The banner shows with cancel available. The field holds the
                                    // current address while the banner text names the pending one.
                                    ViewUtils.setVisible(verifyEmailLayout, true)
                                    ViewUtils.setVisible(cancelEmailBtn, true)

                                    emailEditText.setText(email)

                                    verifyEmailText.text =
                                        String.format(
                                            activity.resources.getString(R.string.profile_verify_email_description),
                                            pendingEmail
                                        )
                                }
                            }
                            "EMAIL_VERIFIED" -> {
                                if (source == EmailStatusSource.USER_ACTION)
                                    activity.startEmailChange(emailEditText.text.toString())
                                else if (source == EmailStatusSource.ON_CREATE_ACTIVITY) {
                                    // When the address is already verified, the banner is hidden
                                    // and the field shows the current address.
                                    ViewUtils.setVisible(verifyEmailLayout, false)
                                    emailEditText.setText(email)
                                }
                            }
                            else -> Unit
                        }
                    }
                }
                // Modes 11, 13 and 14 all reach onFlagChanged, which then picks its behaviour by
                // mode.
                11 -> activity.onFlagChanged(value as Boolean)
                // The incoming value is not read. Any emission shows the generic error toast.
                12 -> Toast.makeText(
                    activity,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT
                ).show()
                13 -> activity.onFlagChanged(value as Boolean)
                14 -> activity.onFlagChanged(value as Boolean)
                else -> {
                    (toolbar as ToolbarBinding).actionButton.visibility =
                        if (value as String? != activity.viewModel.name) View.VISIBLE
                        else View.GONE
                }
            }
        }
    }

    /**
     * Runs as an extension of the activity, so progressController, binding and isFinishing resolve
     * to the activity's members, while mode is still this callback's.
     */
    private fun EditDataActivity.onFlagChanged(show: Boolean) {
        when (mode) {
            11 -> {
                if (show) {
                    // The controller is created on the first show and reused afterwards. A hide
                    // that comes before any show does nothing.
                    if (progressController == null) {
                        progressController = ProgressController(this)
                    }

                    progressController!!.show(binding.anchorLayout)
                } else {
                    progressController?.hide()
                }

            }
            13 -> {
                val editing = show

                // true enables both fields and false disables them together.
                binding.emailEditText.isEnabled = editing
                binding.phoneEditText.isEnabled = editing
            }
            else -> {
                // Reached from mode 14. The guard skips setting result 1004 and navigating back
                // once the activity is finishing or destroyed.
                if (!isFinishing && !isDestroyed) {
                    setResult(1004)
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun onClick(view: View) {
        activity.apply {
            when (mode) {
                2 -> closeEditor()
                3 -> {
                    // The old number and country code are captured before the user's fields are
                    // blanked, then handed to PhoneNumberUpdater with 0 for the save.
                    val phoneNumber = viewModel.userRepository.user.phoneNumber
                    val countryCode = viewModel.userRepository.user.phoneCountryCode
                    viewModel.userRepository.user.apply {
                        this.phoneNumber = ""
                        this.phoneCountryCode = ""
                    }

                    viewModel.saveChanges(PhoneNumberUpdater(viewModel, phoneNumber, countryCode, 0))
                }
                4 -> onBackPressedDispatcher.onBackPressed()
                5 -> {
                    val model = viewModel
                    val showVerifyPopup = EditDataDialogAction(EditDataDialogAction.VERIFY_EMAIL, activity)
                    model.mutableLoading.value = true
                    model.verifyEmailSent.value = false
                    // Loading is set and the sent flag cleared before launch. LoadErrorHandler
                    // runs when the coroutine completes normally, fails or is cancelled.
                    model.viewModelScope.launch { EmailVerificationHandler(model, showVerifyPopup).handle() }
                        .invokeOnCompletion(LoadErrorHandler(model, 0))
                }
                // If the error value or its response is null, the safe-call chain gives null and
                // toString passes the text "null" on to changeEmail.
                6 -> viewModel.changeEmail(viewModel.error.value?.response?.current_email.toString(), 3)
                7 -> {
                    // The current gender is captured first, then the field is nulled and
                    // clearGender set, and the captured value goes to GenderUpdater with 1.
                    val currentGender = viewModel.currentGender()
                    viewModel.userRepository.user.apply {
                        this.gender = null
                        this.clearGender = true
                    }
                    viewModel.saveChanges(GenderUpdater(viewModel, currentGender, 1))
                }
                else -> {
                    // Mode 8 lands here. It follows the gender pattern: capture the current value,
                    // null dietary and set clearDietary, then pass the captured value to
                    // DietaryUpdater.
                    val currentDietary = viewModel.currentDietaryPreferences()
                    viewModel.userRepository.user.apply {
                        this.dietary = null
                        this.clearDietary = true
                    }
                    viewModel.saveChanges(DietaryUpdater(viewModel, currentDietary, 1))
                }
            }
        }
    }
}
