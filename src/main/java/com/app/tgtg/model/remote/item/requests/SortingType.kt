/*
 * Sorting types; RELEVANCE is the only one declared.
 */
package com.app.tgtg.model.remote.item.requests

enum class SortingType {
    RELEVANCE
}
