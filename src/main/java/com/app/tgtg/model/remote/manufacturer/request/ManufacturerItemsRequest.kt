/*
 * Defines a request body for one page of items; kotlinx.serialization writes its fields under
 * snake_case keys.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only pageSize and page have no default, so every caller must supply them.
 */
@Serializable
data class ManufacturerItemsRequest(
  @SerialName("user_id")
  val userId: String? = null,
  @SerialName("country_id")
  val countryId: String? = null,
  @SerialName("page_size")
  val pageSize: Int,
  @SerialName("page")
  val page: Int
)
