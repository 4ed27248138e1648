/*
 * Runs one of two jobs chosen by kind. Kind 0 writes an order's state into the order table through
 * the DAO's shared update statement. Any other kind checks the measurement runtime and then
 * throws.
 */
package app.order2

import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable
import measurement.MeasurementRuntime
import measurement.MeasurementService

class OrderStateCallable(
    private val kind: Int,
    private val target: Any,
    private val state: Any?,
    private val id: String?
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val dao = target as OrderDaoImpl
                val statement = dao.updateStateStatement
                // The acquired statement must go back through release in the finally block, even
                // when the update throws.
                val stmt = statement.acquire()
                val stateName: String? = (state as OrderState).name
                if (stateName == null) {
                    stmt.bindNull(1)
                } else {
                    stmt.bindString(1, stateName)
                }
                if (id == null) {
                    stmt.bindNull(2)
                } else {
                    stmt.bindString(2, id)
                }
                val database = dao.database
                database.beginTransaction()
                try {
                    // The result is the number of rows changed, for example 0 when no order has
                    // this id.
                    val updated = stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                    updated
                } finally {
                    // If setTransactionSuccessful has not run, endTransaction rolls the update
                    // back.
                    database.endTransaction()
                    statement.release(stmt)
                }
            }
            else -> {
                val service = target as MeasurementService
                service.runtime.ensureInitialized()
                val scheduler = service.runtime.scheduler
                MeasurementRuntime.checkComponent(scheduler)
                scheduler.checkOnWorkerThread()
                // This line is reached only after the checks above pass, so kinds other than 0
                // never return a value.
                throw IllegalStateException("Unexpected call on client side")
            }
        }
    }
}
