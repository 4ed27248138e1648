@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests

/**
 * A two-argument callback; [kind] picks what it does with [target]. 17 is the answer to one
 * conversions-API send (response body, HTTP code) for the batch of events in target: facebook-core
 * puts the batch back in its queue when the code asks for a retry.
 */
class FilterAdapterCallback(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            17 -> AppEventsConversionsAPITransformerWebRequests.handleError(
                second as Int?,
                target as List<Map<String, Any>>
            )
        }
    }
}
