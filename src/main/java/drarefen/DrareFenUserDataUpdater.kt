/*
 * Sends the user data through the API and publishes the outcome through the view model's live
 * values. On success it saves the returned data, posts a true suggestion event and turns the
 * prompt off. On failure it restores the previous prefix and number on the object edited by the
 * click handler, then posts the error and a false suggestion event. It suspends, so it must be
 * called from a coroutine.
 */
package drarefen

import app.order2.AppSettings2
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import com.app.tgtg.model.remote.UserData
import event.Event
import logging.ErrorLogger

class DrareFenUserDataUpdater(private val viewModel: DrareFenViewModel, private val userData: UserData, private val countryCode: String?, private val phoneNumber: String?) {
    suspend fun update() {
        // The data sent is reloaded from the repository, not taken from the `userData` field.
        val currentUserData = viewModel.userRepository.loadUserData()
        val result = viewModel.apiService.updateUserData(currentUserData)
        if (result.isSuccess) {
            val updatedUserData = result.getOrNull() as UserData
            ErrorLogger.log("updateUserData() onSuccess")
            viewModel.userRepository.saveUserData(updatedUserData)
            viewModel.countryCodeSuggestion.postValue(Event(true))
            AppSettings2.setShowDrareFen(false)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.log("updateUserData() onFailure")
            // Restore the values from before the submission
            userData.phoneCountryCode = countryCode
            userData.phoneNumber = phoneNumber
            viewModel.submitState.postValue(Event(error))
            viewModel.countryCodeSuggestion.postValue(Event(false))
        }
    }
}
