/*
 * Holds one manufacturer item from a remote response, mapping snake_case JSON keys to Kotlin
 * properties through kotlinx.serialization. Only the nested "item" object has no default, so
 * decoding needs that key and every other key may be left out.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key takes its default: "store" becomes a new StoreInformation rather than null, while
 * an explicit null is kept. "in_sales_window" defaults to null, so an absent value stays distinct
 * from false. The var properties can be changed after decoding.
 */
@Serializable
data class ManufacturerItem(
    @SerialName("item")
    val itemInformation: ItemInformation,
    @SerialName("store")
    var storeInformation: StoreInformation? = StoreInformation(),
    @SerialName("display_name")
    val displayName: String = "",
    @SerialName("pickup_location")
    val pickupLocation: PickupLocation = PickupLocation(),
    @SerialName("items_available")
    var itemsAvailable: Int = 0,
    @SerialName("distance")
    var distance: Double = 0.0,
    @SerialName("favorite")
    var favorite: Boolean = false,
    @SerialName("in_sales_window")
    var inSalesWindow: Boolean? = null,
    @SerialName("new_item")
    var newItem: Boolean = false,
    @SerialName("purchase_end")
    var purchaseEnd: String? = null,
    @SerialName("sold_out_at")
    var soldOutAt: String? = null,
    @SerialName("sharing_url")
    var sharingUrl: String? = null,
    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int = 0,
    @SerialName("next_sales_window_purchase_start")
    var nextSalesWindowPurchaseStart: String? = null,
)
