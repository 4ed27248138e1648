/*
 * Fetches the user and passes the result to the error state's l. Any failure, cancellation
 * included, is only logged with its message.
 */
package app.discover

import logging.ErrorLogger
import kotlin.jvm.internal.Intrinsics
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel

suspend fun loadLiveData(viewModel: DiscoverViewModel) {
    try {
        viewModel.errorState.l(viewModel.userRepository.fetchUser())
    } catch (e: Throwable) {
        ErrorLogger.logMessage(Intrinsics.stringPlus("Exception Ignored: ", e.message))
    }
}
