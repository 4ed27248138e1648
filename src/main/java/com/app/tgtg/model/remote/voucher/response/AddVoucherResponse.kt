/*
 * Holds the outcome of adding a voucher so it can be passed between Android components as a
 * Parcelable, with voucherDetails read from the voucher_details key when deserialized.
 * writeToParcel and Creator.createFromParcel must agree field by field: the state name first, then
 * a 0/1 presence flag before each nullable field.
 */
package com.app.tgtg.model.remote.voucher.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.voucher.AddVoucherState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherResponse(
    var state: AddVoucherState = AddVoucherState.NOT_VALID,
    val type: VoucherType? = null,
    @SerialName("voucher_details") var voucherDetails: VoucherDetails? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums travel by constant name, so valueOf on the reading side throws if the name no
        // longer exists.
        parcel.writeString(state.name)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        if (voucherDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The details are written inline after the flag and read back by
            // VoucherDetails.CREATOR, so both must use the same layout.
            voucherDetails!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddVoucherResponse> = Creator()
    }

    class Creator : Parcelable.Creator<AddVoucherResponse> {
        override fun createFromParcel(parcel: Parcel): AddVoucherResponse {
            // Arguments are evaluated in write order, and a flag of 0 gives null without reading
            // the string or details that would follow it.
            return AddVoucherResponse(
                AddVoucherState.valueOf(parcel.readString()!!),
                parcel.readInt().takeIf { it != 0 }?.let { VoucherType.valueOf(parcel.readString()!!) },
                (parcel.readInt().takeIf { it != 0 }?.let { VoucherDetails.CREATOR.createFromParcel(parcel) })
            )
        }

        override fun newArray(size: Int): Array<AddVoucherResponse?> {
            return arrayOfNulls(size)
        }
    }
}
