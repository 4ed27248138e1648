package app.order2

import app.util.TextViewStyler

class FlagUpdateAction(private val owner: BackgroundModifiers, private val enabled: Boolean) {
    /**
     * Passes the constructor's flag, with null as the second argument, to the owner's store.
     */
    suspend fun run() = TextViewStyler.execute(owner.store, SetNeedsSyncLambda(enabled, null))
}
