package com.app.tgtg.activities.main

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState

// What MainActivityViewModel's three event streams carry, as the app.main jobs post them.

/** dialogEvents: whether the checked result succeeded (CheckResultJob). */
typealias MainActivityDialog = Boolean

/** navigationEvents: the state a cancelled order came back in, null when none (LoadAndPostValueJob). */
typealias MainNavigation = CancelOrderState?

/** messageEvents: the orders being synced at the moment (FetchStateJob). */
typealias MainMessage = List<Order>
