/*
 * Body for fetching one discover bucket: origin, radius, user, page and filler type. Every
 * argument has no default, so each must be passed, though any may be null.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketRequest(
    @SerialName("origin")
    val origin: LatLngInfo?,
    @SerialName("radius")
    val radius: Double?,
    @SerialName("user_id")
    val userId: String?,
    @SerialName("paging")
    val paging: SingleBucketPaging?,
    @SerialName("bucket")
    val bucket: BucketFillerType?
)
