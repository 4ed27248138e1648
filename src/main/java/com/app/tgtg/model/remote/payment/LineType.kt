/*
 * Tags each price breakdown line in PriceSpecification as subtotal, sales taxes or bag fee.
 */
package com.app.tgtg.model.remote.payment

enum class LineType {
    SUBTOTAL,
    SALES_TAXES,
    BAG_FEE
}
