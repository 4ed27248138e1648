@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests

/**
 * A two-argument callback; [kind] picks what it does with [target]. 0 is a click on a filter row
 * of the FilterListView in target (its FilterListAdapter's click callback): the view reports that
 * its filter changed. 17 is the answer to one conversions-API send (response body, HTTP code) for
 * the batch of events in target: facebook-core puts the batch back in its queue when the code asks
 * for a retry.
 */
class FilterAdapterCallback(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> (target as FilterListView).onFilterChanged?.invoke(0L)
            17 -> AppEventsConversionsAPITransformerWebRequests.handleError(
                second as Int?,
                target as List<Map<String, Any>>
            )
        }
    }
}
