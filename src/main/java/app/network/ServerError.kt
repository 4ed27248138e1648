package app.network

import app.errors.ErrorReason

/** The error state shown when the backend failed for [reason]. */
class ServerError(val reason: ErrorReason) : ApiError(null, reason.name, null)
