/*
 * Counts an FAQ entry as seen only if it stays fully visible across a 300 ms wait, and then adds
 * its event id to the activity's pending set. The suspend function reads and changes shared
 * activity state: pendingItems, loadedIndices, currentIndex, loadComplete and the motion layout's
 * listeners. The class wraps that function as a coroutine body that a launcher can start.
 */
package app.manufacturers

import app.ui.ViewUtils
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun trackFaqImpression(
    faqList: List<ItemDetailsFaqItem>,
    index: Int,
    activity: ManufacturerItemDetailsActivity
) {
    // Entries whose id is already pending, or that are not fully visible now, return at once
    // without waiting.
    if (faqList[index].eventId !in activity.pendingItems &&
        ManufacturerItemDetailsActivity.isItemFullyVisible(activity, index)
    ) {
        if (index !in activity.loadedIndices) {
            activity.loadedIndices.add(index)
        }
        // The second visibility check after this wait keeps a quick scroll past an entry from
        // counting.
        delay(300.toLong())
        if (
            ManufacturerItemDetailsActivity.isItemFullyVisible(activity, index)
        ) {
            // Reaching the last FAQ view detaches the scroll and transition listeners set when the
            // item was bound; with 4 views, index 3 does it.
            if (index == activity.itemViews.size - 1) {
                activity.loadComplete = true
                activity.binding.motionLayout.viewTreeObserver.removeOnScrollChangedListener(activity.postCollapseListener)
                activity.binding.motionLayout.setTransitionListener(null)
            }
            // currentIndex holds the highest index seen so far and never decreases here.
            if (index > activity.currentIndex) {
                activity.currentIndex = index
            }
            // A null or empty event id is never queued.
            if (ViewUtils.isNotNullOrEmpty(faqList) && faqList.size > index && !faqList[index].eventId.isNullOrEmpty() &&
                faqList[index].eventId !in activity.pendingItems
            ) {
                faqList[index].eventId?.let { activity.pendingItems.add(it) }
            }

        }
        // The index is removed whether or not the entry passed, so loadedIndices holds only
        // indices that are waiting.
        activity.loadedIndices.remove(index)
    }
}

/** The coroutine body ManufacturerItemDetailsActivity.loadPendingItems launches for one FAQ entry. */
class FaqImpressionTracker(
    val faqList: List<ItemDetailsFaqItem>,
    val index: Int,
    val activity: ManufacturerItemDetailsActivity,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * startCoroutineUninterceptedOrReturn runs the body on the calling thread until the delay
     * suspends it, then returns COROUTINE_SUSPENDED; scope is unused.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { trackFaqImpression(faqList, index, activity) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
