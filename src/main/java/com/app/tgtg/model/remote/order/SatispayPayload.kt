package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The payload the server sends for a Satispay payment, kept as it came
@Serializable
@Parcelize
data class SatispayPayload(
    @SerialName("payload")
    val payload: String?
) : Parcelable {
    companion object {
        @JvmStatic
        fun deserialize(payload: String?): SatispayPayload = SatispayPayload(payload)
    }
}
