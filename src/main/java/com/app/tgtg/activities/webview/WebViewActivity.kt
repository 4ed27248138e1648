/*
 * Shows a URL from the launching intent in a WebView, with intent extras choosing the toolbar
 * title, zoom, cookie clearing and a referral colour scheme. onCreate reads the extras into fields
 * or the ArgsViewModel, sets up the WebView clients and a JavaScript bridge, and only then loads
 * the URL. File-chooser results come back through onActivityResult, which answers the pending
 * filePathCallback with the picked or captured image URI.
 */
package com.app.tgtg.activities.webview

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.activity.BaseDisposableActivity
import app.databinding.WebViewFragmentBinding
import logging.ErrorLogger
import app.state.ArgsViewModel
import app.state.WebViewBridge
import app.support2.ActivityWebViewClient
import app.ui.BackPressCallback
import app.util.setColors
import app.webview.WebViewChromeClient
import com.app.tgtg.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class WebViewActivity : BaseDisposableActivity() {
    /**
     * The pending WebView file-chooser callback, which onActivityResult answers once and then
     * clears.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Path of a captured picture, used as the result when the returned intent carries no data.
     */
    var picturePath: String? = null
    var clearCookies: Boolean = false
    var allowZoom: Boolean = false
    var storeReferral: Boolean = false

    companion object {
        const val DEFAULT_TITLE = 0
    }

    val viewModel by viewModels<ArgsViewModel>()

    lateinit var binding: WebViewFragmentBinding
    var initialised = true

    val backPressedCallback = BackPressCallback(15, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Stays null on cancel or when no URI is found, and a null value tells the WebView the
        // chooser was cancelled.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null || intent.data == null) {
                picturePath?.let {
                    val uri = Uri.parse(it)
                    results = arrayOf(uri)
                }
            } else {
                intent.dataString?.let {
                    val uri = Uri.parse(it)
                    results = arrayOf(uri)
                }
            }
        }
        filePathCallback?.onReceiveValue(results)
        // Cleared so a later result cannot answer a chooser that was already answered.
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            WebViewFragmentBinding.inflate(layoutInflater).apply { setContentView(this.root) }
        window.setColors(this, R.color.beige_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A webview=1 query parameter is appended unless the string already contains it anywhere;
        // for example "/p?a=1" becomes "/p?a=1&webview=1".
        if (intent.hasExtra("URL")) {
            viewModel.run {
                intent.getStringExtra("URL")?.apply {
                    if (!this.contains("webview=1")) {
                        url = Uri.parse(this).buildUpon().appendQueryParameter("webview", "1")
                            .build().toString()
                    } else {
                        url = this
                    }
                }
            }
        } else {
            // With no URL the user gets an error toast and the activity backs out, though the rest
            // of onCreate still runs.
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG)
                .show()
            onBackPressedDispatcher.onBackPressed()
        }

        // TITLE holds a string resource id, and 0 (DEFAULT_TITLE) means none; see the title choice
        // below.
        if (intent.hasExtra("TITLE")) {
            viewModel.count = intent.getIntExtra("TITLE", DEFAULT_TITLE)
        }

        if (intent.hasExtra("DESTINATION")) {
            viewModel.title = intent.getStringExtra("DESTINATION")
        }

        if (intent.hasExtra("STRING_TITLE")) {
            viewModel.subtitle = intent.getStringExtra("STRING_TITLE")
        }

        if (intent.hasExtra("ALLOW_ZOOM")) {
            allowZoom = intent.getBooleanExtra("ALLOW_ZOOM", false)
        }

        if (intent.hasExtra("STORE_REFERRAL")) {
            storeReferral = intent.getBooleanExtra("STORE_REFERRAL", false)
        }

        // Read without a hasExtra check, so a missing extra gives false.
        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

        binding.includedBinding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Clients, settings and the "Android" JavaScript bridge are set before loadUrl so the
        // first page load already uses them.
        binding.run {
            loadingView.isVisible = false
            webView.apply {
                progressView = loadingView
                activity = this@WebViewActivity

                webViewClient = ActivityWebViewClient(this@WebViewActivity)

                webChromeClient = WebViewChromeClient(1, this@WebViewActivity)

                settings.javaScriptEnabled = true

                if (allowZoom) {
                    settings.builtInZoomControls = true
                    settings.setSupportZoom(true)
                }

                addJavascriptInterface(WebViewBridge(this@WebViewActivity), "Android")
            }
        }


        // A non-empty STRING_TITLE text wins over the TITLE resource id, and with neither the
        // layout's own title is left in place.
        if (!viewModel.subtitle.isNullOrEmpty()) {
            (binding.includedBinding.titleText as TextView).text = viewModel.subtitle
        } else if (viewModel.count != DEFAULT_TITLE) {
            (binding.includedBinding.titleText as TextView).setText(viewModel.count)
        }

        // This runs before loadUrl so the page starts without earlier cache, history or cookies,
        // and flush persists the cookie store.
        if (clearCookies) {
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        // Referral mode repaints the toolbar, back icon and window in primary_30, replacing the
        // beige set earlier in onCreate.
        if (storeReferral) {
            binding.includedBinding.toolbarLayout.background =
                ColorDrawable(ContextCompat.getColor(this, R.color.primary_30))
            (binding.includedBinding.backButton as ImageButton).setImageResource(R.drawable.system_icon_back_white)
            window.setColors(this, R.color.primary_30)
        }

        ErrorLogger.log("setupView   URL = ${viewModel.url}")
        viewModel.url?.apply {
            binding.webView.loadUrl(this)
        }

        defaultFullscreenFix()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the back callback added in onCreate.
        backPressedCallback.remove()
    }

    /**
     * Creates an empty file in the public Pictures directory. Its name is "JPEG_" plus a
     * yyyyMMdd_HHmmss timestamp and "_", after which createTempFile adds random characters and
     * ".jpg". It throws IOException if the file cannot be created.
     */
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val imageFileName = "JPEG_" + timeStamp + "_"

        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir      /* directory */
        )
    }
}
