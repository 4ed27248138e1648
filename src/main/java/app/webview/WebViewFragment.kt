/*
 * Shows a store page in a WebView, using the URL from the fragment arguments, and wires in this
 * package's download listener and chrome client. It holds state that those helpers write into: the
 * pending download fields set by the listener, and the file path callback set by the chrome client
 * and answered by fileChooserLauncher. The page reloads on resume once more than ten minutes have
 * passed since the last load. Inside MainActivity, the WebView is also offset by the status bar
 * and bottom bar heights and subscribed to the activity's margin emitter until the view is
 * destroyed.
 */
package app.webview

import app.base.BaseFragment
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import animation.Destination
import app.databinding.WebViewFragmentBinding
import app.di.ResultDispatcher
import app.discover.view.bottomMargin
import app.discover.view.topMargin
import app.mepage.MultiActionLambda
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.webview.WebViewActivity
import app.observers.ConsumerObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class WebViewFragment : BaseFragment() {
    companion object {
        /**
         * Passed to WebViewChromeClient to select its fragment branch, which casts the context
         * back to this class.
         */
        const val FILE_CHOOSER_KIND: Int = 0

        /** The My Store tab on the business user's store page [myStoreUrl]. */
        @JvmStatic
        fun newInstance(myStoreUrl: String?): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            // The same key is read in onCreateView, so the two must match.
            bundle.putString("MY_STORE_URL", myStoreUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    var url: String? = null
    /**
     * Millisecond timestamp of the last load or reload, compared in onResume.
     */
    var lastLoadTime: Long = 0
    private var marginDisposable: Disposable? = null

    /**
     * Empty strings mean no download is pending. startDownload returns early on an empty url.
     */
    var pendingUrl = ""
    var pendingContentDisposition = ""
    var pendingMimeType = ""

    var binding: WebViewFragmentBinding? = null
    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * constructed, before it starts. parseResult gives null on cancel, which is mapped to an empty
     * array so the page always gets an answer. The callback is then cleared so the next chooser
     * starts fresh.
     */
    val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result.data.let {
                val resultUri = WebChromeClient.FileChooserParams.parseResult(result.resultCode, it);
                filePathCallback?.onReceiveValue(resultUri ?: arrayOf())
                filePathCallback = null;
            }
        } else {
            Log.e(
                WebViewActivity::class.java.simpleName,
                "onActivityResult: result of SDK version under LOLLIPOP is different to handle"
            )
        }
    }
    /**
     * Set by WebViewChromeClient just before it launches fileChooserLauncher.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun destination() = Destination.MY_STORE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        binding = WebViewFragmentBinding.inflate(
            inflater, container, false
        )
        binding!!.includedBinding.root.visibility = View.GONE
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        url = arguments?.getString("MY_STORE_URL")

        // An app version query parameter is appended with "&", which presumes the argument URL
        // already carries a query string.
        url = url.toString() + "&appversion=23.8.1"

        binding!!.loadingView.visibility = View.GONE
        val loadingView = binding!!.loadingView
        binding!!.webView.progressView = loadingView
        binding!!.webView.loadUrl(url!!)
        // This starts the ten-minute reload window checked in onResume.
        lastLoadTime = System.currentTimeMillis()

        binding!!.webView.setDownloadListener(WebViewDownloadListener(this))
        binding!!.webView.webChromeClient = WebViewChromeClient(FILE_CHOOSER_KIND, this)
        if (activity is MainActivity) {
            // Looks up the platform's status bar height. An id of 0 means it was not found, so the
            // top margin stays 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            var top = 0
            if (resourceId > 0) {
                top = resources.getDimensionPixelSize(resourceId)
            }

            val mainActivity = (activity as MainActivity)
            binding!!.webView.bottomMargin(mainActivity.getBottomBarHeight(false))
            binding!!.webView.topMargin(top)
            val marginEmitter = mainActivity.marginEmmitter
            val marginObserver = ConsumerObserver(
                ResultDispatcher(
                    24,
                    MultiActionLambda(1, this)
                )
            )
            marginEmitter.subscribe(marginObserver)
            // The observer is also handed to the activity's disposables. It is disposed separately
            // in onDestroyView so it does not outlive this view.
            mainActivity.addDisposable(marginObserver)
            marginDisposable = marginObserver
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        marginDisposable?.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Only request 235 from the download listener is handled. An empty grantResults array, as
        // happens with an interrupted request, is ignored. The pending fields are cleared
        // afterwards so the same download does not run twice.
        if (requestCode == 235 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload(pendingUrl, pendingContentDisposition, pendingMimeType)
            pendingUrl = ""
            pendingContentDisposition = ""
            pendingMimeType = ""
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, a page loaded 11 minutes ago gives 660000 ms, which is more than 600000, so
        // it reloads. Exactly 10 minutes does not trigger a reload.
        if (System.currentTimeMillis() - lastLoadTime > TimeUnit.MINUTES.toMillis(10)) {
            binding!!.webView.reload()
            lastLoadTime = System.currentTimeMillis()
        }
    }

    override fun onStart() {
        super.onStart()
        binding!!.webView.activity = activity
    }

    fun startDownload(url: String, contentDisposition: String, mimeType: String) {

        // Guards against being called with the empty pending values when no download is waiting.
        if (url.isEmpty()) {
            return
        }
        Toast.makeText(activity, R.string.mystore_download_toast, Toast.LENGTH_SHORT).show()

        // The "blob:" prefix is removed for DownloadManager, while the cookie lookup and file name
        // guess still use the original url.
        val cleanUrl = url.replace("blob:", "")
        val request = DownloadManager.Request(Uri.parse(cleanUrl))
        // Forwards the WebView's cookies so the download request carries the same session as the
        // page.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))

        val fileNameWithExtension = URLUtil.guessFileName(url, contentDisposition, mimeType)

        // The MIME type comes from the guessed file name's extension. For example, "report.pdf"
        // gives "pdf", which gives "application/pdf". An unknown extension yields null.
        val downloadMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(fileNameWithExtension)
        )
        request.setMimeType(downloadMime)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The name is guessed again from the same inputs, so it matches fileNameWithExtension.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            URLUtil.guessFileName(url, contentDisposition, mimeType)
        )
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned download id is not kept. The system service runs the download and shows a
        // notification when it completes.
        downloadManager.enqueue(request)
    }
}
