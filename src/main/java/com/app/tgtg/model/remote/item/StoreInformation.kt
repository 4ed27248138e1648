/*
 * Decodes a store's profile, and @Parcelize parcels every constructor property, including the list
 * of Item, which itself holds a StoreInformation. Location, logo and cover picture default to new
 * empty objects and items to an empty list, so those are never null after decoding. The text
 * fields stay nullable.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * distance reads 0.0, and weCare and isManufacturer read false, when their keys are missing.
 */
@Serializable
@Parcelize
data class StoreInformation(
    @SerialName("store_id")
    var store_id: String? = null,
    @SerialName("store_name")
    var storeName: String? = null,
    @SerialName("branch")
    var branch: String? = null,
    @SerialName("description")
    var description: String? = null,
    @SerialName("website")
    var website: String? = null,
    @SerialName("tax_identifier")
    var taxIdentifier: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("email")
    var email: String? = null,
    @SerialName("store_location")
    var storeLocation: PickupLocation = PickupLocation(),
    @SerialName("logo_picture")
    var logoPicture: Picture = Picture(),
    @SerialName("milestones")
    var milestones: List<Milestone>? = null,
    @SerialName("we_care")
    var weCare: Boolean = false,
    @SerialName("distance")
    var distance: Double = 0.0,
    @SerialName("delivery_method")
    var deliveryMethod: DeliveryMethod? = null,
    @SerialName("is_manufacturer")
    var isManufacturer: Boolean = false,
    @SerialName("cover_picture")
    var coverImage: Picture = Picture(),
    // The store's items, as the store preview lists them
    @SerialName("items")
    var items: List<Item> = ArrayList()
) : Parcelable {
    // "Name - Branch", or the name alone when the store has no branch
    val storeNameAndBranch: String?
        get() = if (branch.isNullOrEmpty()) storeName else "$storeName - $branch"
}
