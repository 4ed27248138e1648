package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A month of the order history: its orders and how many of them were bags collected or to collect
@Serializable
@Parcelize
data class MonthlyOrders(
    @SerialName("year")
    val year: Int,
    @SerialName("month")
    val month: Int,
    @SerialName("magic_bag_count")
    val magicBagCount: Int,
    @SerialName("orders")
    val orderList: List<Order>? = null
) : Parcelable
