package app.discover

import logging.ErrorLogger
import app.image.loader.StringUtils
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel

suspend fun loadLiveData(viewModel: DiscoverViewModel) {
    try {
        // Any failure is logged and dropped, and errorState keeps its previous value.
        viewModel.errorState.l(viewModel.userRepository.fetchUser())
    } catch (e: Throwable) {
        ErrorLogger.logMessage(StringUtils.concat("Exception Ignored: ", e.message))
    }
}
