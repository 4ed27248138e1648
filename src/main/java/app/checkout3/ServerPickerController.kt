/*
 * Holds the server picker's popup, views, tap counters and server list, and builds one radio
 * button per server. Radio ids equal the server's index in servers. ServerPopupClickListener and
 * ServerSwitchAction rely on this to read the chosen server back from checkedRadioButtonId.
 * populateServerRadios must run after servers and radioGroup are set, or no radios are added or
 * checked. The root view's clicks are handled by b_2 with this controller.
 */
package app.checkout3

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.api.ApiRepository
import app.discover.view.DimensionUtils
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server

class ServerPickerController(val activity: Activity, val rootView: View) {
    /**
     * Listeners dismiss this with !!, so it must be set before their buttons can be clicked.
     */
    var popup: PopupWindow? = null
    var anchorView: View? = null
    var radioGroup: RadioGroup? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    var popupView: View? = null
    var lastTapTime = 0L
    var tapCount = 0
    /**
     * Null until loadServers assigns it; positions here are the radio button ids.
     */
    var servers: List<Server>? = null

    init {
        rootView.setOnClickListener(b_2(23, this))
        // The server popup shows over the window of the view it was handed
        anchorView = rootView
    }


    companion object {
        @JvmStatic
        fun populateServerRadios(f: ServerPickerController) {

            // The index advances even when radioGroup is null, so ids always match list positions.
            // The first server gets id 0 and the third gets id 2.
            if (f.servers != null) {
                var index = 0
                for (server in f.servers!!) {
                    if (f.radioGroup != null) {
                        val radioButton =
                            RadioButton(f.activity)
                        radioButton.text = server.name
                        radioButton.id = index
                        radioButton.setButtonDrawable(R.drawable.radio_button_background)
                        radioButton.setPadding(
                            DimensionUtils.dpToPx(8),
                            DimensionUtils.dpToPx(8),
                            DimensionUtils.dpToPx(8),
                            DimensionUtils.dpToPx(8)
                        )
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        f.radioGroup!!.addView(radioButton)
                    }
                    index++
                }
            }
            // Creates a default Server when none is set yet, so the domain comparison below has an
            // object to compare against. This default stays stored in ApiRepository.
            if (ApiRepository.currentServer == null) {
                ApiRepository.currentServer = Server()
            }
            val currentServer = ApiRepository.currentServer!!
            if (f.servers != null) {
                var index = 0
                for (server in f.servers!!) {
                    // Domains compare case-insensitively. If several servers match, each check
                    // replaces the last, so the last matching one stays selected in the group.
                    if (server.domain.equals(currentServer.domain, ignoreCase = true)
                        && f.radioGroup != null
                    ) {
                        f.radioGroup!!.check(index)
                    }
                    index++
                }
            }
        }
    }
}
