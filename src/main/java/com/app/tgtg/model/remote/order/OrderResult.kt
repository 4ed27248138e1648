/*
 * Carries one Order through kotlinx serialization and Android Parcels. Parceling adds no data of
 * its own: writing goes through the order's writeToParcel and reading through Order.CREATOR, so
 * the parcel holds the same bytes as a lone Order.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    var order: Order,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderResult> = Creator()
    }

    class Creator : Parcelable.Creator<OrderResult> {
        override fun createFromParcel(parcel: Parcel): OrderResult {
            // This must read exactly what writeToParcel wrote, so any new field needs writing and
            // reading in the same order.
            return OrderResult(
                Order.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderResult?> {
            return arrayOfNulls(size)
        }
    }
}
