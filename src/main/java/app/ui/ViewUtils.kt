package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.discover.view.DimensionUtils
import app.util.observeEvent
import callbacks.Acceptor
import clicks.DebouncedClickListener
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import event.Event

/**
 * The view helpers of ViewExtensions.kt in the static form the screens call them in
 * (`ViewUtils.setVisible(view, true)`), with the click, inset and observer helpers beside them.
 * setOnClick runs the action on every click; setOnSafeClickListener goes through
 * DebouncedClickListener, so a double tap acts once.
 */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) = view.setOnClickListener { action(it) }

    @JvmStatic
    fun setOnSafeClickListener(view: View, action: (View) -> Any?) =
        view.setOnClickListener(DebouncedClickListener(Acceptor { clicked -> action(clicked) }))

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** False for an address that Android's e-mail pattern matches; null counts as invalid. */
    @JvmStatic
    fun isInvalidEmail(text: CharSequence?): Boolean =
        text == null || !Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * Sets the bottom padding and keeps the other three (the `7` the callers pass marks left, top
     * and right as kept).
     */
    @JvmStatic
    fun setScrollPadding(view: View, unused: Int, bottom: Int, mask: Int) =
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

    /** Sets the top padding and keeps the other three (`13` marks left, right and bottom as kept). */
    @JvmStatic
    fun addTopInset(view: View, top: Int, unused: Int, mask: Int) =
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)

    @JvmStatic
    fun setMargins(view: View, top: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top
        view.layoutParams = params
    }

    /**
     * Moves the view by an inset change: [column] (the top inset's change) is added to its top
     * margin, [delta] (the bottom inset's change) to its bottom padding.
     */
    @JvmStatic
    fun applyDelta(view: View, column: Int = 0, delta: Int = 0) {
        if (column != 0) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin += column
            view.layoutParams = params
        }
        if (delta != 0) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + delta)
        }
    }

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Any?) =
        liveData.observe(owner) { observer(it) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun observeLiveData(liveData: Any?, owner: LifecycleOwner, observer: (Any?) -> Any?) =
        (liveData as LiveData<Any?>).observe(owner) { observer(it) }

    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, handler: (T) -> Any?) =
        liveData.observeEvent(owner) { handler(it) }

    /** Hands the text to [callback] after each change. */
    @JvmStatic
    fun addTextWatcher(view: TextView, callback: (Any?) -> Any?) =
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                callback(s)
            }
        })

    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView

    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")

    @JvmStatic
    fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) =
        DimensionUtils.setStatusBarColor(window, context, colorRes)

    /** Whether a remote setting's value names the flag [flag]. */
    @JvmStatic
    fun isFlagEnabled(value: String, flag: String): Boolean = DimensionUtils.stringsMatch(value, flag)

    /** A banner's tap (the user takes it away from the screen) goes to [action] with the view. */
    @JvmStatic
    fun setOnDismiss(view: View, action: (Any?) -> Unit) = view.setOnClickListener { action(it) }

    /** After a rating that reported food that was not fresh: the thanks, over [anchor]. */
    @JvmStatic
    fun showFoodNotFresh(activity: Activity, anchor: View) =
        Snackbar.make(anchor, activity.getString(R.string.rating_food_not_fresh_message), Snackbar.LENGTH_LONG).show()
}
