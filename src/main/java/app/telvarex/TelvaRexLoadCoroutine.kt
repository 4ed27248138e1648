package app.telvarex

import event.Event
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import uc.GenericError
import app.network.NoInternetError
import java.net.UnknownHostException

/**
 * Loading is set false on both outcomes, after the data or the error has been posted.
 */
public suspend fun telvaRexLoad(viewModel: MoneySavedViewModel) {
    val response: Result<TelvaRexResponse> = viewModel.userRepository.getTelvaRex()
    response.onSuccess { telvaRexResponse ->
        viewModel.telvaRexData.value = Event(telvaRexResponse)
        viewModel.loading.value = false
    }
    response.onFailure { telvaRexException ->
        // a missing connection gets its own error, everything else the generic one
        if (telvaRexException is UnknownHostException) {
            viewModel.error.value = Event(NoInternetError)
        } else {
            viewModel.error.value = Event(GenericError)
        }
        viewModel.loading.value = false
    }
}
