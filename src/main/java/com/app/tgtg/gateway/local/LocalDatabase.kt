/*
 * Declares the Room database and its four DAO accessors; LocalDatabase_Impl supplies each instance
 * and the schema handling.
 */
package com.app.tgtg.gateway.local

import app.order2.BriefOrderDao
import app.order2.CheckoutRepository
import app.order2.ContextDao
import app.order2.OrderRepository
import androidx.room.RoomDatabase

abstract class LocalDatabase : RoomDatabase() {
    abstract fun briefOrderDao(): ContextDao
    abstract fun impressionDao(): OrderRepository
    abstract fun biodataDao(): CheckoutRepository
    abstract fun orderDao(): BriefOrderDao
}
