/*
 * Wraps the single bucket returned; null if the key is absent.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    @SerialName("bucket")
    val bucket: DiscoverBucket? = null,
)
