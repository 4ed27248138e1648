package app.identity

import java.io.File
import logging.ErrorLogger as Logger
import storage.IdentityStorageProvider

/** Configuration necessary for storing Identity instances. */
internal data class IdentityConfiguration(
    val instanceName: String,
    val apiKey: String?,
    val experimentApiKey: String? = null,
    val identityStorageProvider: IdentityStorageProvider,
    val storageDirectory: File?,
    val logger: Logger?
)
