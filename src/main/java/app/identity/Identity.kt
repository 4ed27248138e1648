/*
 * Immutable pair of user and device ids, either of which may be null.
 */
package app.identity

internal data class Identity(val userId: String?, val deviceId: String?)
