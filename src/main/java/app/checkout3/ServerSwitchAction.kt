/*
 * Runs the answer to the server-switch confirmation. Case 0 takes the server whose index equals
 * the checked radio id. It saves that server as JSON under "currentServer", makes it current in
 * ApiRepository, sets the Facebook application id by its production flag, clears the cached
 * channel config and shows a welcome toast. Both cases then dismiss the popup. With no valid
 * selection, only the dismiss happens.
 */
package app.checkout3

import android.widget.Toast
import app.api.ApiRepository
import app.order2.ChannelConfig as AppConfig
import app.order2.AppSettings2
import com.facebook.FacebookSdk
import com.facebook.internal.Validate
import com.app.tgtg.model.remote.Server

class ServerSwitchAction(val owner: ServerPickerController, val case: Int) : () -> Unit {


    override fun invoke() {
        when (case) {
            0 -> {
                val server: Server? = if (owner.servers != null) {
                    owner.servers!!.getOrNull(owner.radioGroup!!.checkedRadioButtonId)
                } else {
                    null
                }
                if (server != null) {
                    val storedServer: String = server.toJson()

                    val inst = AppSettings2.appsettings

                    // apply() writes the preference asynchronously, while the in-memory current
                    // server below changes at once.
                    inst.edit().putString("currentServer", storedServer).apply()
                    ApiRepository.currentServer = server
                    var appId: String = if (server.production) "YOUR_PRODUCTION_APP_ID" else "YOUR_STAGING_APP_ID"
                    // Throws if the id is empty; both literals here are non-empty.
                    Validate.notNullOrEmpty(appId, "applicationId")
                    FacebookSdk.setApplicationId(appId)
                    // The cached config value is cleared on every successful switch.
                    AppConfig.instance.cachedValue = null
                    val message = "Welcome to " + server.name
                    Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show()
                }
                // Runs whether or not a server was found, so an empty selection still closes the
                // popup.
                owner.popup!!.dismiss()
            }
            else -> {
                owner.popup!!.dismiss()
            }
        }
    }
}
