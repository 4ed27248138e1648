package app.discover

import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import event.Event
import oc.BucketFilter

suspend fun loadBuckets(
    viewModel: DiscoverViewModel,
    bypassCache: Boolean,
    portionSize: BucketFilter,
) {
    try {
        val loadwhateveritis = viewModel.itemRepository.loadBuckets(bypassCache, portionSize, null)
        val responseData = loadwhateveritis.first
        // A null first means failure. When second is also null, a bare Throwable is reported, so
        // handleError always runs.
        if (responseData != null) {
            val referralState = viewModel.referralState
            val buckets = responseData.buckets
            viewModel.bucketSelection = responseData
            // If several buckets are FAVORITES, the last one wins. If none is, viewModel.bucket
            // keeps its old value.
            buckets.forEach { bucket ->
                (bucket as? DiscoverBucket)?.let {
                    if (it.displayType == "FAVORITES") {
                        viewModel.bucket = it
                    }
                }
            }
            referralState.l(Event(buckets))
            viewModel.emptyState.l(false)
            viewModel.loadingState.l(false)
        } else {
            val error = loadwhateveritis.second
            if (error != null) {
                viewModel.handleError(error)
            } else {
                viewModel.handleError(Throwable())
            }
            viewModel.loadingState.l(false)
        }
    } catch (e: Throwable) {
        // loadingState is set to false on every exit path, so loading never stays on.
        viewModel.loadingState.l(false)
        viewModel.handleError(e)
    }
}
