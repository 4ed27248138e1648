/*
 * Page number and page size for a single-bucket request; both are required.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    @SerialName("page")
    val page: Int,
    @SerialName("page_size")
    val pageSize: Int
)
