/*
 * Fetches the me page for the invite-friends view model. On success, it stores the returned user
 * impact in AppSettings2. Success and failure both end by calling mutableCountry.i(false).
 */
package app.userreferral

import app.order2.AppSettings2
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import com.app.tgtg.model.remote.user.response.MePageResponse
import java.net.UnknownHostException

suspend fun loadMePage(viewModel: InviteFriendsViewModel) {
        val result = viewModel.userRepository.fetchMePage()
        if (result.isSuccess) {
            // A successful result is cast to a non-null MePageResponse, so a success carrying null
            // would throw here.
            AppSettings2.updateUserImpact((result.getOrNull() as MePageResponse).userImpactResponse)
            viewModel.mutableCountry.i(false)
        }
        result.exceptionOrNull()?.let {
            val isOffline = it is UnknownHostException
            viewModel.mutableCountry.i(false)
        }
    }
