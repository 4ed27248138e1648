/*
 * Decodes a pickup address from JSON and writes its Parcelable form by hand: five strings, then a
 * 0/1 marker, then the country only when there is one. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them, or every field after the first mismatch shifts.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Address(
    @SerialName("address_line")
    var streetAddress: String? = null,
    @SerialName("city")
    var city: String? = null,
    @SerialName("county")
    var county: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    @SerialName("state_or_province")
    var stateOrProvince: String? = null,
    @SerialName("country")
    var pickupCountry_: PickupCountry? = null
) : Parcelable {
    // The store's country, as the checkout overview reads it.
    val pickupCountry: PickupCountry?
        get() = pickupCountry_

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(source: Parcel): Address = Address(
                source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                if (source.readInt() == 0) null else PickupCountry.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(streetAddress)
        writeString(city)
        writeString(county)
        writeString(postalCode)
        writeString(stateOrProvince)
        // Writes 0 for no country, or 1 followed by the country's own parcel, so the reader knows
        // whether to call PickupCountry.CREATOR. For example, an address with no country ends with
        // a single int 0 and nothing after it.
        if (pickupCountry_ == null) {
            writeInt(0)
        } else {
            writeInt(1)
            pickupCountry_!!.writeToParcel(this, flags)
        }
    }
}
