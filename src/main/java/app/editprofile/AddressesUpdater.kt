package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class AddressesUpdater(private val viewModel: EditDataViewModel, private val addresses: List<Address>, private val kind: Int) : Runnable {
    override fun run() {
        // Hands the whole given list to the user data in one call.
        viewModel.getUserRepository().userData().setUserAddresses(addresses)
    }
}
