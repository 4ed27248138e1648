/*
 * Stores the phone number and its country code together in the repository's user data when run;
 * either may be null.
 */
package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class PhoneNumberUpdater(private val viewModel: EditDataViewModel, private val phoneNumber: String?, private val countryCode: String?, private val kind: Int) : Runnable {
    override fun run() {
        viewModel.userRepository.userData().phoneNumber = phoneNumber
        viewModel.userRepository.userData().phoneCountryCode = countryCode
    }
}
