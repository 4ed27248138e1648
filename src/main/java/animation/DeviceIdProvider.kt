package animation

import app.order2.AppSettings2
import java.security.MessageDigest
import java.util.UUID

/**
 * This installation's id: the "unique_device_id" setting, made once as a random UUID. Requests
 * that name the device send its SHA-256 hash.
 */
object DeviceIdProvider {
    fun getDeviceId(): String =
        AppSettings2.appsettings.getString("unique_device_id", null)
            ?: UUID.randomUUID().toString().also { AppSettings2.appsettings.edit().putString("unique_device_id", it).apply() }

    fun getDeviceIdHash(): String =
        MessageDigest.getInstance("SHA-256").digest(getDeviceId().toByteArray()).joinToString("") { "%02x".format(it) }
}
