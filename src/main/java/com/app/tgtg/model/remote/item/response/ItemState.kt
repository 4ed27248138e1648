/*
 * Item sale states; only AVAILABLE can make Item.isAvailable true.
 */
package com.app.tgtg.model.remote.item.response

enum class ItemState {
    AVAILABLE,
    SOLD_OUT,
    INACTIVE_TODAY,
    SALES_ENDED,
    PAUSED
}
