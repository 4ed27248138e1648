/*
 * Holds the states a redeem can report; REDEEMED is the only one.
 */
package com.app.tgtg.model.remote.order

enum class RedeemState {
    REDEEMED
}
