/*
 * Kinds of change an order summary reports: time changed, or cancelled.
 */
package com.app.tgtg.model.remote.brief

enum class BriefOrderChangeState {
    TIME_CHANGED,
    CANCELLED
}
