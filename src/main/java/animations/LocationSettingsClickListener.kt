/*
 * Sends the user from a dialog button to system settings and then dismisses the dialog.
 * useAppSettings is fixed at true, so the app's own details screen is chosen over the location
 * source settings. Either branch first calls prepareSettingsLaunch on the host's fragment. It then
 * starts the activity for a result with request code 123, which the activity must match when the
 * result returns.
 */
package animations

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog as AlertDialogWrapper

class LocationSettingsClickListener(
    private val locationFragment: BottomSheetHost,
    private val dialog: AlertDialogWrapper,
) : View.OnClickListener {
    private val useAppSettings: Boolean = true

    override fun onClick(view: View?) {
        if (this.useAppSettings) {
            val laFragment = this.locationFragment.viewFragment
            laFragment.prepareSettingsLaunch()
            val appCtx = laFragment.requireActivity()
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + appCtx.packageName),
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // FLAG_ACTIVITY_NEW_TASK replaces any flags set before, leaving only this one on the
            // intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appCtx.startActivityForResult(intent, 123)
        } else {
            val laFragment2 = this.locationFragment.viewFragment
            laFragment2.prepareSettingsLaunch()
            val appCtx2 = laFragment2.requireActivity()
            appCtx2.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                123,
            )
        }
        this.dialog.dismiss()
    }
}
