/*
 * Holds two optional icon lists, read from JSON under "icons" and "large_icons", and carries them
 * through Android parcels by hand. writeToParcel and CREATOR.createFromParcel must keep the same
 * order: small list first, then large, with each icon handed to Icon's own parcel code.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentIcons(
    @SerialName("icons")
    val smallIcons: ArrayList<Icon>? = null,
    @SerialName("large_icons")
    val largeIcons: ArrayList<Icon>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentIcons> {
            override fun createFromParcel(parcel: Parcel): PaymentIcons {
                // Each list is a presence flag, then its size, then its items
                val smallIcons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The size just read presizes the list and sets how many Icon records are
                    // consumed next.
                    val list = ArrayList<Icon>(size)
                    repeat(size) { list.add(Icon.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val largeIcons = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Icon>(size)
                    repeat(size) { list.add(Icon.CREATOR.createFromParcel(parcel)) }
                    list
                }
                return PaymentIcons(
                    smallIcons = smallIcons,
                    largeIcons = largeIcons
                )
            }

            // Slots start null until the platform fills them.
            override fun newArray(size: Int): Array<PaymentIcons?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val small = smallIcons
        if (small == null) {
            // A 0 flag alone marks null, so an empty list (flag 1, size 0) comes back empty, not
            // null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(small.size)
            for (icon in small) {
                icon.writeToParcel(parcel, flags)
            }
        }
        val large = largeIcons
        if (large == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(large.size)
            for (icon in large) {
                icon.writeToParcel(parcel, flags)
            }
        }
    }
}
