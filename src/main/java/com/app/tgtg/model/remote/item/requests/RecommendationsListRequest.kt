/*
 * Body for a recommendations call: the kind of recommendation, the origin, store location and
 * item, sorting, stock option and paging. The type, sorting and stock option are plain strings,
 * not the enums declared alongside; for example, RecommendationType.ITEM_SOLD_OUT.name gives
 * ITEM_SOLD_OUT.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendationsListRequest(
    @SerialName("user_id")
    val userId: String?,
    @SerialName("recommendation_type")
    val recommendationType: String,
    @SerialName("origin")
    val origin: LatLngInfo?,
    @SerialName("radius")
    val radius: Double,
    @SerialName("item_id")
    val itemId: String?,
    @SerialName("sorting_type")
    val sortingType: String,
    @SerialName("item_stock_option")
    val itemStockOption: String,
    @SerialName("store_location")
    val storeLocation: LatLngInfo?,
    @SerialName("paging")
    val paging: Paging?,
    @SerialName("page_size")
    val pageSize: Int
)
