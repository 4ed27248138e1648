/*
 * Parcelable as well as Serializable; quantity defaults to 0, and total and lines default to null
 * when absent.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The price of buying a quantity of an item, total and its lines
@Serializable
@Parcelize
data class PriceSpecification(
    @SerialName("quantity")
    val quantity: Int = 0,
    @SerialName("total")
    val total: Price? = null,
    @SerialName("lines")
    val specificationLines: List<SpecificationLine>? = null
) : Parcelable {
    /**
     * One breakdown line: a LineType tag and its Price, both null if missing.
     */
    @Serializable
    @Parcelize
    data class SpecificationLine(
        @SerialName("line_type")
        val lineType: LineType? = null,
        @SerialName("amount")
        val amount: Price? = null
    ) : Parcelable
}
