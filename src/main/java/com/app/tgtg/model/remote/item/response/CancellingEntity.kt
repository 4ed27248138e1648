/*
 * Parties that can cancel: store, admin, consumer or user.
 */
package com.app.tgtg.model.remote.item.response

enum class CancellingEntity {
    STORE,
    ADMIN,
    CONSUMER,
    USER
}
