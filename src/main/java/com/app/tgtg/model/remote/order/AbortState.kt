/*
 * Abort results: success, already aborted, or a paid order that cannot be aborted.
 */
package com.app.tgtg.model.remote.order

enum class AbortState {
    SUCCESS,
    ALREADY_ABORTED,
    CANNOT_ABORT_PAID_ORDER
}
