/*
 * Holds a pickup location read from the JSON keys "address" and "location" plus free-text
 * information, and passes it between Android components through a Parcel. The address getter fills
 * in an empty Address on first read, so callers never see null. equals and hashCode go through
 * that getter and can set the field as a side effect, while toString and writeToParcel read the
 * raw field.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupLocation(
    @SerialName("address")
    private var address_: Address? = null,
    var information: String? = null,
    @SerialName("location")
    var latLngInfo: LatLngInfo? = null,
) : Parcelable {
    // Lazily creates an empty address when none was set
    val address: Address
        get() {
            // The new Address is stored, so every later read returns this same instance instead of
            // a fresh one.
            if (address_ == null) {
                address_ = Address()
            }
            return address_!!
        }

    companion object {
        @JvmField
        val CREATOR: Creator<PickupLocation> = object : Creator<PickupLocation> {
            override fun createFromParcel(`in`: Parcel): PickupLocation {
                // Reads must follow writeToParcel's order: an int flag, the address, the
                // information string, another flag, then latLngInfo. A flag of 0 means null.
                return PickupLocation(
                    if (`in`.readInt() == 0) null else Address.CREATOR.createFromParcel(`in`),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else LatLngInfo.CREATOR.createFromParcel(`in`),
                )
            }

            override fun newArray(size: Int): Array<PickupLocation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PickupLocation) return false
        val that = o
        // Both sides go through the getter, so a null address on either side becomes an empty
        // Address before comparison.
        return (address == that.address
                && information == that.information
                && latLngInfo == that.latLngInfo)
    }

    override fun hashCode(): Int {
        return Objects.hash(address, information, latLngInfo)
    }

    override fun toString(): String {
        return "PickupLocation(address_=" + address_ +
                ", information=" + information +
                ", latLngInfo=" + latLngInfo +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses the backing field, so an address that was never read is parcelled as null.
        if (address_ == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address_!!.writeToParcel(dest, flags)
        }
        dest.writeString(information)
        if (latLngInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            latLngInfo!!.writeToParcel(dest, flags)
        }
    }
}
