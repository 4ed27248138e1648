/*
 * A store's id and name, decoded from JSON by kotlinx.serialization and passed between Android
 * components as a Parcelable that holds two strings.
 */
package com.app.tgtg.model.remote.voucher

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilteredStore(
    @SerialName("store_id")
    var storeId: String? = null,
    @SerialName("store_name")
    var storeName: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilteredStore> = object : Parcelable.Creator<FilteredStore> {
            // Reads the strings in the order writeToParcel writes them, so changing either order
            // without the other swaps id and name.
            override fun createFromParcel(source: Parcel): FilteredStore = FilteredStore(source.readString(), source.readString())
            override fun newArray(size: Int): Array<FilteredStore?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(storeId)
        writeString(storeName)
    }
}
