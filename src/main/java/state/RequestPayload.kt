package state

import app.network.ApiError

/** An error state whose message is the string resource [messageRes]. */
class RequestPayload(val messageRes: Int) : ApiError(null, null, null)
