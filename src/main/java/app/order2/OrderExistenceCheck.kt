/*
 * Awaits an ExistenceLookup over the preference store's data and treats a null result as false.
 */
package app.order2

import app.ui.layout.ExistenceLookup
import dg.awaitCheck

suspend fun orderExistenceCheck(store: AnalyticsTracker): Boolean {
    val data = store.preferenceStore.data
    val orderExists = ExistenceLookup(data, 9).awaitCheck() as Boolean?

    return orderExists ?: false
}
