package app.location

import binding.ClientBinder

/** The location service's client: [getService] is the connected service's interface. */
interface LocationClientImpl : ClientBinder {
    fun getService(): Any?
}
