package persistence

import app.order2.ContextDao
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable

/**
 * A write of the orders DAO chosen by kind: 9 marks the listed orders (ACTIVE ones whose pickup
 * window has ended) unredeemed, 10 deletes the order with the given id.
 */
class OrderDaoTask(val dao: ContextDao, val kind: Int, val arg: Any?) : Callable<Unit> {
    override fun call() {
        when (kind) {
            9 -> for (order in arg as List<*>) {
                val orderId = (order as Order).orderId ?: continue
                dao.execute(dao.stateStatement) { it.bindString(1, OrderState.UNREDEEMED.name); it.bindString(2, orderId) }
            }
            else -> dao.execute(dao.deleteStatement) { it.bindString(1, arg as String) }
        }
    }
}
