/*
 * Holds a pickup window as start and end strings, taken from the JSON keys "start" and "end" and
 * carried through Android Parcels. The strings are stored as given, with no parsing or check that
 * start comes before end. CREATOR and the private constructor read start and then end, matching
 * writeToParcel.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupInterval(
    @SerialName(value = "start")
    var intervalStart: String? = null,

    @SerialName(value = "end")
    var intervalEnd: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupInterval> = object : Parcelable.Creator<PickupInterval> {
            override fun createFromParcel(source: Parcel): PickupInterval = PickupInterval(source)
            override fun newArray(size: Int): Array<PickupInterval?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        intervalStart = parcel.readString(),
        intervalEnd = parcel.readString()
    )

    /**
     * Objects.hash over both fields agrees with the generated equals. Null fields are allowed, and
     * two all-null intervals hash the same.
     */
    override fun hashCode(): Int = Objects.hash(intervalStart, intervalEnd)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(intervalStart)
        writeString(intervalEnd)
    }
}
