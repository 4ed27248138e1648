package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// One month of money saved: what the bags were worth, what was paid, and the difference
@Serializable
data class MonthlyTelvaRex(
    @SerialName("year")
    val year: Int = 0,
    @SerialName("month")
    val month: Int = 0,
    @SerialName("magic_bag_count")
    val magicBagCount: Int = 0,
    @SerialName("original_price")
    val originalPrice: Price? = null,
    @SerialName("money_spent")
    val moneySpent: Price? = null,
    @SerialName("money_saved")
    val telvaRex: Price? = null
)
