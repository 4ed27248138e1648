/*
 * Immutable value that pairs an optional call record with its headers and data.
 */
package app.support2

import http.CallRecord

data class SDKCallModel(
    val call: CallRecord?,
    val headers:
        @JvmSuppressWildcards Map<String, String>,
    val data: String,
)
