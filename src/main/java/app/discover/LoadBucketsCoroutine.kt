/*
 * Loads discover buckets from the item repository and publishes them through the view model's
 * states. The repository returns a pair: data first, error second. With data, the function stores
 * the selection, picks the favourites bucket, posts the buckets wrapped in an Event and clears the
 * empty and loading flags. Without data, it reports the error, or a bare Throwable when there is
 * none, and clears loading. LoadBucketsCoroutine starts this body on the given continuation.
 */
package app.discover

import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import event.Event
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import filter.BucketFilter

suspend fun loadBuckets(
    viewModel: DiscoverViewModel,
    bypassCache: Boolean,
    portionSize: BucketFilter?,
) {
    try {
        // The third argument is always null here.
        val loadwhateveritis = viewModel.itemRepository.loadBuckets(bypassCache, portionSize, null)
        val responseData = loadwhateveritis.first
        if (responseData != null) {
            val referralState = viewModel.referralState
            val buckets = responseData.buckets
            viewModel.bucketSelection = responseData
            // Entries that are not DiscoverBucket are skipped. If several buckets have the
            // FAVORITES type, the last one wins.
            buckets.forEach { bucket ->
                (bucket as? DiscoverBucket)?.let {
                    if (it.displayType == "FAVORITES") {
                        viewModel.bucket = it
                    }
                }
            }
            referralState.value = Event(buckets)
            viewModel.emptyState.value = false
            viewModel.loadingState.value = false
        } else {
            val error = loadwhateveritis.second
            if (error != null) {
                viewModel.handleError(error)
            } else {
                viewModel.handleError(Throwable())
            }
            viewModel.loadingState.value = false
        }
    } catch (e: Throwable) {
        viewModel.loadingState.value = false
        // Loading is cleared first. Cancellation is then rethrown so the coroutine ends cancelled
        // and is not reported as an error.
        if (e is CancellationException) throw e
        viewModel.handleError(e)
    }
}

/** The coroutine body DiscoverViewModel.loadBuckets launches. */
class LoadBucketsCoroutine(
    val viewModel: DiscoverViewModel,
    val forceFetch: Boolean,
    val bucketFilter: BucketFilter?,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { loadBuckets(viewModel, forceFetch, bucketFilter) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
