/*
 * Feedback contexts; DEFAULT is the only one declared.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackContext {
    DEFAULT
}
