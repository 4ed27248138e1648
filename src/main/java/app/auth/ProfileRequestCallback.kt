/*
 * Turns a graph response into a profile callback: an error passes only its message on, while a
 * success is cached under the access token before onSuccess is called.
 */
package app.auth

import graph.GraphCallback
import graph.GraphResponse

class ProfileRequestCallback(
    private val callback: ProfileCallback,
    private val accessToken: String
) : GraphCallback {
    override fun onCompleted(response: GraphResponse) {
        val error = response.error
        if (error != null) {
            callback.onError(error.errorMessage)
        } else {
            val graphObject = checkNotNull(response.jsonObject)
            profileCache[accessToken] = graphObject
            callback.onSuccess(graphObject)
        }
    }
}
