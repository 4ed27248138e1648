/*
 * Item types; Item treats a missing type as MAGIC_BAG for tracking.
 */
package com.app.tgtg.model.remote.item.response

enum class ItemType {
    MAGIC_BAG,
    MANUFACTURER,
    CHARITY
}
