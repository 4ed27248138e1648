/*
 * Item stock options; STOCK_ONLY is the only one declared.
 */
package com.app.tgtg.model.remote.item.requests

enum class ItemStockOptionType {
    STOCK_ONLY
}
