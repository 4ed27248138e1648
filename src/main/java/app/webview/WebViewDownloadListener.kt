/*
 * Handles WebView downloads by checking the storage-write permission for the fragment it wraps,
 * then either starting the download at once or deferring it. The permission is checked only on
 * Android 6 through 12; on any other version it counts as granted. When the permission is missing,
 * the download details are stored in the fragment's pending fields. The fragment's
 * onRequestPermissionsResult then resumes the download through startDownload once request 235 is
 * granted. Otherwise a dialog built from a shared layout explains the need for the permission.
 */
package app.webview

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.webkit.DownloadListener
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import animations.DialogActionClickListener
import app.discover3.ViewClickListener
import com.app.tgtg.R

class WebViewDownloadListener(val fragment: WebViewFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        with(fragment) {

            // For example, API 30 runs the check, while API 33 and API 22 both skip it and yield
            // true.
            val hasWriteStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ) {
                ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                true
            }
            if (!hasWriteStoragePermission) {
                // The details are saved before either branch. A grant reached through the
                // rationale dialog or the direct request can then still resume this download.
                // userAgent and contentLength are not used.
                pendingUrl = url
                pendingContentDisposition = contentDisposition
                pendingMimeType = mimetype
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // User already denied this permission once, show instructions
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.alert_dialog_gps_promt_to_settings, null)
                    // No permission request is made in this branch, so the pending values stay in
                    // place until a later grant arrives.
                    val goToSettingsDialog = AlertDialog.Builder(requireActivity()).apply {
                        setView(view)
                    }.create().apply {
                        // The window background is made transparent so that only the inflated
                        // layout's own background shows.
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    view.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.mystore_download_permission_title)
                    view.findViewById<TextView>(R.id.tvContent)?.setText(R.string.mystore_download_permission_description)
                    view.findViewById<Button>(R.id.btnPositive)?.setOnClickListener(
                        ViewClickListener(
                            goToSettingsDialog, 2, this
                        )
                    )

                    view.findViewById<Button>(R.id.btnNegative)
                        .setOnClickListener(DialogActionClickListener(goToSettingsDialog, 2))
                    goToSettingsDialog.show()
                } else {
                    // Calling the fragment's requestPermissions routes the result to the
                    // fragment's onRequestPermissionsResult, which matches on 235.
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        235
                    )
                }
            } else {
                startDownload(url, contentDisposition, mimetype)
            }
        }
    }
}
