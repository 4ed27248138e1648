/*
 * Recommendation types; ITEM_SOLD_OUT is the only one declared.
 */
package com.app.tgtg.model.remote.item.requests

enum class RecommendationType {
    ITEM_SOLD_OUT
}
