/*
 * Turns `orders` rows into Order objects and writes state changes back through Room. Each read
 * builds a query, runs it through query(), and readOrder rebuilds one order per row, so the cursor
 * is closed and the query released after every read. Writes share the prepared statements held in
 * the fields and run them through execute(). updateState makes both of its updates in one
 * transaction and then reads the row back. Saving a whole order needs two steps in order: the key
 * row is inserted first, then the full order goes to stateDao.
 */
package app.order2

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import animation.ResponseConverters
import app.address.UserAddressType
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.AdditionalOrderInformation
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.util.concurrent.Callable

/**
 * The DAO of the `orders` table (Room's generated DAO code, written by hand): the delete and update
 * adapters of [OrderWriteAdapter], the key insert behind [OrderUpsertAdapter.upsert], the
 * statements of [OrderSqlStatement] and the reads that turn rows back into orders.
 */
class ContextDao(@JvmField val db: LocalDatabase) {
    @JvmField val deleteDao = OrderWriteAdapter(this, db, 0)
    /**
     * OrderUpsertAdapter.upsert hands each order to this adapter once its key row exists.
     */
    @JvmField val stateDao = OrderWriteAdapter(this, db, 1)
    @JvmField val batchDao = OrderUpsertAdapter(this)
    /**
     * updateState binds the state name as parameter 1 and the order id as parameter 2 of this
     * statement.
     */
    @JvmField val stateStatement = OrderSqlStatement(db, 0)
    /**
     * updateState binds needsSync as 1 or 0 as parameter 1 and the order id as parameter 2 of this
     * statement.
     */
    @JvmField val statementFactory = OrderSqlStatement(db, 1)
    @JvmField val deleteStatement = OrderSqlStatement(db, 2)

    /**
     * Enums are stored by name. readOrder matches the name back, so a name that is not in
     * OrderType reads back as a null orderType.
     */
    fun toOrderTypeString(type: OrderType): String = type.name

    fun toUserAddressTypeString(type: UserAddressType?): String? = type?.name

