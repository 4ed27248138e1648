package errors

import app.network.ApiError

/**
 * A list screen's error as it shows it: its [type], and for one with a button the [action] the
 * button runs (the empty order list's goes to Discover).
 */
class ErrorState(val type: ErrorType?, val action: (() -> Any)?) : ApiError(null, type?.name, null) {
    constructor(type: ErrorType) : this(type, null)

    constructor(action: () -> Any) : this(ErrorType.EMPTY_LIST, action)
}
