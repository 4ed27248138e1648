@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.content.Context
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.MenuItemHoverListener
import com.google.android.material.internal.ViewUtils
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.gms.wallet.wobs.CommonWalletObject

import com.airbnb.lottie.network.FileExtension

import androidx.compose.ui.unit.TextUnit

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

import androidx.core.view.accessibility.AccessibilityViewCommand

import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder




import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.LifecycleDelegate
import com.google.android.gms.dynamic.OnDelegateCreatedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import android.widget.ArrayAdapter



import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one untyped target, and each method casts it to the type that method expects. A method
 * called on an instance built around another type throws ClassCastException.
 */
open class ActionDispatcher : MenuPresenter.Callback, MenuBuilder.Callback, MenuItemHoverListener, AccessibilityViewCommand, RemoteCall<Any?, Any?>, OnCompleteListener<Any?>, ViewUtils.OnApplyWindowInsetsListener {
    @JvmField
    var target: Any? = null

    constructor(source: androidx.core.content.res.ResourcesCompat.FontCallback?) {
        this.target = source
    }

    constructor(walletObject: CommonWalletObject?) {
        target = walletObject
    }

    constructor(value: Any?) {
        target = value
    }

    constructor(service: Pair<String?, String>?) {
        target = service
    }

    constructor(configuration: EndpointConfig) {
        target = configuration
    }

    constructor(view: TextView?) {
        if (view == null) {
            throw NullPointerException("textView cannot be null")
        }
        target = androidx.emoji2.viewsintegration.EmojiTextViewHelper(view)
    }

    // 17 selects a concurrent map, any other value a fresh Parcel
    constructor(kind: Int) {
        if (kind != 17) {
            val parcel: Parcel = Parcel.obtain()
            target = parcel
        } else {
            target = ConcurrentHashMap<Any, Any>()
        }
    }

    constructor(context: Context?, listener: GestureDetector.SimpleOnGestureListener?) {
        target = GestureDetector(context, listener, null)
    }

