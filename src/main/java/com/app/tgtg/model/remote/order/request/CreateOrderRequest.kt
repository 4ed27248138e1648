/*
 * Create-order body: quantity is sent as item_count, and Parcelable lets it travel in Android
 * bundles.
 */
package com.app.tgtg.model.remote.order.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CreateOrderRequest(
    @SerialName("item_count")
    var quantity: Int
) : Parcelable
