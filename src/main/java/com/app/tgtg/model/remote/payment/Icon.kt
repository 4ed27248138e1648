/*
 * Wraps a nullable icon URL and implements Parcelable by hand, writing and reading that single
 * string.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Icon(
    @SerialName("url")
    var url: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = object : Parcelable.Creator<Icon> {
            // Reads back the one string writeToParcel wrote; if fields are added, both methods
            // must keep the same order.
            override fun createFromParcel(source: Parcel): Icon = Icon(source.readString())
            override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)
}
