package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import event.Event
import app.order2.AppSettings2
import app.tracking.UserRepository
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest

suspend fun MainActivityViewModel.checkResultJob(key: String) {

    val result = userRepository.checkResult(key)

    // Posts true to dialogEvents on success and false on failure.
    if (result.isSuccess) {
        dialogEvents.postValue(Event(true))
    }

    if (result.isFailure) {
        dialogEvents.postValue(Event(false))
    }
}

/**
 * The server checks a mailed link's request token for the signed-in user's e-mail and the login
 * request it answers (the polling id kept under "currentPollingId"), as the login screen's link
 * check does; a good token marks the e-mail verified (inferred).
 */
suspend fun UserRepository.checkResult(key: String): Result<Unit> =
    apiService.authByToken(AuthByRequestTokenRequest(email = getUser().email, token = key,
        authByRequestPollingId = AppSettings2.appsettings.getString("currentPollingId", null)))
        .map { saveUserData(getUser().apply { setUserEmailVerified(true) }) }
