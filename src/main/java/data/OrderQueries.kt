/*
 * Each class is a Callable that Room runs for one DAO operation. BriefOrderQueryCallable turns
 * every cursor row into a BriefOrder, and BriefOrderReplace writes rows under the same column
 * names that reader expects, so the two must change together. Order reads and the state update go
 * through ContextDao's own query and execute.
 */
package data

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.order2.BriefOrderDao
import app.order2.ContextDao
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.brief.CancellingUserType
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable

/*
 * The order DAOs' queries and writes that OrderSyncManager runs through Room (Room's generated DAO
 * code, written by hand). Kind 1 reads orders, kind 0 brief orders.
 */

class OrderQueryCallable(val dao: ContextDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<List<Order>> {
    override fun call(): List<Order> = dao.query(query)
}

/** Sets one stored order's state; the number of rows changed. */
class OrderStateUpdate(val dao: ContextDao, val orderId: String, val state: OrderState) : Callable<Int> {
    /**
     * Binds the state's enum name to the first placeholder and the order id to the second, so
     * stateStatement must list them in that order.
     */
    override fun call(): Int = dao.execute(dao.stateStatement) { it.bindString(1, state.name); it.bindString(2, orderId) }
}

class BriefOrderQueryCallable(val dao: BriefOrderDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<List<BriefOrder>> {
    override fun call(): List<BriefOrder> {
        val c = DBUtil.query(dao.db, query, false, null)
        try {
            val orders = ArrayList<BriefOrder>(c.count)
            while (c.moveToNext()) {
                // Each read looks its column up by name and throws IllegalArgumentException if the
                // query lacks it; SQL NULL becomes Kotlin null.
                fun str(column: String): String? = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
                fun int(column: String): Int? = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getInt(it) }
                // Enum columns hold names, and an unknown name becomes null rather than failing. A
                // null orderId becomes an empty string, expectedBankProcessingDays defaults to 0,
                // and isRateable maps 0 to false and any other number to true. The interval is
                // null only when both of its ends are null.
                orders.add(
                    BriefOrder(
                        orderId = str("orderId") ?: "",
                        orderState = str("orderState")?.let { name -> OrderState.values().firstOrNull { it.name == name } },
                        orderType = str("orderType")?.let { name -> OrderType.values().firstOrNull { it.name == name } },
                        timeInterval = if (str("interval_start") == null && str("interval_end") == null) null
                        else PickupInterval(str("interval_start"), str("interval_end")),
                        briefItemInfo = BriefOrder.BriefItemInfo(str("itemName")),
                        briefStoreInfo = BriefOrder.BriefStoreInfo(str("storeId"), str("storeDisplayName")),
                        briefRatingInfo = int("isRateable")?.let { BriefOrder.BriefRatingInfo(it != 0) },
                        briefRefundOrCancelInfo = BriefOrder.BriefRefundOrCancelInfo(
                            str("briefPaymentState")?.let { name -> BriefPaymentState.values().firstOrNull { it.name == name } },
                            int("expectedBankProcessingDays") ?: 0,
                            str("cancellingUserType")?.let { name -> CancellingUserType.values().firstOrNull { it.name == name } },
                        ),
                        changeState = str("changeState")?.let { name -> BriefOrderChangeState.values().firstOrNull { it.name == name } },
                    )
                )
            }
            return orders
        } finally {
            // Runs whether mapping succeeded or threw, so the cursor is closed and the query
            // released on both paths.
            c.close()
            query.release()
        }
    }
}

/** Replaces the stored brief orders with the given ones (or, with clearFirst false, only the rows of their ids). */
class BriefOrderReplace(val dao: BriefOrderDao, val orders: List<BriefOrder>, val clearFirst: Boolean = true) : Callable<Unit> {
    override fun call() {
        val db = dao.db.openHelper.writableDatabase
        // Without clearFirst, rows not in the list stay; INSERT OR REPLACE overwrites a row only
        // when the new one conflicts with it on a unique key.
        if (clearFirst) db.execSQL("DELETE FROM `BriefOrder`")
        for (order in orders) {
            // Values follow the thirteen listed columns in order and mirror the reader: enums as
            // names, isRateable as 1 or 0, and a null part leaves its columns NULL. For example, a
            // rateable order with no timeInterval stores NULL in interval_start and interval_end
            // and 1 in isRateable.
            db.execSQL(
                "INSERT OR REPLACE INTO `BriefOrder` (`orderId`,`orderState`,`orderType`,`interval_start`,`interval_end`,`itemName`,`storeId`,`storeDisplayName`,`isRateable`,`briefPaymentState`,`expectedBankProcessingDays`,`cancellingUserType`,`changeState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                arrayOf<Any?>(
                    order.orderId, order.orderState?.name, order.orderType?.name,
                    order.timeInterval?.intervalStart, order.timeInterval?.intervalEnd,
                    order.briefItemInfo?.itemName, order.briefStoreInfo?.storeId, order.briefStoreInfo?.storeDisplayName,
                    order.briefRatingInfo?.let { if (it.isRateable) 1 else 0 },
                    order.briefRefundOrCancelInfo?.briefPaymentState?.name, order.briefRefundOrCancelInfo?.expectedBankProcessingDays,
                    order.briefRefundOrCancelInfo?.cancellingUserType?.name, order.changeState?.name,
                )
            )
        }
    }
}
