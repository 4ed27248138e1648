package com.app.tgtg.gateway.local

import app.order2.BriefOrderDao
import app.order2.CheckoutRepository
import app.order2.ContextDao
import app.order2.OrderRepository
import q4.b0_2

/**
 * LocalDatabase_Impl creates each accessor's instance lazily, once per database object.
 */
abstract class LocalDatabase : b0_2() {
    abstract fun briefOrderDao(): ContextDao
    abstract fun impressionDao(): OrderRepository
    abstract fun biodataDao(): CheckoutRepository
    abstract fun orderDao(): BriefOrderDao
}
