/*
 * Handles the two prompt buttons, with `mode` choosing which one. Mode 0 reads the prefix and
 * number, adds a leading "+" if it is missing, and shows an error for an empty or invalid number.
 * Otherwise it writes the new values into the loaded user data and launches
 * `DrareFenUserDataUpdater` in a coroutine, passing the old values so a failed update can roll
 * them back. Any other mode declines: it clears the setting that shows this prompt and sends a
 * false email choice. Both paths need the fragment's binding to exist, because `binding!!` throws
 * when the view is gone.
 */
package drarefen

import android.view.View
import app.discover.view.DimensionUtils
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import coroutines.CoroutineLauncher
import dispatchers.DispatcherHolder
import styling.TextViewStyler

class DrareFenClickListener(
    private val fragment: DrareFenFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (mode) {
            0 -> {
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                val phoneNumber = fragment.binding!!.phoneNumberInput.text.toString()
                var countryCode = fragment.binding!!.phonePrefixInput.text.toString()
                // For example, "45" becomes "+45", while "+45" is left unchanged.
                if (!countryCode.startsWith("+")) {
                    countryCode = "+$countryCode"
                }
                // An empty number skips validation and shows the same error as an invalid one.
                if (phoneNumber.length > 0) {
                    // The full number is checked, for example "+45" + "12345678" gives
                    // "+4512345678".
                    if (DimensionUtils.isInvalidPhoneNumber(countryCode + phoneNumber)) {
                        fragment.binding!!.errorText.text =
                            fragment.getString(R.string.phone_prompt_error_unvalid_number)
                        fragment.binding!!.errorText.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.errorText.visibility = View.GONE
                        val viewModel = fragment.drareFenViewModel
                        val userData = viewModel.userRepository.loadUserData()
                        // Keep the old values so they can be restored if the update fails
                        val previousCountryCode = userData.phoneCountryCode
                        val previousPhoneNumber = userData.phoneNumber
                        // The user data object is changed before the request is sent. The updater
                        // puts the previous values back if the request fails.
                        userData.phoneCountryCode = countryCode
                        userData.phoneNumber = phoneNumber
                        // The update suspends inside the view model's scope on
                        // `DispatcherHolder.dispatcher`, so the click handler returns immediately.
                        CoroutineLauncher.launch(
                            TextViewStyler.scopeOf(viewModel),
                            DispatcherHolder.dispatcher,
                            null,
                            {
                                DrareFenUserDataUpdater(
                                    viewModel,
                                    userData,
                                    previousCountryCode,
                                    previousPhoneNumber,
                                ).update()
                            },
                            2,
                        )
                    }
                } else {
                    fragment.binding!!.errorText.text =
                        fragment.getString(R.string.phone_prompt_error_unvalid_number)
                    fragment.binding!!.errorText.visibility = View.VISIBLE
                }
            }

            else -> {
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                // Declining turns the prompt off for later and reports a false choice to the
                // post-purchase flow.
                AppSettings2.setShowDrareFen(false)
                fragment.postPurchaseViewModel.sendEmailChoice(false)
            }
        }
    }
}
