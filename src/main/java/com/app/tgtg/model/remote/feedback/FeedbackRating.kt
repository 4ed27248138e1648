/*
 * The four feedback ratings, NONE to HAPPY, in declared order.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackRating {
    NONE,
    SAD,
    NEUTRAL,
    HAPPY
}
