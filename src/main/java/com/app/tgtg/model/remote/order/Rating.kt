/*
 * Holds a numeric score and optional complaint texts, with the JSON key "complaints" mapped onto
 * reasons. The Parcel form is the score int followed by the string list, and Creator reads them
 * back in that same order.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class Rating(
    var score: Int,
    @SerialName("complaints") var reasons: List<String>? = null,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        // writeStringList records a null list as a marker, so createStringArrayList returns null
        // again rather than an empty list.
        parcel.writeStringList(reasons)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = Creator()
    }

    class Creator : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            // Named arguments are evaluated in the order written, so score is read before the
            // list, matching writeToParcel.
            return Rating(
                score = parcel.readInt(),
                reasons = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
