/*
 * Decodes a latitude and longitude pair, each 0.0 when missing, and parcels it by hand as two
 * doubles.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatLngInfo(
    @SerialName("latitude")
    var latitude: Double = 0.0,
    @SerialName("longitude")
    var longitude: Double = 0.0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngInfo> = object : Parcelable.Creator<LatLngInfo> {
            override fun createFromParcel(source: Parcel): LatLngInfo = LatLngInfo(source.readDouble(), source.readDouble())
            override fun newArray(size: Int): Array<LatLngInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Latitude goes first and longitude second; createFromParcel reads them back in that order, so
     * swapping either side swaps the coordinates.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(latitude)
        writeDouble(longitude)
    }
}
