/*
 * Decoded discover response holding an optional item availability status and the list of buckets.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "buckets" field has no default, so decoding fails if the JSON lacks that key.
 */
@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("item_availability_status")
    var itemAvailabilityStatus: String? = null,
    @SerialName("buckets")
    var discoverBuckets: ArrayList<DiscoverBucket>
)
