/*
 * Replaces the address list in the repository's user data with the given addresses when run as a
 * Runnable.
 */
package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress

class AddressesUpdater(private val viewModel: EditDataViewModel, private val addresses: List<UserAddress>, private val kind: Int) : Runnable {
    override fun run() {
        viewModel.userRepository.userData().setUserAddresses(addresses)
    }
}
