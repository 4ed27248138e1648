/*
 * One page of the order history, grouped by month.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * monthlyOrders decodes to an empty list when its key is missing. The count and paging fields stay
 * null in that case.
 */
@Serializable
data class OrderListMonthlyResult(
    @SerialName("current_time")
    val currentServerTime: String? = null,
    @SerialName("magic_bag_count")
    val magicBagCount: Int? = null,
    @SerialName("orders_per_month")
    val monthlyOrders: List<MonthlyOrders> = emptyList(),
    @SerialName("has_more")
    val hasMore: Boolean? = null,
    @SerialName("next_page_year")
    val nextPageYear: Int? = null,
    @SerialName("next_page_month")
    val nextPageMonth: Int? = null
)
