package app.network

/**
 * The app's error type for a failed backend call: [statusCode] is the code the backend answered
 * with (e.g. "TOO_MANY_REQUESTS"), [body] the raw error body. The screens' own error states
 * ([NoInternetError], [ServerError]) are kinds of it.
 */
open class ApiError(
    val statusCode: String?,
    message: String?,
    val body: String?,
) : Exception(message)
