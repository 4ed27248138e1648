/*
 * Defines the request body for a discover call that carries an optional origin and radius, the
 * supported buckets, the user and group identifiers, and flags for accessibility and debug mode.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("supported_buckets")
    val supportedBuckets: List<SupportedBucket>? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("experimental_group")
    val experimentalGroup: String? = null,
    @SerialName("accessibility_enabled")
    val accessibilityEnabled: Boolean? = null,
    @SerialName("debug_mode")
    val debugMode: Boolean,
)
