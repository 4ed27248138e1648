/*
 * Keeps the current user and device ids, loading them from a properties file at construction and,
 * on later changes, writing changed ids back and pushing them to each registered listener's state.
 * A fair read-write lock guards the identity value, a separate monitor guards the listener set,
 * and storage and listener work run after the identity lock is released. Listeners can only be
 * added after construction, so the loaded ids reach them only with the next differing update.
 */
package app.identity

import app.network2.IdentityListener
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class IdentityManager(identityStorage: IdentityStorage) {

    private val storage: IdentityStorageApi = identityStorage

    /**
     * Fair mode hands the lock to waiting threads roughly in arrival order.
     */
    private val identityLock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity(null, null)

    private val listenerLock: Any = Object()
    private val listeners: MutableSet<IdentityListener> = mutableSetOf()

    /* If true, the stored Identity has been applied. */
    var initialized: Boolean = false
        private set

    init {
        val properties = identityStorage.propertiesFile.properties
        val storedUserId: String? = properties.getProperty("user_id", null)
        val storedDeviceId: String? = properties.getProperty("device_id", null)
        // Tagged Initialized so the loaded ids are applied and marked initialized but not written
        // back to the file they came from.
        updateIdentity(
            Identity(
                userId = storedUserId,
                deviceId = storedDeviceId
            ),
            DemographicsConstants.Initialized
        )
    }

    /** Adds an IdentityListener to the manager. */
    fun addListener(listener: IdentityListener) {
        synchronized(listenerLock) {
            listeners.add(listener)
        }
    }

    fun getIdentity(): Identity {
        return identityLock.read {
            identity
        }
    }

    fun updateIdentity(identity: Identity, updateType: DemographicsConstants) {
        // This snapshot is taken under a separate read lock and is what the new identity is
        // compared against below.
        val currentIdentity = getIdentity()

        val updatedIdentity = identityLock.write {
            this.identity = identity
            if (updateType == DemographicsConstants.Initialized) {
                initialized = true
            }
            this.identity
        }

        // Storage and listeners are updated after the identity lock is released
        if (updatedIdentity != currentIdentity) {
            val listenerCopy: MutableSet<IdentityListener>
            synchronized(listenerLock) {
                // Copying lets listener callbacks run without holding listenerLock.
                listenerCopy = listeners.toMutableSet()
            }

            if (updateType != DemographicsConstants.Initialized) {
                // A null id is stored as an empty string.
                if (updatedIdentity.userId != currentIdentity.userId) {
                    (storage as IdentityStorage).propertiesFile.put("user_id", identity.userId ?: "")
                }
                if (updatedIdentity.deviceId != currentIdentity.deviceId) {
                    (storage as IdentityStorage).propertiesFile.put("device_id", identity.deviceId ?: "")
                }
            }

            for (listener in listenerCopy) {
                if (updatedIdentity.userId != currentIdentity.userId) {
                    listener.state.updateUserId(updatedIdentity.userId)
                }
                if (updatedIdentity.deviceId != currentIdentity.deviceId) {
                    listener.state.updateDeviceId(updatedIdentity.deviceId)
                }

                // During initialization both ids are pushed regardless of which changed, so a
                // listener also receives an unchanged id.
                if (updateType == DemographicsConstants.Initialized) {
                    listener.state.updateUserId(updatedIdentity.userId)
                    listener.state.updateDeviceId(updatedIdentity.deviceId)
                }
            }
        }
    }
}
