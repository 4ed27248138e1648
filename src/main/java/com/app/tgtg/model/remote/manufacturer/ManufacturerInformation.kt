/*
 * Manufacturer details for an item: delivery estimate, FAQ entries, a food info link and counts.
 * Every field defaults to null, so an absent count reads as null rather than zero.
 */
package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ManufacturerInformation(
    @SerialName("estimated_delivery")
    var estimatedDelivery: String? = null,
    @SerialName("faq")
    var faqList: List<ItemDetailsFaqItem>? = null,
    @SerialName("food_info_url")
    var foodInfoUrl: String? = null,
    @SerialName("item_surprise_level")
    var itemSurpriseLevel: Int? = null,
    @SerialName("items_sold_today")
    var itemsSoldToday: Int? = null,
    @SerialName("product_count")
    var productCount: Int? = null
) : Parcelable
