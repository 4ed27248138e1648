/*
 * Total money saved plus one MonthlyTelvaRex per month; the monthly list defaults to empty, never
 * null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelvaRexResponse(
    @SerialName("money_saved")
    val telvaRexTotal: Price? = null,
    @SerialName("monthly_money_saved")
    val telvaRexList: List<MonthlyTelvaRex> = emptyList()
)
