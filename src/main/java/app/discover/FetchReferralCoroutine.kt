/*
 * Resolves a resource id to a string and asks the user repository for a referral with it. On
 * success it stores the referral on the user and then sets the share state to true. On failure it
 * only logs the error. FetchReferralCoroutine starts this call on the given continuation,
 * returning its result or the suspended marker.
 */
package app.discover

import logging.ErrorLogger
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import util.StringFormatter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun fetchReferral(viewModel: DiscoverViewModel, resId: Int) {
    val formattedReferral = StringFormatter.resolve(resId)
    viewModel.userRepository.fetchReferral(formattedReferral)
        .onSuccess { referral ->
            viewModel.userRepository.user.setMobileUserReferral(referral)
            // This is set only after the referral has been stored on the user.
            viewModel.shareState.value = true
        }
        .onFailure { e ->
            ErrorLogger.logError(e)
        }
}

/** The coroutine body DiscoverViewModel.loadBucket launches. */
class FetchReferralCoroutine(
    val viewModel: DiscoverViewModel,
    val resId: Int,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { fetchReferral(viewModel, resId) }
        // Runs the body on the caller's thread until it first suspends.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
