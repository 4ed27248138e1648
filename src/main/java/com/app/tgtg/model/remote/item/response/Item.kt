/*
 * Decodes an item offer and makes it Parcelable, then adds behavior for display: defaults for a
 * missing pickup interval and store, an availability check, a map position, and a favorite flag
 * that notifies one registered listener. Fields marked both @Transient and @IgnoredOnParcel are
 * left out of JSON and parcels, so after either round trip the listener is gone and must be set
 * again.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import app.model.DisplayedParameters
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Parcelize
data class Item(
    @SerialName("display_name")
    var displayName: String = "",
    @SerialName("in_sales_window")
    var inSalesWindow: Boolean? = null,
    @SerialName("distance")
    var distance: Double = 0.0,
    @SerialName("item")
    var information: ItemInformation = ItemInformation(),
    @SerialName("items_available")
    var itemsAvailable: Int = 0,
    @SerialName("new_item")
    var itemIsNew: Boolean = false,
    @SerialName("pickup_interval")
    var pickupIntervalInfo: PickupInterval? = null,
    @SerialName("pickup_location")
    var pickupLocation: PickupLocation = PickupLocation(),
    @SerialName("purchase_end")
    var purchaseEnd: String? = null,
    @SerialName("sold_out_at")
    var soldOutAt: String? = null,
    @SerialName("store")
    var storeInformation: StoreInformation? = null,
    @SerialName("favorite")
    var favorite: Boolean = false,
    @SerialName("sharing_url")
    var sharingUrl: String? = null,
    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int = 0,
    @SerialName("next_sales_window_purchase_start")
    var nextSalesWindowPurchaseStart: String? = null,
    @SerialName("item_type")
    var itemType: ItemType? = null,
    @SerialName("item_state")
    var itemState: ItemState = ItemState.SOLD_OUT
) : DisplayedParameters, Parcelable {
    /**
     * One empty PickupInterval per item, built at construction and returned whenever
     * pickupIntervalInfo is null, so repeated reads give the same object.
     */
    @IgnoredOnParcel
    @Transient
    private val emptyInterval = PickupInterval()

    // An item sent without a pickup interval reads as one with neither start nor end
    val pickupInterval: PickupInterval
        get() = pickupIntervalInfo ?: emptyInterval

    /**
     * Reading store while storeInformation is null creates an empty StoreInformation and saves it,
     * so the read itself changes the item and later reads return that same object.
     */
    var store: StoreInformation
        get() = storeInformation ?: StoreInformation().also { storeInformation = it }
        set(value) {
            storeInformation = value
        }

    val logoPicture: Picture
        get() = store.logoPicture

    /**
     * For example, an item in state AVAILABLE with 0 left is not available, and neither is a
     * SOLD_OUT item with 5 left.
     */
    val isAvailable: Boolean
        get() = itemState == ItemState.AVAILABLE && itemsAvailable > 0

    // Where the item is collected, as the map places it; (0,0) when the location is missing
    val itemPosition: qc.MapLatLng
        get() = qc.MapLatLng(pickupLocation.latLngInfo?.latitude ?: 0.0, pickupLocation.latLngInfo?.longitude ?: 0.0)

    // Told the new flag each time changeFavorite runs; a page showing this item sets it
    @Transient
    @IgnoredOnParcel
    private var onFavoriteChangedListener: ((Boolean) -> Any?)? = null

    fun setOnFavoriteChangedListener(listener: ((Boolean) -> Any?)?) {
        onFavoriteChangedListener = listener
    }

    /**
     * Sets the flag before notifying, so a listener that reads the item sees the new value.
     */
    fun changeFavorite(favorite: Boolean) {
        this.favorite = favorite
        onFavoriteChangedListener?.invoke(favorite)
    }

    // Two items display alike when what a card shows of them is the same
    override fun displayedParametersAreEqual(o: Any): Boolean =
        o is Item && information == o.information && favorite == o.favorite && itemsAvailable == o.itemsAvailable &&
            itemState == o.itemState && pickupInterval == o.pickupInterval

    /**
     * Type name for tracking; a null itemType falls back to MAGIC_BAG.
     */
    fun itemTypeForTrackingValue(): String = (itemType ?: ItemType.MAGIC_BAG).name
}
