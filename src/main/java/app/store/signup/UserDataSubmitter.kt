/*
 * Sends user data through the view model. A failed Result posts its exception as an error event,
 * while success leaves every event untouched.
 */
package app.store.signup

import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import com.app.tgtg.model.remote.UserData
import event.Event

class UserDataSubmitter(
    private val viewModel: StoreLoginViewModel,
    private val userData: UserData,
) {
    suspend fun submit() {
        viewModel.submitUserData(userData)
            .onSuccess { }
            .onFailure { exception ->
                viewModel.errorEvent.value = Event(exception)
            }
    }
}