    /**
     * Cancels every pending callback, then finds this menu in the list and schedules the entry
     * after it. The entry is null when the menu is the last one.
     */
    final override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        // AppCompat's cascading popup is package-private: target is its hover handler and the
        // menus it shows, in order.
        val handler: Handler = (target as Pair<Handler, List<MenuBuilder>>).first
        handler.removeCallbacksAndMessages(null)
        val size = (target as Pair<Handler, List<MenuBuilder>>).second.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (target as Pair<Handler, List<MenuBuilder>>).second[index]) {
                break
            }
            index++
        }
        // A menu that is not in the list schedules nothing.
        if (index == -1) {
            return
        }
        index++
        val nextInfo: MenuBuilder? = if (index < size) (target as Pair<Handler, List<MenuBuilder>>).second[index] else null
        // Closes the menu after this one, then opens the hovered item's submenu.
        val runnable = Runnable {
            nextInfo?.close(false)
            if (item.isEnabled && item.hasSubMenu()) {
                menu.performItemAction(item, android.view.Menu.FLAG_PERFORM_NO_CLOSE)
            }
        }
        // The runnable runs 200 ms later and is posted with the menu as its token, so m() can
        // cancel just this menu's callbacks.
        val time = SystemClock.uptimeMillis() + 200L
        handler.postAtTime(runnable, menu, time)
    }

    final override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        val item = pager.currentItem + 1
        val viewPager = pager
        // Advances one page only while user input is enabled, but reports the event as handled either way.
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(item, true)
        }
        return true
    }

    final override fun onComplete(task: Task<Any?>) {
        val packageName = (this.target as OssLicensesMenuActivity).packageName
        // A destroyed or finishing activity is left untouched.
        if (!(this.target as OssLicensesMenuActivity).isDestroyed) {
            if ((this.target as OssLicensesMenuActivity).isFinishing) {
                return
            }
            // Uses the package from the task result when it succeeded, else the activity's own
            // package.
            val resourcePackage = if (task.isSuccessful) task.result as String? else packageName
            // The library keeps the chosen package's resources, the list and its adapter in private
            // fields of its activity (the stand-in has none): here they are locals.
            val contentActivity = this.target as OssLicensesMenuActivity
            val layoutInflater: LayoutInflater = contentActivity.layoutInflater
            val resources = contentActivity.packageManager.getResourcesForApplication(resourcePackage ?: packageName)
            // The layout and list ids are looked up by name in the chosen package's resources, so
            // they resolve even when those resources belong to another package.
            contentActivity.setContentView(layoutInflater.inflate(resources.getXml(resources.getIdentifier("libraries_social_licenses_license_menu_activity",
                    "layout", resourcePackage)), null, false))
            val list = contentActivity.findViewById<ListView>(resources.getIdentifier("license_list", "id", resourcePackage))
            // The library's license adapter and its row click (which opens one license) are its
            // own: the list gets a plain adapter with no rows.
            list.setAdapter(ArrayAdapter<Any?>(contentActivity, android.R.layout.simple_list_item_1))
        }
    }

    @Throws(RemoteException::class)
    final override fun accept(client: Any, result: Any) {
        val request = this.target as android.os.Parcelable?
        val remoteClient = client as com.google.android.gms.common.internal.BaseGmsClient<*>
        val completionSource = result as com.google.android.gms.tasks.TaskCompletionSource<Any?>?
        val service: android.os.IInterface = remoteClient.service
        // Parcel layout is the interface token, then a presence int (0 for a null request, 1
        // followed by the request).
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.asBinder().interfaceDescriptor)
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel. The parcel is recycled
            // even if transact throws.
            service.asBinder().transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Completed only after transact returns; a RemoteException propagates instead.
        completionSource!!.setResult(null)
    }

    /**
     * Adds the insets onto the padding object, so the values build up over repeated calls.
     * Direction 1 is right-to-left: there start takes the right inset. For example, start 8 with
     * right inset 24 gives 32.
     */
    final override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val bottom = padding.bottom
        padding.bottom = insets.systemWindowInsetBottom + bottom
        val direction = ViewCompat.getLayoutDirection(view)
        var rtl = 1
        if (direction != 1) {
            rtl = 0
        }
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        padding.start += if (rtl != 0) right else left
        val start = padding.start
        padding.end += if (rtl == 0) right else left
        val end = padding.end
        ViewCompat.setPaddingRelative(view, start, padding.top, end, padding.bottom)
        return insets
    }

    /**
     * Feature id 108: closes the panel when the overflow is showing, otherwise opens it only if
     * onPreparePanel agrees.
     */
    final override fun onMenuModeChange(menu: MenuBuilder) {
        // The toolbar action bar (package-private in AppCompat) is its toolbar and window callback.
        val toolbarActionBar = this.target as Pair<androidx.appcompat.widget.Toolbar, Window.Callback>
        val overflowShowing: Boolean = toolbarActionBar.first.isOverflowMenuShowing
        if (overflowShowing) {
            toolbarActionBar.second.onPanelClosed(108, menu)
        } else if (toolbarActionBar.second.onPreparePanel(0, null, menu)) {
            toolbarActionBar.second.onMenuOpened(108, menu)
        }
    }

    /**
     * Always reports handled, even with no window callback.
     */
    final override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // AppCompat's delegate keeps its window callback package-private: target is that callback.
        val callback: Window.Callback? = target as Window.Callback?
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    // writes a type tag byte, then the value unless the type is 0
    fun encodeTextUnit(value: Long) {
        val type = TextUnit(value).rawType
        val typeCode: Int
        if (type != 0L) {
            if (type == 4294967296L) {
                typeCode = 1
            } else if (type == 8589934592L) {
                typeCode = 2
            } else {
                typeCode = 0
            }
        } else {
            typeCode = 0
        }
        encodeByte(typeCode.toByte())
        if (TextUnit(value).rawType != 0L) {
            encodeFloat(TextUnit(value).value)
        }
    }

    /**
     * Stores the result before notifying listeners, then empties the listener list and clears b,
     * so each listener runs once.
     */
    fun publish(result: LifecycleDelegate?) {
        // The helper's own delegate-created listener (private in Play services) does this step: it
        // stores the delegate, runs each pending step with it, empties that list and drops the
        // saved state.
        val holder = this.target as DeferredLifecycleHelper<*>
        val listenerField = DeferredLifecycleHelper::class.java.declaredFields.first { it.type == OnDelegateCreatedListener::class.java }
        listenerField.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        (listenerField.get(holder) as OnDelegateCreatedListener<LifecycleDelegate>).onDelegateCreated(result!!)
    }

    fun cacheDirectory(): File {
        // Lottie's default cache provider holds only the application context: target is it.
        val provider = this.target as Context
        val file = File(provider.cacheDir, "lottie_network_cache")
        // A plain file at the cache path is removed so the directory can be created.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun registerOnEventListener(listener: AppMeasurementSdk.OnEventListener) {
        // The measurement SDK adds the listener once (a second registration is logged and
        // ignored), remotely when it can, else on its own thread: its public call does that.
        (this.target as AppMeasurementSdk).registerOnMeasurementEventListener(listener)
    }

    fun createConnection(): Pair<HttpURLConnection, OutputStream> {
        val configuredUrl = (this.target as EndpointConfig).serverUrl
        val url: String
        // A non-empty custom URL wins; otherwise the region picks the host and n picks the batch
        // endpoint.
        if (!configuredUrl.isNullOrEmpty()) {
            url = (this.target as EndpointConfig).serverUrl!!
        } else {
            val configuration = this.target as EndpointConfig
            if (configuration.isEuZone) {
                url = if (configuration.useBatch) {
                    "https://api.eu.amplitude.com/batch"
                } else {
                    "https://api.eu.amplitude.com/2/httpapi"
                }
            } else if (configuration.useBatch) {
                url = "https://api2.amplitude.com/batch"
            } else {
                url = "https://api2.amplitude.com/2/httpapi"
            }
        }
        val endpoint: URL
        try {
            endpoint = URL(url)
        } catch (e: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $url", e)
        }
        val connection = endpoint.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.doOutput = true
        connection.doInput = true
        // 15 s to connect, 201 s to read.
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        // Getting the output stream opens the connection here.
        val outputStream: OutputStream = connection.outputStream
        return Pair(connection, outputStream)
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        // Writes under the temporary name. The input stream is closed in every case, even if
        // opening the file fails.
        val fileName = cacheFileName(url, extension, true)
        val file = File(cacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * True only when c is empty and the logger's tag is loggable at level 3 (Log.DEBUG).
     */
    fun isDebugLoggable(): Boolean {
        // The measurement service and its logger are private to the SDK: target is the service's
        // id string and the logger's tag.
        if (TextUtils.isEmpty((target as Pair<String?, String>).first)) {
            val logger: String = (target as Pair<String?, String>).second
            if (Log.isLoggable(logger, 3)) {
                return true
            }
        }
        return false
    }

    fun a(i: Int) {}

    final override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // AppCompat's delegate keeps its close step package-private: target is its window
        // callback, which hears that the action bar's panel closed.
        (target as Window.Callback).onPanelClosed(108, menu)
    }

    fun d(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        // The measurement service's upload-response handler is private to the SDK: target is that
        // handler.
        (target as (String?, Int, Throwable?, ByteArray?, Map<*, *>?) -> Unit).invoke(name, status, error, body, headers)
    }

    final override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    fun l(i: Int) {}

    /**
     * Cancels only callbacks whose token is this menu, i.e. those posted by c().
     */
    final override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as Pair<Handler, List<MenuBuilder>>).first.removeCallbacksAndMessages(menu)
    }

    fun encodeByte(value: Byte) {
        (this.target as Parcel).writeByte(value)
    }

    fun encodeFloat(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, temporary: Boolean): String {
            val builder = StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
            val suffix = extension.extension
            return builder.append(if (temporary) ".temp$suffix" else suffix).toString()
        }

        @JvmStatic
        fun responseStream(connection: HttpURLConnection): InputStream {
            // Error statuses make inputStream throw; the error body is read instead, and the
            // failure is rethrown when there is none.
            val inputStream: InputStream = try {
                connection.inputStream
            } catch (e: IOException) {
                connection.errorStream ?: throw e
            }
            return inputStream
        }
    }
}
