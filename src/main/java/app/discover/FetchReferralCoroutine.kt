package app.discover

import logging.ErrorLogger
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import u0.StringFormatter

suspend fun fetchReferral(viewModel: DiscoverViewModel, resId: Int) {
    val formattedReferral = StringFormatter.resolve(resId)
    // A failure is only logged; the user's referral and shareState stay unchanged.
    viewModel.userRepository.fetchReferral(formattedReferral)
        .onSuccess { referral ->
            viewModel.userRepository.user.setMobileUserReferral(referral)
            viewModel.shareState.l(true)
        }
        .onFailure { e ->
            ErrorLogger.logError(e)
        }
}
