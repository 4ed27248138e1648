/*
 * Forwards any dialog cancel to the wrapped AuthFragment's cancel, whichever dialog fired it.
 */
package app.auth

import android.content.DialogInterface

class CancelListener constructor(private val authFragment: AuthFragment) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        authFragment.cancel()
    }
}
