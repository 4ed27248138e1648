package app.network

/** The error state shown when the device cannot reach the backend. */
object NoInternetError : ApiError(null, null, null)
