/*
 * Handles the server popup's two buttons. Case 0 asks for confirmation before switching servers.
 * It shows a dialog naming the current server and the checked one, and wires yes to
 * ServerSwitchAction case 0 and no to case 1. Any other case just dismisses the popup.
 */
package app.checkout3

import android.view.View
import app.api.ApiRepository
import app.util.ActionConsumer
import com.app.tgtg.model.remote.Server

class ServerPopupClickListener(val stateClickListener: ServerPickerController, val case: Int): ActionConsumer {
    override fun accept(p0: Any?) {
        when(case) {
            0 -> {
                val view: View = p0 as View
                // Creates a default current server when none exists, so the old name can be read
                // for the message.
                if (ApiRepository.currentServer == null) {
                    ApiRepository.currentServer = Server()
                }
                val currentServer = ApiRepository.currentServer!!
                val oldServer = currentServer.name
                // radioGroup!! throws if servers is set while radioGroup is still null.
                val newServer: Server? = if (stateClickListener.servers != null) {
                    // Radio ids equal list indexes (see populateServerRadios); with nothing
                    // checked the id is -1 and the lookup gives null.
                    stateClickListener.servers!!.getOrNull(stateClickListener.radioGroup!!.checkedRadioButtonId)
                } else {
                    null
                }
                // This is null when nothing is checked or no list is loaded; the message then
                // reads "to null".
                val toServer: String? = newServer?.name
                val message = "You are changing from $oldServer to $toServer"
                val confirmPopup = ConfirmPopupBuilder(stateClickListener.activity)
                confirmPopup.title = "Are you sure ?"
                confirmPopup.description = message
                confirmPopup.setPositiveTextRes(android.R.string.yes)
                // Yes applies the selection and then dismisses the popup; no only dismisses it.
                confirmPopup.onPositiveClick = ServerSwitchAction(
                    stateClickListener, 0
                )
                confirmPopup.setNegativeTextRes(android.R.string.no)
                confirmPopup.onNegativeClick = ServerSwitchAction(
                    stateClickListener, 1
                )
                confirmPopup.show()
            }
            else -> {
                val view2: View = p0 as View
                // Requires popup to be set; the !! throws otherwise.
                stateClickListener.popup!!.dismiss()
            }
        }
    }
}
