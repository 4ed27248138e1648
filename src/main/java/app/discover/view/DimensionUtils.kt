package app.discover.view

import android.app.Activity
import android.content.Context
import app.extensions.setOrderTitle
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.text.Spanned
import android.util.Patterns
import android.view.WindowManager
import android.widget.ImageView
import android.graphics.drawable.Drawable
import com.app.tgtg.R
import drawables.DrawableUtils
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager2.widget.ViewPager2
import app.order2.AppSettings2
import com.app.tgtg.model.remote.item.response.Item
import logging.ErrorLogger

// Helpers that screens share: sizes, item state, connectivity, keyboard, images and errors.
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    // True while a screen reader (touch exploration, e.g. TalkBack) is on
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as android.view.accessibility.AccessibilityManager).isTouchExplorationEnabled

    // Tooltips stay hidden while the system's animations are off (animator duration scale 0)
    @JvmStatic
    fun isTooltipDisabled(context: Context): Boolean =
        android.provider.Settings.Global.getFloat(context.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    // An item can be bought: on sale now and with stock left
    @JvmStatic
    fun isAvailable(item: Item): Boolean = item.isAvailable

    @JvmStatic
    fun isItemAvailable(item: Item): Boolean = item.isAvailable

    @JvmStatic
    fun isActive(item: Item): Boolean = item.isAvailable

    @JvmStatic
    fun getItemName(context: Context, item: Item): String = item.information.name ?: ""

    // An item's stock as its badge shows it: sold out, or how many are left. The spoken form
    // (for screen readers) is the same text.
    @JvmStatic
    @JvmOverloads
    fun getStockText(context: Context, item: Item, spoken: Boolean = false): String =
        if (item.isAvailable) context.getString(R.string.item_status_items_left, item.itemsAvailable)
        else context.getString(R.string.item_status_sold_out)

    // The item page's buy button: the buy label while the item can be bought, else its stock
    // state (sold out).
    @JvmStatic
    fun buttonLabel(context: Context, item: Item, spoken: Boolean): String =
        if (item.isAvailable) context.getString(R.string.checkout_view_buy_button) else getStockText(context, item, spoken)

    // An item's description as the item page speaks it (its content description); none gives "".
    @JvmStatic
    fun getItemDescription(context: Context, item: Item, spoken: Boolean): String = item.information.description ?: ""

    // The marketplace page's buy bar for an item that can (or cannot) be bought: its reserve
    // button enabled or not, labelled as buttonLabel gives. ItemDetailsCallback lays out the rest.
    @JvmStatic
    fun setupCardState(activity: Activity, item: Item, available: Boolean) {
        val reserveButton = activity.findViewById<TextView>(R.id.btnPositiveMnu) ?: return
        reserveButton.isEnabled = available
        reserveButton.text = buttonLabel(activity, item, false)
    }

    // The badge is grey when sold out, yellow while stock is left.
    @JvmStatic
    @JvmOverloads
    fun getStockBackground(context: Context, item: Item, spoken: Boolean = false): Drawable? =
        DrawableUtils.getDrawable(context, if (item.isAvailable) R.drawable.item_view_status_yellow else R.drawable.item_view_status_gray)

    @JvmStatic
    fun getStockTextColor(item: Item, spoken: Boolean): Int = if (item.isAvailable) R.color.neutral_80 else R.color.neutral_10

    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isTextEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun stringsMatch(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun isEqualIgnoreCase(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)

    // The search radius in kilometres that the user chose, or the default
    @JvmStatic
    fun searchRadius(): Double = AppSettings2.getRadius()

    @JvmStatic
    fun currentRadius(): Double = AppSettings2.getRadius()

    @JvmStatic
    fun getDefaultRadius(): Double = AppSettings2.DEFAULT_RADIUS

    @JvmStatic
    fun defaultRadius(): Double = AppSettings2.DEFAULT_RADIUS

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun closeScreen(activity: Activity, slideDown: Boolean = false) {
        activity.finish()
    }

    // The status and navigation bars both take the color.
    @JvmStatic
    fun setSystemBarsColor(window: Window, context: Context, colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
        window.navigationBarColor = ContextCompat.getColor(context, colorRes)
    }

    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) {
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
    }

    @JvmStatic
    fun applyTopMargin(view: View, top: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = top
        view.layoutParams = params
    }

    @JvmStatic
    fun applyText(textView: TextView, textRes: Int) = textView.setText(textRes)

    // A landing button shows its text in its first child
    @JvmStatic
    fun applyButtonText(button: ViewGroup, textRes: Int) = (button.getChildAt(0) as TextView).setText(textRes)

    // True when the number (with its + prefix) is not a phone number
    @JvmStatic
    fun isInvalidPhoneNumber(phone: String): Boolean = !Patterns.PHONE.matcher(phone).matches()

    @JvmStatic
    fun isInvalidEmail(email: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    // The bottom system bar inset as the view's bottom padding.
    @JvmStatic
    fun addBottomInset(view: View, bottom: Int) =
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

    @JvmStatic
    fun applyBottomMargin(view: View, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = bottom
        view.layoutParams = params
    }

    // No image library is part of this build: a view keeps the address of its image as its tag.
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        view.setImageDrawable(null)
        view.tag = url
    }

    @JvmStatic
    fun loadLogoImage(url: String?, view: ImageView) = loadImage(url, view)

    @JvmStatic
    fun loadCoverImage(url: String?, view: ImageView) = loadImage(url, view)

    @JvmStatic
    fun clearImage(view: ImageView) = loadImage(null, view)

    @JvmStatic
    fun resetImage(view: ImageView) = loadImage(null, view)

    @JvmStatic
    fun showException(context: Context?, t: Throwable?) {
        // showError logs too, so the error is logged once either way.
        if (context != null) showError(context, t) else ErrorLogger.logError(t)
    }

    @JvmStatic
    fun logException(context: Context?, t: Throwable?) = ErrorLogger.logError(t)

    @JvmStatic
    fun showError(context: Context, t: Throwable?) {
        ErrorLogger.logError(t)
        Toast.makeText(context, t?.message ?: t.toString(), Toast.LENGTH_SHORT).show()
    }

    // Server texts carry simple HTML (links, bold); links become URLSpans.
    @JvmStatic
    fun toSpanned(html: CharSequence): Spanned = HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    // Dims the screen behind a popup that is showing: the popup's window gets FLAG_DIM_BEHIND.
    @JvmStatic
    fun dimBehind(popupWindow: PopupWindow) {
        val container = popupWindow.contentView?.rootView ?: return
        val params = container.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        val windowManager = container.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(container, params)
    }

    @JvmStatic
    fun movePageBack(pager: ViewPager2) {
        pager.currentItem = pager.currentItem - 1
    }

    @JvmStatic
    fun movePageForward(pager: ViewPager2) {
        pager.currentItem = pager.currentItem + 1
    }

    // The order overview's store and item titles, as the order screen sets them
    // (setOrderTitle: the item name carries the quantity when more than one was ordered).
    @JvmStatic
    fun bindTitles(context: Context, storeName: TextView, storeNameString: String?, itemName: TextView, itemNameString: String?, quantityNumber: Int) =
        context.setOrderTitle(storeName, storeNameString, itemName, itemNameString, quantityNumber)

    // The loyalty card's expiry as its expiration line states it: the last day of the current
    // year, in the device's medium date format (inferred: the settings carry no date for the card).
    @JvmStatic
    fun expiryDate(): String {
        val endOfYear = java.util.Calendar.getInstance()
        endOfYear.set(java.util.Calendar.MONTH, java.util.Calendar.DECEMBER)
        endOfYear.set(java.util.Calendar.DAY_OF_MONTH, 31)
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(endOfYear.time)
    }

    // The feature-flag node of AddressFormBinding's provider graph, which takes no inputs.
    @JvmField
    val PROVIDER = ui.ProviderNode(0)

    // Ends a screen's wait for the server (MultiActionLambda 25, an added voucher): every
    // loading view in its window is hidden.
    @JvmStatic
    fun hideLoading(activity: Activity) {
        fun hide(view: View) {
            if (view is com.app.tgtg.customview.TGTGLoadingView) view.visibility = View.GONE
            else if (view is ViewGroup) for (i in 0 until view.childCount) hide(view.getChildAt(i))
        }
        hide(activity.window.decorView)
    }
}

// The item page's form of dpToPx: 8.dp() is 8 dp in pixels.
fun Int.dp(): Int = DimensionUtils.dpToPx(this)
