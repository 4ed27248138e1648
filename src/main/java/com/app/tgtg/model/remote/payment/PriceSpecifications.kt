/*
 * Wraps the list of PriceSpecification entries under key price_specifications; it is null, not
 * empty, when the server omits it.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PriceSpecifications(
    @SerialName("price_specifications")
    val priceSpecifications: List<PriceSpecification>? = null
) : Parcelable
