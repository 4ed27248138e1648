package web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

/**
 * The app web view's own client: its progress view shows while a page loads, and a "tel:" link
 * offers the support number in a popup instead of leaving the page.
 */
class SupportWebViewClient(private val webView: WebView) : WebViewClient() {
    override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
        webView.progressView?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
        webView.progressView?.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        if (url.scheme != "tel") return false
        WebView.showSupportPopup(webView, url.schemeSpecificPart)
        return true
    }
}
