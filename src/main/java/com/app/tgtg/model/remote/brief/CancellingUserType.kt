/*
 * Who cancelled an order; STORE is the only value declared.
 */
package com.app.tgtg.model.remote.brief

enum class CancellingUserType {
    STORE
}
