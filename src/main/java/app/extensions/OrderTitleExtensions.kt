package app.extensions

import android.content.Context
import android.widget.TextView

/**
 * Shows an order's store and item: the item name is prefixed with the quantity when more than one
 * was ordered, so "2 x Bakery bag".
 */
fun Context.setOrderTitle(storeNameView: TextView, storeName: String?, itemNameView: TextView, itemName: String?, quantity: Int) {
    storeNameView.text = storeName
    itemNameView.text = if (quantity > 1) "$quantity x ${itemName.orEmpty()}" else itemName
}
