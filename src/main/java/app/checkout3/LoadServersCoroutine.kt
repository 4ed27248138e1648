/*
 * Loads the environment list from the API into the picker's servers, then builds its radio
 * buttons. After a failure the list is set to empty before populating, so no radios are added but
 * the current server is still initialised.
 */
package app.checkout3

import app.api.ApiRepository
import com.app.tgtg.model.remote.Server

suspend fun loadServers(owner: ServerPickerController) {
    val api = ApiRepository.instance.apiService
    val getEnvironmentResultResult = api.getEnvironments()
    if (getEnvironmentResultResult.isSuccess) {
        val defaultResult = getEnvironmentResultResult.getOrNull()
        // This is null when the body or its entries are null; populateServerRadios then skips both
        // loops.
        var serversList: MutableList<Server>? =
            defaultResult?.entries?.toMutableList()
        owner.servers = serversList
        ServerPickerController.populateServerRadios(owner)
    }
    getEnvironmentResultResult.exceptionOrNull()?.let {
        owner.servers = ArrayList()
        ServerPickerController.populateServerRadios(owner)
    }
}
