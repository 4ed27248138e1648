/*
 * Models one order as the server sends it, plus the getters that screens and tracking read. Almost
 * every field is mutable and has a default, so partial JSON still decodes. Three getters carry
 * @get:JvmName, which lets the explicit get functions below keep their Java-style names without a
 * clash. Parcelling uses the same JSON serializer as the network, with unknown keys ignored on the
 * way back in. The pickup times and the cancel check are derived values, computed on each read
 * rather than stored.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import animation.DateFormatter
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// An order as the server sends it; also the row of the local `orders` table (OrderWriteAdapter).
@Serializable
data class Order(
    @SerialName("cancel_until")
    var cancelUntil: String? = null,
    @SerialName("confirmation_email")
    var confirmationEmail: String? = null,
    @SerialName("food_handling_instruction")
    var foodHandlingInstruction: String? = null,
    @SerialName("buffet_handling_instruction")
    var buffetHandlingInstruction: String? = null,
    @SerialName("can_user_supply_packaging")
    var canUserSupplyPackaging: Boolean = false,
    @SerialName("packaging_option")
    var packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("is_rated")
    var isRated: Boolean = false,
    @SerialName("can_be_rated")
    var canBeRated: Boolean = false,
    @get:JvmName("itemCollectionInfoValue")
    @SerialName("item_collection_info")
    var itemCollectionInfo: String? = null,
    @SerialName("item_id")
    var itemId: String? = null,
    @SerialName("item_name")
    var itemName: String? = null,
    @SerialName("store_time_zone")
    var storeTimeZone: String? = null,
    @SerialName("quantity")
    var quantity: Int = 0,
    @SerialName("overall_rating")
    var overallRating: Int? = null,
    @get:JvmName("orderIdValue")
    @SerialName("order_id")
    var orderId: String = "",
    @Serializable(with = OrderStateSerializer::class)
    @SerialName("state")
    var state: OrderState = OrderState.UNKNOWN,
    @SerialName("store_branch")
    var storeBranch: String? = null,
    @get:JvmName("storeIdValue")
    @SerialName("store_id")
    var storeId: String? = null,
    @SerialName("store_name")
    var storeName: String? = null,
    @SerialName("time_of_purchase")
    var timeOfPurchase: String? = null,
    @SerialName("is_buffet")
    var isBuffet: Boolean = false,
    @SerialName("can_show_best_before_explainer")
    var canShowBestBeforeExplainer: Boolean = false,
    @SerialName("order_type")
    var orderType: OrderType? = null,
    @SerialName("pickup_window_changed")
    var pickupWindowChanged: Boolean = false,
    @SerialName("payment_method_display_name")
    var paymentMethodDisplayName: String? = null,
    @SerialName("cancelled_or_refunded_at_utc")
    var cancelledOrRefundedAtUtc: String? = null,
    @SerialName("support_req_created_at_utc")
    var supportReqCreatedAtUtc: String? = null,
    @SerialName("expected_bank_days")
    var expectedBankDays: Int = 0,
    @SerialName("payment_state")
    var paymentState: PaymentState? = null,
    @SerialName("cancelling_entity")
    var cancellingEntity: CancellingEntity? = null,
    @SerialName("is_support_available")
    var isSupportAvailable: Boolean = false,
    @SerialName("is_excluded_from_expense_rating")
    var isExcludedFromExpenseRating: Boolean = false,
    @SerialName("needs_sync")
    var needsSync: Boolean? = false,
    @SerialName("has_collection_time_changed")
    var hasCollectionTimeChanged: Boolean = false,
    @SerialName("has_collection_state_changed")
    var hasCollectionStateChanged: Boolean = false,
    @SerialName("item_cover_image")
    var itemCoverImage: Picture? = null,
    @SerialName("item_logo")
    var itemLogo: Picture? = null,
    @SerialName("pickup_interval")
    var pickupInterval: PickupInterval? = null,
    @SerialName("pickup_location")
    var pickupLocation: PickupLocation? = null,
    @SerialName("price_including_taxes")
    var price: Price? = null,
    @SerialName("total_price")
    var totalPrice: Price? = null,
    @SerialName("redeem_interval")
    var redeemInterval: PickupInterval? = null,
    @SerialName("store_logo")
    var storeLogo: Picture? = null,
    @SerialName("additional_order_details")
    var additionalOrderInformation: AdditionalOrderInformation? = null
) : Parcelable {
    // "Name - Branch", or the name alone when the store has no branch
    val storeNameAndBranch: String?
        get() = if (storeBranch.isNullOrEmpty()) storeName else "$storeName - $storeBranch"

    // This compiles without a clash because @get:JvmName renames the property's getter to
    // orderIdValue.
    fun getOrderId(): String = orderId

    // Returns null when the order has no store logo.
    fun getMerchantLogoUrl(): String? = storeLogo?.currentUrl

    // The pickup window as the rating page shows it: its day, and its start and end times
    val pickupDate: String?
        get() = pickupInterval?.intervalStart?.substringBefore('T')
    // For an intervalStart whose time part is 17:30:00, this gives 17:30: the text after the first
    // T, cut to five characters. A value with no T is returned whole by substringAfter and then
    // cut to its first five characters.
    val pickupStart: String?
        get() = pickupInterval?.intervalStart?.substringAfter('T')?.take(5)
    // The interval end follows the same rule as pickupStart, including the case where the value
    // has no T.
    val pickupEnd: String?
        get() = pickupInterval?.intervalEnd?.substringAfter('T')?.take(5)

    // An absent store id reads as an empty string, so callers always get a non-null value. The
    // property getter is renamed storeIdValue to avoid a clash with this function.
    fun getStoreId(): String = storeId ?: ""

    // Exposes the field under its Java-style name; the property getter is renamed
    // itemCollectionInfoValue to avoid a clash.
    fun getItemCollectionInfo(): String? = itemCollectionInfo

    // Cancelling is open until cancelUntil, on the app's clock; an order without a deadline can't be cancelled
    fun canCancel(): Boolean = !cancelUntil.isNullOrEmpty() && DateFormatter.toMillis(cancelUntil) > DateFormatter.now()

    // The order type under the item type names that tracking uses for items
    fun orderTypeMappedToItemTypeForTracking(): String = when (orderType) {
        // MAGICBAG and a null order type both fall through to the else branch and become
        // MAGIC_BAG.
        OrderType.MANUFACTURER -> "MANUFACTURER"
        OrderType.CHARITY -> "CHARITY"
        else -> "MAGIC_BAG"
    }

    // No file descriptors are written, so the content flags are zero.
    override fun describeContents() = 0

    // The parcel carries the order as its JSON, so every field round-trips
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json.encodeToString(serializer(), this))

    companion object {
        // ignoreUnknownKeys lets a parcel decode even if its JSON has keys this class lacks.
        // Reading and writing share this one instance.
        private val json = Json { ignoreUnknownKeys = true }

        // Android looks this creator up by the static field name CREATOR, which @JvmField exposes.
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Reads back the single string that writeToParcel wrote. If that string is null, the
            // !! throws.
            override fun createFromParcel(source: Parcel): Order = json.decodeFromString(serializer(), source.readString()!!)
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
