/*
 * Toggles WebViewActivity's loading view from page-load callbacks: visible when a page starts,
 * gone when it finishes.
 */
package app.support2

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.activities.webview.WebViewActivity

/** WebViewActivity's client: the screen's loading view shows while a page loads. */
class ActivityWebViewClient(private val activity: WebViewActivity) : WebViewClient() {
    /**
     * Both callbacks ignore the WebView and URL, so every page load toggles the same view.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.binding.loadingView.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.loadingView.visibility = View.GONE
    }
}
