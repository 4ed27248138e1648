/*
 * Holds a country as an ISO code and a name, mapped from the JSON keys "iso_code" and "name". It
 * can also travel between Android components in a Parcel. CREATOR rebuilds it with the private
 * constructor, which reads the two strings in the order writeToParcel writes them.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupCountry(
    @SerialName("iso_code")
    var isoCode: String? = null,

    @SerialName("name")
    var countryName: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupCountry> = object : Parcelable.Creator<PickupCountry> {
            override fun createFromParcel(source: Parcel): PickupCountry = PickupCountry(source)
            override fun newArray(size: Int): Array<PickupCountry?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        isoCode = parcel.readString(),
        countryName = parcel.readString()
    )

    /**
     * Hashes the same two fields the data-class equals compares, so equal instances get equal
     * hashes. Either field may be null.
     */
    override fun hashCode(): Int = Objects.hash(isoCode, countryName)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(isoCode)
        writeString(countryName)
    }
}
