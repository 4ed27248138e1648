/*
 * Lists the outcomes a cancel-order reply reports in its state field.
 */
package com.app.tgtg.model.remote.order

enum class CancelOrderState {
    SUCCESS,
    ALREADY_CANCELLED,
    CANCEL_DEADLINE_EXCEEDED
}
