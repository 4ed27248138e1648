/*
 * Enables DOM storage, JavaScript, file access, overview mode and a wide viewport, and installs a
 * SupportWebViewClient built around this instance. Its companion builds a confirm popup that shows
 * a support phone number. That popup is shown only through the activity field, so activity must be
 * set first.
 */
package com.app.tgtg.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.checkout3.ConfirmPopupBuilder
import ui.WebViewLoadingCallback
import web.SupportWebViewClient

@SuppressLint("SetJavaScriptEnabled")
class WebView(context: Context?, attrs: AttributeSet?) : android.webkit.WebView(context!!, attrs) {

    var progressView: TGTGLoadingView? = null
    var activity: Activity? = null

    init {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        webViewClient = SupportWebViewClient(this)
    }

    fun setLoadingCallback(webViewLoadingCallback: WebViewLoadingCallback) {
        // The callback is not used
    }

    companion object {
        fun showSupportPopup(webView: WebView, supportPhoneNumber: String) {
            val builder =
                ConfirmPopupBuilder(webView.activity)
            builder.setTitleRes(R.string.mystore_support_popup_header)
            // The phone number is substituted with String.format, so the resource string needs a
            // matching placeholder for it to appear.
            builder.description =
                webView.resources.getString(R.string.mystore_support_popup_content)
                    .format(supportPhoneNumber)
            builder.coverResId = R.drawable.ic_call_24px
            // Shows the popup only when an activity is set and not finishing; with a null
            // activity, isFinishing?.not() is null and the check fails.
            if (webView.activity != null && webView.activity?.isFinishing?.not() == true)
                builder.show()
        }
    }
}
