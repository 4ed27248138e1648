package app.state

import android.webkit.JavascriptInterface
import app.dispatch2.DispatchRunnable
import com.app.tgtg.activities.webview.WebViewActivity

class WebViewBridge(val activity: WebViewActivity) {
    /**
     * JavaScript calls this on a WebView background thread, so UI work is posted with
     * runOnUiThread.
     */
    @JavascriptInterface
    fun submitBtnClicked() {
        with(activity) {

            // The store sign-up page reports its submission back to the caller
            if (viewModel.title == "storesignup") {
                setResult(1267)
            }
            runOnUiThread(DispatchRunnable(6, activity))
        }
    }
}
