/*
 * Delivery methods; HOME_AND_PICKUP and HOMEANDPICKUP are separate constants.
 */
package com.app.tgtg.model.remote.item

enum class DeliveryMethod {
    PICKUP,
    HOME,
    HOME_AND_PICKUP,
    HOMEANDPICKUP
}
