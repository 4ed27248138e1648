/*
 * Holds money as integer minorUnits plus a decimals count and a currency read from key code; all
 * fields are mutable.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Price(
    @SerialName("code")
    var currency: String? = null,
    @SerialName("minor_units")
    var minorUnits: Int = 0,
    @SerialName("decimals")
    var decimals: Int = 0
) : Parcelable
