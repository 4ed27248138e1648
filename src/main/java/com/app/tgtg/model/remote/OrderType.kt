/*
 * The kinds of order the server sends.
 */
package com.app.tgtg.model.remote

/**
 * Order maps MAGICBAG to MAGIC_BAG for tracking.
 */
enum class OrderType {
    MAGICBAG,
    MANUFACTURER,
    CHARITY
}
