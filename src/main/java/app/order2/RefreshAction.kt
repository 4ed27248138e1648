package app.order2

import app.util.TextViewStyler

class RefreshAction(private val owner: BackgroundModifiers) {
    suspend fun run() {
        // Runs against the owner's store, with null as the lambda's argument.
        TextViewStyler.execute(owner.store, ClearCacheLambda(null))
    }
}
