/*
 * Decodes an order summary into a mutable data class in which every property has a default, so
 * kotlinx.serialization can build one from a payload that leaves out any key. The state goes
 * through OrderStateSerializer instead of the plain enum reader. The nested classes hold the item,
 * store, rating and refund-or-cancel sections, and each stays null on the outer object when its
 * key is absent.
 */
package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The short form of an order that the startup call sends; kept in the local `brieforder` table.
@Serializable
data class BriefOrder(
    @SerialName("order_id")
    var orderId: String = "",
    @Serializable(with = OrderStateSerializer::class)
    @SerialName("state")
    var orderState: OrderState? = null,
    @SerialName("order_type")
    var orderType: OrderType? = null,
    @SerialName("pickup_interval")
    var timeInterval: PickupInterval? = null,
    @SerialName("item")
    var briefItemInfo: BriefItemInfo? = null,
    @SerialName("store")
    var briefStoreInfo: BriefStoreInfo? = null,
    @SerialName("rating")
    var briefRatingInfo: BriefRatingInfo? = null,
    @SerialName("refund_or_cancel_info")
    var briefRefundOrCancelInfo: BriefRefundOrCancelInfo? = null,
    @SerialName("change_state")
    var changeState: BriefOrderChangeState? = null
) {
    /**
     * Holds only the item's name; null when the item section sends none.
     */
    @Serializable
    data class BriefItemInfo(
        @SerialName("item_name")
        var itemName: String? = null
    )

    @Serializable
    data class BriefStoreInfo(
        @SerialName("store_id")
        var storeId: String? = null,
        @SerialName("store_display_name")
        var storeDisplayName: String? = null
    )

    /**
     * isRateable falls back to false only when a rating object arrives without the flag; with no
     * rating object at all, briefRatingInfo stays null.
     */
    @Serializable
    data class BriefRatingInfo(
        @SerialName("is_rateable")
        var isRateable: Boolean = false
    )

    /**
     * A missing expected_bank_processing_days decodes as 0, the same as a sent zero.
     */
    @Serializable
    data class BriefRefundOrCancelInfo(
        @SerialName("payment_state")
        var briefPaymentState: BriefPaymentState? = null,
        @SerialName("expected_bank_processing_days")
        var expectedBankProcessingDays: Int = 0,
        @SerialName("cancelling_user_type")
        var cancellingUserType: CancellingUserType? = null
    )
}
