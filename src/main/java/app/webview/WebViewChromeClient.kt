/*
 * Handles a WebView's request to pick files in one of two ways, chosen by kind. With
 * FILE_CHOOSER_KIND, the context is treated as a WebViewFragment. The WebView's callback is stored
 * on that fragment, and the chooser intent is launched through the fragment's result launcher,
 * which later answers the callback. Any other kind treats the context as a WebViewActivity. It
 * checks permissions first, then starts a system chooser that offers gallery images plus, where
 * possible, a camera capture whose file path is saved on the activity. In every path that returns
 * true, the stored callback must be answered later by whoever receives the result.
 */
package app.webview

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.webview.WebViewFragment.Companion.FILE_CHOOSER_KIND
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity
import java.io.File
import java.io.IOException

/**
 * The context is cast to WebViewFragment or WebViewActivity depending on kind, so passing any
 * other type for that kind throws ClassCastException.
 */
class WebViewChromeClient(
    val kind: Int,
    val context: Any
) : WebChromeClient() {
    /**
     * Returning true tells the WebView that filePathCallback will be called later. The early false
     * returns hand the request back to the WebView's default handling.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        when (kind) {
            FILE_CHOOSER_KIND -> {
                with(context as WebViewFragment) {
                    // The callback is stored before launching so that the fragment's result lambda
                    // can deliver the chosen URIs and then clear it.
                    this.filePathCallback = filePathCallback

                    // createIntent builds the intent from the page's file input settings, such as
                    // accepted types and multiple selection.
                    val intent = fileChooserParams?.createIntent()
                    fileChooserLauncher.launch(intent)
                    return true
                }
            }

            else -> {
                // On Android 13 and above only the camera permission is checked. Below that,
                // write-external-storage is also required.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    with(context as WebViewActivity) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.CAMERA),
                                12345
                            );
                            // The callback is not kept in this case, so the user has to trigger
                            // the file input again once the permission has been granted.
                            return false
                        }
                    }
                } else if (ContextCompat.checkSelfPermission(
                        context as WebViewActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(
                        context as WebViewActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    // Both permissions are requested together even when only one is missing. The
                    // result comes back under request code 12345.
                    ActivityCompat.requestPermissions(
                        context, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 12345
                    );
                    return false;
                }
                with(context as WebViewActivity) {
                    // Any earlier pending callback is answered with null first, so the WebView is
                    // not left waiting on a request that is about to be replaced.
                    if (this.filePathCallback != null) {
                        this.filePathCallback?.onReceiveValue(null)
                        this.filePathCallback = null;
                    }
                    this.filePathCallback = filePathCallback
                    var takePictureIntent: Intent? = null
                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Ensure that there's a camera activity to handle the intent
                    if (captureIntent.resolveActivity(packageManager) != null) {
                        // Create the File where the photo should go
                        val photoFile: File? = try {
                            createImageFile().also {
                                captureIntent.putExtra("PhotoPath", picturePath)
                            }
                        } catch (ex: IOException) {
                            // Error occurred while creating the File
                            ex.printStackTrace()
                            null
                        }

                        // Continue only if the File was successfully created
                        photoFile?.also {
                            // The path is kept with a "file:" prefix so it can be handed back as a
                            // URI string once the camera returns.
                            picturePath = "file:" + it.absolutePath
                            captureIntent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(it)
                            )
                            takePictureIntent = captureIntent
                        }
                    } else {
                        // If no camera activity resolves, the capture intent is still added to the
                        // chooser's initial intents.
                        takePictureIntent = captureIntent
                    }

                    val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).also {
                        it.addCategory(Intent.CATEGORY_OPENABLE)
                        it.type = "image/*"
                    }

                    // The array is empty only when a camera app exists but creating the image file
                    // failed. In that case the chooser offers the gallery alone.
                    val intentArray: Array<Intent?> =
                        if (takePictureIntent != null) arrayOf(
                            takePictureIntent
                        ) else arrayOf()
                    // EXTRA_INTENT is the main choice, and EXTRA_INITIAL_INTENTS adds the camera
                    // option alongside it.
                    val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                        putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                        putExtra(
                            Intent.EXTRA_TITLE,
                            getString(R.string.webview_browse_files_dialog_title)
                        )
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                    }
                    // Request code 148 identifies this result when it arrives back in the
                    // activity.
                    startActivityForResult(
                        chooserIntent,
                        148
                    );
                }
            }
        }
        // Reached only by the activity branch after the chooser has started, because the fragment
        // branch returns earlier.
        return true
    }
}
