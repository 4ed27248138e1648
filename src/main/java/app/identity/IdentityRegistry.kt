package app.identity

/** Holds the identity manager built for one identity configuration. */
internal class IdentityRegistry(configuration: IdentityConfiguration) {

    /**
     * Building the manager loads the stored ids and marks it initialized.
     */
    val identityManager: IdentityManager = IdentityManager(
        IdentityStorage(configuration)
    )

    companion object {
        // instances is a plain mutable map; instanceLock is the lock paired with it.
        val instanceLock = Object()
        val instances: MutableMap<String, IdentityRegistry> = mutableMapOf()
    }
}
