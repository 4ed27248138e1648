/*
 * Holds a nullable type and value string pair that kotlinx.serialization can decode and that
 * Android can pass through a Parcel. CREATOR rebuilds an instance through the private parcel
 * constructor.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Milestone(
    var type: String? = null,
    var value: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Milestone> = object : Parcelable.Creator<Milestone> {
            override fun createFromParcel(source: Parcel): Milestone = Milestone(source)
            override fun newArray(size: Int): Array<Milestone?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads type and then value, the same order writeToParcel writes them. Swapping either side
     * would put each string into the other field.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        value = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(value)
    }
}
