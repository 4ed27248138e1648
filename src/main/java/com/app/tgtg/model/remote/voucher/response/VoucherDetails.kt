/*
 * A voucher's full details as decoded from JSON, also passed between Android components as a
 * Parcelable. Keys missing from the JSON take the defaults, so itemsLeft is 0 and filterType is
 * NONE when absent. Parceling reuses the JSON serializer instead of writing fields one by one, so
 * a field added to the class is carried without touching writeToParcel or CREATOR.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class VoucherDetails(
    @SerialName("id")
    var id: String? = null,
    @SerialName("name")
    var name: String? = null,
    @SerialName("short_description")
    var shortDescription: String? = null,
    @SerialName("logo")
    var logo: String? = null,
    @SerialName("state")
    var state: VoucherState? = null,
    @SerialName("valid_from")
    var validFrom: String? = null,
    @SerialName("valid_to")
    var validTo: String? = null,
    @SerialName("items_left")
    var itemsLeft: Int = 0,
    @SerialName("max_item_price")
    var maxItemPrice: Price? = null,
    @SerialName("filter_type")
    var filterType: FilterType = FilterType.NONE,
    @SerialName("country_id")
    var countryId: String? = null,
    @SerialName("terms_link")
    var termsLink: String? = null,
    @SerialName("type")
    var type: VoucherType? = null
) : Parcelable {
    override fun describeContents() = 0

    // The parcel carries the voucher as its JSON, so every field round-trips
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Json.encodeToString(serializer(), this))

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherDetails> = object : Parcelable.Creator<VoucherDetails> {
            // Expects the single JSON string that writeToParcel wrote; a null string fails the !!
            // with a NullPointerException.
            override fun createFromParcel(source: Parcel): VoucherDetails = Json.decodeFromString(serializer(), source.readString()!!)
            override fun newArray(size: Int): Array<VoucherDetails?> = arrayOfNulls(size)
        }
    }
}
