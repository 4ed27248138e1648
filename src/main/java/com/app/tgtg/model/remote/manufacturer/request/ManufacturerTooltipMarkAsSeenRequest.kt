/*
 * Wraps a list of item ids in a serializable body whose single key is item_ids.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ManufacturerTooltipMarkAsSeenRequest(
  @SerialName("item_ids")
  var itemIds: List<String>
)
