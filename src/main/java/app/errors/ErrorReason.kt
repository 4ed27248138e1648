package app.errors

/** Why a [app.network.ServerError] happened. */
enum class ErrorReason {
    GENERIC,
}
