package app.address

import android.app.Dialog

/**
 * A screen that shows a loading dialog while it waits; app.dispatch2.DispatchRunnable 8 closes
 * the dialog, which is null while none is shown.
 */
interface LoadingDialogHost {
    val loadingDialog: Dialog?
}
