package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.navigation.startOrderDetails
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.fragment.app.FragmentManager
import animation.Destination
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity

/** Opens the app's screens from anywhere: the main screen's tabs, an item, a store, a web page. */
object ActivityHelper {
    // MainActivity is named, not referenced, as DestinationNavigator does
    private const val MAIN_ACTIVITY = "com.app.tgtg.activities.main.MainActivity"

    /** The main screen on [destination]; "FROM_WIDGET" and "TO_DELIVERY_FROM" as MainActivity reads them. */
    @JvmStatic
    fun openDestination(activity: Activity, destination: Destination, fromWidget: Boolean = false, openedFrom: String? = null) {
        val intent = Intent().setClassName(activity, MAIN_ACTIVITY)
        intent.putExtra("DESTINATION", destination)
        intent.putExtra("FROM_WIDGET", fromWidget)
        openedFrom?.let { intent.putExtra("TO_DELIVERY_FROM", it) }
        activity.startActivity(intent)
    }

    @JvmStatic
    fun openHome(activity: Activity, fromWidget: Boolean) = openDestination(activity, Destination.DISCOVER, fromWidget)

    /** An item's details; the item screen's view model reads these extras. */
    @JvmStatic
    fun openDetails(
        activity: Activity,
        itemId: String?,
        fillerType: String?,
        displayType: String?,
        shouldShowRevealed: Boolean = false,
        openedFrom: String? = null,
        parameters: HashMap<String, String>? = null,
        foFirstPage: Boolean = false,
        shouldSetBehaviour: Boolean = false,
    ) {
        // A manufacturer's parcel opens on its own details page
        val intent = Intent(activity, if (displayType == "MANUFACTURER") ManufacturerItemDetailsActivity::class.java else ItemViewActivity::class.java)
        intent.putExtra("item_id", itemId)
        intent.putExtra("fillerType", fillerType)
        intent.putExtra("displayType", displayType)
        intent.putExtra("openedFrom", openedFrom)
        intent.putExtra("isFromDeeplink", parameters != null)
        intent.putExtra("deeplinkParametersMap", parameters)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** A store's page; the store screen's view model reads these extras. */
    @JvmStatic
    fun openStore(activity: Activity, storeId: String?, isFromDeepLink: Boolean = false) {
        val intent = Intent(activity, StoreViewActivity::class.java)
        intent.putExtra("store_id", storeId)
        intent.putExtra("from_deeplink", isFromDeepLink)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Voucher entry with a campaign code filled in. */
    @JvmStatic
    fun openCampaign(activity: Activity, code: String, isOnboarding: Boolean) {
        val intent = Intent(activity, AddVoucherActivity::class.java)
        intent.putExtra("code", code)
        intent.putExtra("IS_ONBOARDING", isOnboarding)
        activity.startActivity(intent)
    }

    /** A web page in the app's web view; [source] names the page for tracking; documents may allow zoom. */
    @JvmStatic
    @JvmOverloads
    fun openWebPage(activity: Activity, source: String, url: String?, titleRes: Int, allowZoom: Boolean = false) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("TITLE", titleRes)
        intent.putExtra("DESTINATION", source)
        intent.putExtra("ALLOW_ZOOM", allowZoom)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * Records the login method the user chose ([onMethodChosen]); its view model then shows the
     * terms that method needs (the third-party terms sheet, or the e-mail steps).
     */
    @JvmStatic
    fun showTermsDialog(
        fragmentManager: FragmentManager,
        isLogin: Boolean,
        termsSource: String,
        isPartner: Boolean,
        onMethodChosen: () -> Unit,
    ) {
        onMethodChosen()
    }

    /** An item's details, in the form the item lists and the store sheet call it; [storeId] is the store it is opened from. */
    @JvmStatic
    @JvmOverloads
    fun openItem(
        activity: Activity,
        itemId: String?,
        fillerType: String?,
        displayType: String?,
        from: String? = null,
        shouldShowRevealed: Boolean = false,
        foFirstPage: Boolean = false,
        shouldSetBehaviour: Boolean = false,
        storeId: String? = null,
        parameters: HashMap<String, String>? = null,
        originData: String? = null,
    ) = openDetails(activity, itemId, fillerType, displayType, shouldShowRevealed, from, parameters, foFirstPage, shouldSetBehaviour)

    /**
     * A store's page from a store that is shown already ([store], whose id stands in for a null
     * [storeId]); [originScreen] and [originData] name where it was opened from. The last value is
     * the compiled call's default-argument mask.
     */
    @JvmStatic
    @JvmOverloads
    fun openStore(
        activity: Activity,
        storeId: String?,
        store: StoreInformation?,
        item: Any?,
        originScreen: String?,
        originData: Any?,
        mask: Int = 0,
    ) = openStore(activity, storeId ?: store?.store_id)

    /** An order's details ([launcher] gets its result). */
    @JvmStatic
    fun openOrderDetails(activity: Activity, orderId: String?, orderType: OrderType?, launcher: ActivityResultLauncher<Intent>?) =
        startOrderDetails(activity, orderId, orderType, launcher)

    /**
     * The location picker, to change the location the lists are searched around; its result comes
     * back under request 222, on which MainActivity reloads the tab shown.
     */
    @JvmStatic
    fun changeLocation(activity: Activity) {
        activity.startActivityForResult(Intent(activity, LocationPickerActivity::class.java), 222)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    /** A map app on a store's address. */
    @JvmStatic
    fun openMap(activity: Activity, streetAddress: String, latitude: Double, longitude: Double) {
        val uri = Uri.parse("geo:$latitude,$longitude?q=" + Uri.encode(streetAddress))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** A store's website in the browser; a missing URL opens nothing. */
    @JvmStatic
    fun openWebsite(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
