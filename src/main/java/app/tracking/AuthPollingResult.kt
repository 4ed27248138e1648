package app.tracking

import com.app.tgtg.model.remote.user.response.LoginResponse

/** The answer to one poll of an e-mail login: logged in, still waiting for the link, or failed. */
sealed class AuthPollingResult {
    class Success(val response: LoginResponse) : AuthPollingResult()

    object Pending : AuthPollingResult()

    object Failure : AuthPollingResult()
}