    // Suspends like Room's generated reads: the query runs on Room's executor, so the start sync a
    // screen launches on the main thread (the code login's forceRefresh) may read the orders
    suspend fun getAllOrders(): List<Order> = CoroutinesRoom.execute(db, false, Callable {
        // timeOfPurchase is read as a string, so the rows are sorted by its text.
        query(RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0))
    })

    // Suspends like getAllOrders, so the order screen's refresh on the main thread may read it
    suspend fun getOrderById(orderId: String): Order? = CoroutinesRoom.execute(db, false, Callable { findOrder(orderId) })

    /**
     * Runs on the calling thread. getOrderById and updateState call it inside
     * CoroutinesRoom.execute. It returns null when no row has this id.
     */
    private fun findOrder(orderId: String): Order? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE orderId = ?", 1)
        query.bindString(1, orderId)
        return query(query).firstOrNull()
    }

    /** Sets the order's state and its needsSync flag in one transaction; the stored order after it. */
    suspend fun updateState(orderId: String, state: OrderState, needsSync: Boolean): Order? = androidx.room.CoroutinesRoom.execute(db, true, java.util.concurrent.Callable {
        // Both updates commit together or neither does, so the state and needsSync never disagree.
        // An unknown id changes no rows and throws nothing.
        db.runInTransaction {
            execute(stateStatement) { it.bindString(1, state.name); it.bindString(2, orderId) }
            execute(statementFactory) { it.bindLong(1, if (needsSync) 1 else 0); it.bindString(2, orderId) }
        }
        // Reads inside the same callable after the commit, so the caller gets the row as written,
        // or null if the id is not stored.
        findOrder(orderId)
    })

    /**
     * Returns the number of rows the statement changed. The release in finally returns the shared
     * statement even when the binder or the update throws.
     */
    fun execute(statement: OrderSqlStatement, binder: (SupportSQLiteStatement) -> Unit): Int {
        val stmt = statement.acquire()
        try {
            binder(stmt)
            return stmt.executeUpdateDelete()
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * The cursor and the RoomSQLiteQuery are both released in finally, so the query passed in must
     * not be used again after this call.
     */
    fun query(query: RoomSQLiteQuery): List<Order> {
        val cursor = DBUtil.query(db, query, false, null)
        try {
            val orders = ArrayList<Order>(cursor.count)
            while (cursor.moveToNext()) {
                orders.add(readOrder(cursor))
            }
            return orders
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** One row back into an order, column by column as [OrderWriteAdapter] binds them. */
    fun readOrder(c: Cursor): Order {
        // getColumnIndexOrThrow throws when a column is missing, so every column named here must
        // exist in the table. SQL NULL stays null.
        fun str(column: String): String? = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
        fun int(column: String): Int? = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getInt(it) }
        // Any nonzero integer reads as true, and NULL stays null so callers can choose their own
        // default.
        fun bool(column: String): Boolean? = int(column)?.let { it != 0 }
        // A picture is built only if its URL or its id column is set. When both are NULL the field
        // is null rather than an empty Picture.
        fun picture(prefix: String): Picture? =
            if (str(prefix + "currentUrl") == null && str(prefix + "pictureId") == null) null
            else Picture(currentUrl = str(prefix + "currentUrl"), pictureId = str(prefix + "pictureId"))
        fun interval(prefix: String): PickupInterval? =
            if (str(prefix + "intervalStart") == null && str(prefix + "intervalEnd") == null) null
            else PickupInterval(str(prefix + "intervalStart"), str(prefix + "intervalEnd"))
        // Only the decimals column decides whether a price exists. For example, currency "EUR"
        // with decimals NULL gives a null price, and decimals 2 with NULL minorUnits gives
        // minorUnits 0.
        fun price(prefix: String): Price? =
            if (int(prefix + "decimals") == null) null
            else Price(currency = str(prefix + "currency"), minorUnits = int(prefix + "minorUnits") ?: 0, decimals = int(prefix + "decimals") ?: 0)

        val order = Order()
        order.cancelUntil = str("cancelUntil")
        order.confirmationEmail = str("confirmationEmail")
        order.foodHandlingInstruction = str("foodHandlingInstruction")
        order.buffetHandlingInstruction = str("buffetHandlingInstruction")
        order.canUserSupplyPackaging = bool("canUserSupplyPackaging") ?: false
        // A NULL column is passed to the converter as an empty string.
        order.packagingOption = ResponseConverters.toPackagingOptions(str("packagingOption") ?: "")
        order.isRated = bool("isRated") ?: false
        order.canBeRated = bool("canBeRated") ?: false
        order.itemCollectionInfo = str("itemCollectionInfo")
        order.itemId = str("itemId")
        order.itemName = str("itemName")
        order.storeTimeZone = str("storeTimeZone")
        order.quantity = int("quantity") ?: 0
        order.overallRating = int("overallRating")
        // A NULL orderId reads back as an empty string.
        order.orderId = str("orderId") ?: ""
        order.state = ResponseConverters.toOrderState(str("state") ?: "")
        order.storeBranch = str("storeBranch")
        order.storeId = str("storeId")
        order.storeName = str("storeName")
        order.timeOfPurchase = str("timeOfPurchase")
        order.isBuffet = bool("isBuffet") ?: false
        order.canShowBestBeforeExplainer = bool("canShowBestBeforeExplainer") ?: false
        order.orderType = str("orderType")?.let { name -> OrderType.values().firstOrNull { it.name == name } }
        order.pickupWindowChanged = bool("pickupWindowChanged") ?: false
        order.paymentMethodDisplayName = str("paymentMethodDisplayName")
        order.cancelledOrRefundedAtUtc = str("cancelledOrRefundedAtUtc")
        order.supportReqCreatedAtUtc = str("supportReqCreatedAtUtc")
        order.expectedBankDays = int("expectedBankDays") ?: 0
        order.paymentState = ResponseConverters.toPaymentState(str("paymentState"))
        order.cancellingEntity = ResponseConverters.toCancellingEntity(str("cancellingEntity"))
        order.isSupportAvailable = bool("isSupportAvailable") ?: false
        order.isExcludedFromExpenseRating = bool("isExcludedFromExpenseRating") ?: false
        // needsSync keeps NULL as null, unlike the other flags, which default to false.
        order.needsSync = bool("needsSync")
        order.hasCollectionTimeChanged = bool("hasCollectionTimeChanged") ?: false
        order.hasCollectionStateChanged = bool("hasCollectionStateChanged") ?: false
        order.itemCoverImage = picture("cover_")
        order.itemLogo = picture("logo_")
        order.pickupInterval = interval("pickup_")
        val latitude = c.getColumnIndexOrThrow("latitude")
        // A pickup location is built only when latitude, streetAddress or information is set. For
        // example, a row with only city filled gets no pickup location, so the city is dropped.
        if (!c.isNull(latitude) || str("streetAddress") != null || str("information") != null) {
            // Longitude is read only when latitude is not NULL. The country is null unless isoCode
            // or countryName is set.
            order.pickupLocation = PickupLocation(
                information = str("information"),
                latLngInfo = if (c.isNull(latitude)) null else LatLngInfo(c.getDouble(latitude), c.getDouble(c.getColumnIndexOrThrow("longitude"))),
                address_ = Address(
                    streetAddress = str("streetAddress"), city = str("city"), county = str("county"),
                    postalCode = str("postalCode"), stateOrProvince = str("stateOrProvince"),
                    pickupCountry_ = if (str("isoCode") == null && str("countryName") == null) null
                    else PickupCountry(str("isoCode"), str("countryName")),
                ),
            )
        }
        order.price = price("")
        order.totalPrice = price("total_price_")
        order.redeemInterval = interval("redeem_")
        order.storeLogo = picture("store_logo_")
        val details = "additional_order_details_"
        // The two prefixes join into a double underscore, for example
        // "additional_order_details__user_address_name".
        val address = details + "_user_address_"
        // The address is kept only when its name, address1 or country is set. The other address
        // columns alone do not bring it back.
        val userAddress = if (str(address + "name") == null && str(address + "address1") == null && str(address + "country") == null) null
        else UserAddress(
            name = str(address + "name"), email = str(address + "email"), phoneCountryCode = str(address + "phoneCountryCode"),
            phone = str(address + "phone"), address1 = str(address + "address1"), address2 = str(address + "address2"),
            city = str(address + "city"), state = str(address + "state"), postalCode = str(address + "postalCode"),
            country = str(address + "country"), streetName = str(address + "streetName"), houseNumber = str(address + "houseNumber"),
            houseNumberAddition = str(address + "houseNumberAddition"),
            userAddressType = str(address + "userAddressType")?.let { name -> UserAddressType.values().firstOrNull { it.name == name } },
        )
        // The additional information exists only if one of these columns, or the address, is set.
        // Otherwise the field keeps the value Order() gave it.
        if (userAddress != null || str(details + "redeemedAt") != null || str(details + "nameOfRedeemer") != null ||
            str(details + "manifestUrl") != null || str(details + "charityItemDescription") != null ||
            str(details + "trackAndTraceUrls") != null || bool(details + "pickupDocumentHasBeenGenerated") != null
        ) {
            order.additionalOrderInformation = AdditionalOrderInformation(
                charityItemDescription = str(details + "charityItemDescription"),
                manifestUrl = str(details + "manifestUrl"),
                nameOfRedeemer = str(details + "nameOfRedeemer"),
                pickupDocumentHasBeenGenerated = bool(details + "pickupDocumentHasBeenGenerated"),
                redeemedAt = str(details + "redeemedAt"),
                trackAndTraceUrls = str(details + "trackAndTraceUrls")?.let { urls -> ResponseConverters.splitToList(urls).filter { it.isNotEmpty() } },
                userAddress = userAddress,
            )
        }
        return order
    }
}

/**
 * Stores an order whether or not it is stored already: the key row first (ignored when it exists),
 * then every column through the update adapter.
 */
class OrderUpsertAdapter(val dao: ContextDao) : EntityInsertionAdapter<Order>(dao.db) {
    /**
     * OR IGNORE leaves an existing row untouched, so for a stored order this statement writes
     * nothing.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `orders` (`orderId`) VALUES (?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Order) {
        val orderId = entity.orderId
        // A null orderId is bound as SQL NULL rather than passed on to bindString.
        if (orderId == null) statement.bindNull(1) else statement.bindString(1, orderId)
    }

    fun upsert(order: Order) {
        // The key row must exist before the full write in the next step, which is why insert runs
        // first.
        insert(order)
        dao.stateDao.handle(order)
    }
}
