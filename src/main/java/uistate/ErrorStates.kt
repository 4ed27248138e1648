package uistate

import app.network.ApiError

// The screens' error states, kinds of ApiError like NoInternetError and ServerError: what a load
// that failed shows, and for the retryable ones what the screen's retry button runs.

/** A failure with nothing the user can retry. */
object GenericError : ApiError(null, null, null)

/** No location is chosen. */
object LocationError : ApiError(null, null, null)

/** No location is chosen, as the browse list tells it. */
object NoSelectedLocationError : ApiError(null, null, null)

/** The device location was asked for and its permission is denied. */
object LocationPermissionDenied : ApiError(null, null, null)

/** A failure the user can retry: [retry] loads again. */
open class RetryableErrorState(val retry: () -> Any?) : ApiError(null, null, null)

/** A failure of unknown cause that the user can retry. */
class RetryableGenericError(retry: () -> Any?) : RetryableErrorState(retry)

/** A search that found nothing at the chosen location. */
object NoItemsError : ApiError(null, null, null)

/** A filtered search that found nothing: [retry] clears the filters. */
class NoFilteredItemsError(retry: () -> Any?) : RetryableErrorState(retry)
