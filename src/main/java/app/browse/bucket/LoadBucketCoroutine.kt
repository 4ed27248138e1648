/*
 * Loads one page of the bucket for the current parent tag and publishes it through the view
 * model's LiveData. With no tag it returns without touching any state. On success it posts the
 * bucket, sets the loading flag and schedules a delayed main-thread runnable, while any failure
 * only clears networkLoading.
 */
package app.browse.bucket

import android.os.Handler
import android.os.Looper
import app.dispatch2.DispatchRunnable
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.util.concurrent.CancellationException

suspend fun BrowseBucketViewModel.loadBucketCoroutine() {
    try {
        if (currentParentTag == null) {
            return
        }
        val filter = BucketFillerType(currentParentTag!!)
        // The first argument is fixed at 0, and the page comes from pageNumber.
        val paging = SingleBucketPaging(0, pageNumber)
        val result = repository.loadFilteredBucket(filter, paging)

        result.fold({ response ->
            response.bucket?.let { bucketLiveData.value = it }
            loadingMutableLiveData.value = true

            // Runs DispatchRunnable with code 1 on the main looper 500 ms later, and this view
            // model is held until then.
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(1, this), 500L)
        }, { throwable ->
            networkLoading.value = false
            // Rethrown cancellation ends up in the catch below.
            if (throwable is CancellationException) {
                throw throwable
            }
        })
    } catch (throwable: Throwable) {
        // Every exception except cancellation is swallowed here, so callers never see a load failure.
        networkLoading.value = false
        if (throwable is CancellationException) {
            throw throwable
        }
    }
}
