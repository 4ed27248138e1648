/*
 * Marks a stored payment card as ACTIVE or EXPIRED in PaymentMethods.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus {
    ACTIVE,
    EXPIRED
}
