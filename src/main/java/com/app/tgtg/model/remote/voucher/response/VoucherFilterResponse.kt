/*
 * Carries two optional store arrays, a blacklist and a whitelist, as a serializable and Parcelable
 * value. Each array is written as a presence flag, then its length, then each FilteredStore
 * through its own writeToParcel. Creator reads the blacklist section completely before the
 * whitelist, in the same order. toString prints the array elements instead of array references.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    var blacklist: Array<FilteredStore>? = null,
    var whitelist: Array<FilteredStore>? = null
) : Parcelable {

    override fun toString(): String {
        // contentToString accepts a null array and prints "null" for an absent list.
        return "VoucherFilterResponse(blacklist=${blacklist.contentToString()}, whitelist=${whitelist.contentToString()})"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (blacklist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The length goes first so the reader can size the array. An empty array writes flag 1
            // and length 0, so it comes back empty rather than null.
            blacklist!!.size.let {
                parcel.writeInt(it)
                blacklist!!.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // The whitelist section starts right after the last blacklist store, so any change to the
        // blacklist layout shifts it.
        if (whitelist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            whitelist!!.size.let {
                parcel.writeInt(it)
                whitelist!!.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherFilterResponse> = Creator()
    }

    class Creator : Parcelable.Creator<VoucherFilterResponse> {
        override fun createFromParcel(parcel: Parcel): VoucherFilterResponse {
            // Each list: presence flag, then length, then the stores one after another
            val blacklist = if (parcel.readInt() == 0) {
                null
            } else {
                // The Array constructor calls its initializer once per index in order, so the
                // stores are read from the parcel one after another.
                Array<FilteredStore>(parcel.readInt()) { FilteredStore.CREATOR.createFromParcel(parcel) }
            }
            val whitelist = if (parcel.readInt() == 0) {
                null
            } else {
                Array<FilteredStore>(parcel.readInt()) { FilteredStore.CREATOR.createFromParcel(parcel) }
            }
            return VoucherFilterResponse(blacklist, whitelist)
        }

        override fun newArray(size: Int): Array<VoucherFilterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
