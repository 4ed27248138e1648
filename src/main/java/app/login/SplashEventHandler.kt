/*
 * Routes the splash screen's asynchronous results to the next screen, with one function object per
 * callback whose integer branch decides how the incoming value is cast and handled. Branch 0 keeps
 * a campaign code from a pending link for logged-out users, and branch 1 starts an in-app update
 * flow. Branch 2 does the main routing for a logged-in user: a resumed payment first, then a
 * notification destination, then a parsed deep link, then home. Branch 3 carries out navigation
 * events, and any other branch clears login progress and returns to the login screen. The branches
 * share state only through the activity, its view model repository and the preferences in
 * AppSettings2, and most launches are followed by a transition and often by finishing the splash.
 */
package app.login

import com.google.android.play.core.install.model.UpdateAvailability
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.ActivityCompat
import animation.Destination
import animation.DestinationNavigator
import animation.MainAction
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.discover.view.DimensionUtils
import app.order2.AppSettings2
import app.support.AccountType
import app.support.ContactEntry
import app.support.ContactReason
import app.support.SupportRequest
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import deeplink.DeepLinkParser
import deeplink.DeepLinkPayload
import helpers.ActivityHelper
import links.PendingLink
import event.ActivityLaunchEvent
import event.DialogEvent
import event.NavigationEvent
import app.payment.ResumePaymentData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import util.StringFormatter
import androidx.work.WorkManager
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

/**
 * Handles the callbacks of [SplashActivity]; [branch] selects which callback this instance serves.
 */
class SplashEventHandler(private val activity: SplashActivity, private val branch: Int) : Lambda<Unit>(1),
    kotlin.jvm.functions.Function1<Any?, Unit> {
    /**
     * The value's runtime type must match the branch: a nullable PendingLink for 0, an
     * AppUpdateInfo for 1, a Boolean for 2, a NavigationEvent for 3 and a Number for any other
     * branch. A mismatched type throws ClassCastException at the cast, outside any try block.
     */
    override fun invoke(value: Any?) {
        // The branch is fixed at construction, so each instance handles one kind of callback value
        // for its whole life.
        when (branch) {
            0 -> {
                // The nullable cast accepts null, and a null link then skips all the work below.
                val pendingDynamicLinkData = value as PendingLink?
                try {
                    val deeplinkPayload: DeepLinkPayload?
                    if (!activity.viewModel().repository.isLoggedIn() && pendingDynamicLinkData != null) {
                        // deepLink stays null when the link has no URL, which skips the parsing
                        // below.
                        var deepLink: Uri? = null
                        val link = pendingDynamicLinkData.data
                        val url = link?.url
                        if (url != null) {
                            deepLink = Uri.parse(url)
                        }
                        if (deepLink != null) {
                            // The parser derives the payload from the Uri; a link it cannot map
                            // gives a null payload and nothing is stored.
                            val parser = DeepLinkParser(deepLink)
                            deeplinkPayload = parser.payload
                            if (deeplinkPayload != null) {
                                // Only the "campaigncode" type is kept on this path; every other
                                // payload type from a pending link is dropped.
                                if ("campaigncode"==(deeplinkPayload.type)) {
                                    val value = deeplinkPayload.value
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so later reads in this process
                                    // already see the code.
                                    AppSettings2.appsettings.edit().putString(
                                        "deeplink_voucher_code",
                                        value
                                    ).apply()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors while reading the pending link are ignored
                }
            }
            1 -> {
                // Any other availability, including an update simply being available, leaves this
                // branch without effect.
                val appUpdateInfo = value as AppUpdateInfo
                // Only an update already in progress starts the update flow. Other values leave the
                // splash to continue its normal routing.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try
                    {
                        // 1268 is the request code the update flow's result comes back with in the
                        // activity's result callback; the second argument is passed as the update
                        // type.
                        AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(appUpdateInfo, 1, activity, 1268)
                    }
                    catch (e: IntentSender.SendIntentException)
                    {
                        // A failed intent send only prints the stack trace; the splash is not
                        // stopped and carries on with its routing.
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val isLogedIn = value as Boolean
                // Login state is read again from the repository here; a logged-out user is sent to
                // goToLogin at the end of this branch.
                if (activity.viewModel().repository.isLoggedIn()) {
                    // Normal routing runs when no payment was started (initTime 0) or the start is
                    // at least 12 minutes old. Example: initTime 5 minutes ago gives 5 < 12, so
                    // the payment resumes instead; 15 minutes ago gives normal routing.
                    if (AppSettings2.resumePaymentData().initTime == 0L
                        || System.currentTimeMillis() - AppSettings2.resumePaymentData()
                            .initTime >= TimeUnit.MINUTES.toMillis(12)
                    ) {
                        // Precedence in normal routing: a notification destination wins over a
                        // deep link, and only when neither applies does the splash go home.
                        if (activity.hasDestination) {
                            val bundle = activity.getIntent()
                            val destinationKey =
                                bundle.getStringExtra("destination")
                            if (destinationKey != null) {
                                when (destinationKey) {
                                    "rating" -> {
                                        // A rating destination with a stock id opens that order
                                        // for rating; without one it opens the order list instead.
                                        if (bundle.hasExtra("stock_id")) {
                                            val stockId =
                                                bundle.getStringExtra("stock_id")
                                            if (stockId != null) {
                                                val intentReviewOrder =
                                                    Intent(activity, OrderActivity::class.java)
                                                // The stock id is passed as the order id, and the
                                                // rating flag marks the order screen as opened from
                                                // a rating notification.
                                                intentReviewOrder.putExtra("ORDERID", stockId)
                                                intentReviewOrder.putExtra(
                                                    "from_rating_notification",
                                                    true
                                                )
                                                // Request code 333 is also used by the receipt deep
                                                // links below, so results from all these order
                                                // screens arrive with the same code.
                                                activity.startActivityForResult(
                                                    intentReviewOrder,
                                                    333
                                                )
                                                intentReviewOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                // Finishing removes the splash from the back stack
                                                // so Back does not return to it.
                                                activity.finish()
                                                activity.overridePendingTransition(
                                                    R.anim.slide_in_from_right_to_left,
                                                    R.anim.slide_out_from_right_to_left
                                                )
                                            }
                                        } else {
                                            // Without a stock id the order list opens with request
                                            // code 1000, and unlike the other cases the splash is
                                            // not finished here.
                                            activity.startActivityForResult(
                                                Intent(
                                                    activity,
                                                    OrderListActivity::class.java
                                                ), 1000
                                            )
                                            activity.overridePendingTransition(
                                                R.anim.slide_in_from_right_to_left,
                                                R.anim.slide_out_from_right_to_left
                                            )
                                        }
                                    }
                                    "favorites", "favourites" -> {
                                        // Both spellings of the key map to the same favorites
                                        // destination; this case uses fade transitions rather than
                                        // the slide used elsewhere.
                                        ActivityHelper.openDestination(activity, Destination.FAVORITES)
                                        activity.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                        activity.finish()
                                    }
                                    "home" -> {
                                        // "home" and any unknown key take the same route.
                                        activity.navigateHome()
                                    }
                                    else -> {
                                        activity.navigateHome()
                                    }
                                }
                            } else {
                                activity.navigateHome()
                            }
                        } else if (activity.isDeepLink) {
                            // Deep link data was placed in the launch intent as a parcelable
                            // payload before the splash started.
                            val intent = activity.getIntent()
                            val deepLinkPayload =
                                intent.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
                            // A missing payload or one without a type skips tracking and goes
                            // home.
                            if (deepLinkPayload?.type != null) {
                                val viewModel = activity.viewModel()
                                // The opened deep link is tracked before navigating, with its type
                                // mapped to an analytics label. Example: "storesfilter" with
                                // search text "pizza" gives "stores/filter", with empty text gives
                                // "stores/search"; "stores" with mode "map" gives "stores/map".
                                // Types not listed, such as "delivery", "settings", "home" or
                                // "checknotificationstatus", are tracked as "root". The bucket key
                                // carries the value only for "discover/bucket".
                                viewModel.analytics.track(
                                    TrackingEvent.DEEPLINK_OPENED,
                                    mapOf(
                                        AnalyticsKey.DEEPLINK_TYPE to when (deepLinkPayload.type) {
                                            "campaigncode" -> "campaign/code"
                                            "discover/bucket" -> "discover/bucket"
                                            "contactus/order/followup" -> "contactus/order/followup"
                                            "me/orderhistory" -> "me/orderhistory"
                                            "how-it-works" -> "how-it-works"
                                            "me/impact-money" -> "me/impact-money"
                                            "contactus/order" -> "contactus/order"
                                            "storesfilter" -> if (!DimensionUtils.isEmptyText(deepLinkPayload.filter?.searchText)) "stores/filter" else "stores/search"
                                            "me/impact-co2" -> "me/impact-co2"
                                            "storesdetails" -> "stores/details"
                                            "storesfavorites" -> "stores/favorites"
                                            "me/referral" -> "me/referral"
                                            "unlockhidden" -> "unlock/hidden"
                                            "storecollaboration" -> "store/collaboration"
                                            "login/accept" -> "login/accept"
                                            "email-confirmation" -> "email-confirmation"
                                            "partnerlogin" -> "partnerlogin"
                                            "receiptslast" -> "receipts/last"
                                            "receiptsrate" -> "receipts/rate"
                                            "receiptsdetails" -> "receipts/details"
                                            "receipts" -> "receipts/list"
                                            "stores" -> if ("map" == deepLinkPayload.mode) "stores/map" else "stores/list"
                                            "item" -> "item"
                                            "store" -> "store"
                                            "blog" -> "blog"
                                            "me" -> "me"
                                            "contactus" -> "contactus"
                                            else -> "root"
                                        },
                                        AnalyticsKey.BUCKET to if (deepLinkPayload.type == "discover/bucket") deepLinkPayload.value else null
                                    )
                                )
                                // Every case below falls through to the finish after this when, so
                                // the splash closes after any deep link, also in cases that
                                // already finished it themselves.
                                when (deepLinkPayload.type) {
                                    "campaigncode" -> {
                                        // The campaign value is handed to the helper with a false
                                        // flag, and the splash is finished at once.
                                        ActivityHelper.openCampaign(activity, deepLinkPayload.value, false)
                                        activity.finish()
                                    }
                                    "item" -> if (deepLinkPayload.value.isNotEmpty()) {
                                        // The source decides how the item is opened: "delivery"
                                        // marks the manufacturer flow, and "widget" counts only
                                        // when the source is not "delivery".
                                        val isCommingFromManufacturer =
                                            "delivery" == deepLinkPayload.source
                                        val isFromWidget =
                                            !isCommingFromManufacturer && "widget" == deepLinkPayload.source
                                        // Example: source "widget" passes a null source, a null
                                        // fourth argument and openedFrom "Widget"; source
                                        // "delivery" passes a null source and "MANUFACTURER"; any
                                        // other source is passed through with neither flag.
                                        ActivityHelper.openDetails(
                                            activity,
                                            deepLinkPayload.value,
                                            if (isFromWidget || isCommingFromManufacturer) null else deepLinkPayload.source,
                                            if (isCommingFromManufacturer) "MANUFACTURER" else null,
                                            shouldShowRevealed = true,
                                            openedFrom = if (isFromWidget) "Widget" else null,
                                            parameters = deepLinkPayload.parameters
                                        )
                                    } else {
                                        // An empty item id opens home instead of a details screen.
                                        ActivityHelper.openHome(activity, false)
                                    }
                                    "storesfilter" -> {
                                        // The payload's filter is forwarded to the navigator; mode
                                        // "map" chooses the map destination and any other mode,
                                        // including null, the list.
                                        val filter = deepLinkPayload.filter
                                        val destination = if (
                                            "map" == deepLinkPayload.mode
                                        ) Destination.MAP else Destination.LIST
                                        DestinationNavigator(
                                            activity,
                                            destination,
                                            null,
                                            filter
                                        ).navigate()
                                    }
                                    "storecollaboration", "store" -> if (deepLinkPayload.value.isNotEmpty()) {
                                        // Both store types open the same store screen with the
                                        // deep-link flag; an empty id opens home.
                                        ActivityHelper.openStore(activity, deepLinkPayload.value, isFromDeepLink = true)
                                    } else {
                                        ActivityHelper.openHome(activity, false)
                                    }
                                    "storesdetails" -> if (deepLinkPayload.value.isNotEmpty()) {
                                        // Unlike the item case, the source is passed as given and
                                        // no opened-from marker or parameters are set.
                                        ActivityHelper.openDetails(
                                            activity,
                                            deepLinkPayload.value,
                                            deepLinkPayload.source,
                                            null,
                                            shouldShowRevealed = true
                                        )
                                    } else {
                                        ActivityHelper.openHome(activity, false)
                                    }
                                    "stores" -> if ("map" == deepLinkPayload.mode) {
                                        // Mode "map" opens the map; any other mode opens the list.
                                        ActivityHelper.openDestination(activity, Destination.MAP)
                                    } else {
                                        ActivityHelper.openDestination(activity, Destination.LIST)
                                    }
                                    "delivery" -> ActivityHelper.openDestination(activity, Destination.MANUFACTURER, openedFrom = "Deep_Link")
                                    "contactus" -> {
                                        // This type opens the help center, not the contact form
                                        // used by the "contactus/order" types.
                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                HelpCenterActivity::class.java
                                            )
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "settings" -> if ("notifications" == deepLinkPayload.mode
                                        || "email" == deepLinkPayload.mode
                                    ) {
                                        // Only the "notifications" and "email" modes open
                                        // notification settings, carrying the payload's parameters
                                        // map; any other mode, including null, opens the profile.
                                        val intent1 = Intent(
                                            activity,
                                            NotificationSettingsActivity::class.java
                                        )
                                        intent1.putExtra(
                                            "deeplinkParametersMap",
                                            deepLinkPayload.parameters
                                        )
                                        activity.startActivity(intent1)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    } else {
                                        // Profile screen for every settings mode other than
                                        // notifications or email.
                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                ProfileActivity::class.java
                                            )
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "unlockhidden" -> {
                                        // The payload value is used as the activation code for
                                        // hidden stores.
                                        val activationCode: String? = deepLinkPayload.value
                                        val intentSolbeNia = Intent(
                                            activity,
                                            HiddenStoresActivity::class.java
                                        )
                                        // The code extra is added only when a value exists, so the
                                        // hidden stores screen can open without a code.
                                        if (activationCode != null) {
                                            intentSolbeNia.putExtra(
                                                "code",
                                                activationCode
                                            )
                                        }
                                        activity.startActivity(intentSolbeNia)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                        // The splash is finished here and again after the when;
                                        // repeated finish calls on the same activity have no
                                        // further effect.
                                        activity.finish()
                                    }
                                    "me/referral" -> {
                                        // The invite screen opens only when the current user has a
                                        // referral whose parsed acceptance state equals 4; a null
                                        // state counts as 0, so such a user goes home.
                                        var hasAcceptanceState = false
                                        // The current user is read twice from the repository; the
                                        // second read is the one null-checked and used.
                                        if (activity.viewModel().repository.currentUser().mobileUserReferral != null) {
                                            var userReferralAcceptanceState: String? = null
                                            val mobileUserReferral = activity.viewModel()
                                                .repository.currentUser().mobileUserReferral
                                            if (mobileUserReferral != null) {
                                                userReferralAcceptanceState =
                                                    mobileUserReferral.getUserReferralAcceptanceState()
                                            }
                                            // The comparison is against the parsed state's numeric
                                            // result, not the raw string.
                                            hasAcceptanceState = ((
                                                if (userReferralAcceptanceState != null)
                                                    StringFormatter.parseAcceptanceState(userReferralAcceptanceState)
                                                else 0) == 4)
                                        }
                                        // The invite screen is told it was opened from a deep link
                                        // through the openedFrom extra.
                                        if (hasAcceptanceState) {
                                            val i =
                                                Intent(activity, InviteFriendsActivity::class.java)
                                            i.putExtra("openedFrom", "Deeplink")
                                            activity.startActivity(i)
                                            activity.overridePendingTransition(
                                                R.anim.slide_in_from_right_to_left,
                                                R.anim.slide_out_from_right_to_left
                                            )
                                        } else {
                                            // Users whose referral state is not 4 are sent home
                                            // rather than to the invite screen.
                                            activity.navigateHome()
                                        }
                                    }
                                    "home" -> ActivityHelper.openHome(activity, "widget" == deepLinkPayload.source)
                                    "receiptslast" -> {
                                        // "receiptslast", "receipts" and "me/orderhistory" all
                                        // open the same order list with request code 1000; none
                                        // selects a particular order.
                                        activity.startActivityForResult(
                                            Intent(
                                                activity,
                                                OrderListActivity::class.java
                                            ), 1000
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "receiptsrate" -> {
                                        // The payload value is used as the order id as given; an
                                        // empty value is not checked before the order screen
                                        // opens.
                                        val i = Intent(activity, OrderActivity::class.java)
                                        i.putExtra("ORDERID", deepLinkPayload.value)
                                        i.putExtra("from_rating_notification", true)
                                        activity.startActivityForResult(i, 333)
                                        // The flags are set after the intent has been handed to
                                        // startActivityForResult.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        activity.finish()
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "receiptsdetails" -> {
                                        // Same as "receiptsrate" except that the rating flag is
                                        // false, so the order opens for viewing rather than from a
                                        // rating notification.
                                        val i = Intent(activity, OrderActivity::class.java)
                                        i.putExtra("ORDERID", deepLinkPayload.value)
                                        i.putExtra("from_rating_notification", false)
                                        activity.startActivityForResult(i, 333)
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        activity.finish()
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "storesfavorites" -> ActivityHelper.openDestination(activity, Destination.FAVORITES, "widget" == deepLinkPayload.source)
                                    "blog" -> if (DimensionUtils.isConnected(activity)) {
                                        // The blog opens only with a network connection, using the
                                        // blog URL held on the repository's me page and a fixed
                                        // title resource.
                                        ActivityHelper.openWebPage(
                                            activity,
                                            "blog",
                                            activity.viewModel()
                                                .repository
                                                .mePage
                                                .blogUrl,
                                            R.string.webview_blog_title
                                        )
                                    } else {
                                        // Without a connection only a short toast is shown; no
                                        // screen opens and the splash still finishes after the
                                        // when.
                                        Toast.makeText(activity,
                                            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    "how-it-works" -> {
                                        // The explainer screen is marked as not opened from
                                        // sign-up.
                                        val i2 = Intent(activity, IxneLorActivity::class.java)
                                        i2.putExtra("IS_FROM_SIGN_UP", false)
                                        activity.startActivity(i2)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "me/orderhistory" -> {
                                        // Same order list launch as the other receipt list types,
                                        // with request code 1000.
                                        activity.startActivityForResult(
                                            Intent(
                                                activity,
                                                OrderListActivity::class.java
                                            ), 1000
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "me/impact-money" -> {
                                        // Opens the money saved impact screen; no payload data is
                                        // passed.
                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                MoneySavedActivity::class.java
                                            )
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "me/impact-co2" -> {
                                        // Opens the CO2e saved impact screen; no payload data is
                                        // passed.
                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                Co2eSavedActivity::class.java
                                            )
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "contactus/order/followup" -> {
                                        // The support request is filled only when the payload
                                        // carries an order value; with an empty value a default
                                        // SupportRequest is passed to the contact screen.
                                        val entryData =
                                            SupportRequest()
                                        if (deepLinkPayload.value.isNotEmpty()) {
                                            // The order value is stored as the request's source,
                                            // and isOpened plus autoSelect let the contact screen
                                            // open on this case directly.
                                            entryData.source = deepLinkPayload.value
                                            entryData.isOpened = true
                                            entryData.supportType = AccountType.CONSUMER
                                            entryData.province = ContactReason.BAD_ORDER_EXPERIENCE
                                            entryData.autoSelect = true
                                            // The follow-up case also sets the contact reason and
                                            // marks the entry as coming from a deep link, which
                                            // "contactus/order" does not.
                                            entryData.reason = ContactEntry.MISSED_COLLECTION_CONTACT_AGAIN
                                            entryData.enterFrom = "Deeplink"
                                        }
                                        val intentContactUs =
                                            Intent(activity, ContactUsActivity::class.java)
                                        intentContactUs.putExtra("entryData", entryData)
                                        activity.startActivityForResult(intentContactUs, 1000)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "contactus/order" -> {
                                        // Both arms set the consumer type, the bad order
                                        // experience province and autoSelect; only a non-empty
                                        // value adds the source and isOpened.
                                        val entryData =
                                            SupportRequest()
                                        if (deepLinkPayload.value.isNotEmpty()) {
                                            entryData.source = deepLinkPayload.value
                                            entryData.isOpened = true
                                            entryData.supportType = AccountType.CONSUMER
                                            entryData.province = ContactReason.BAD_ORDER_EXPERIENCE
                                            entryData.autoSelect = true
                                        } else {
                                            // With no order value the form still opens on the bad
                                            // order experience topic, just without a chosen order.
                                            entryData.supportType = AccountType.CONSUMER
                                            entryData.province = ContactReason.BAD_ORDER_EXPERIENCE
                                            entryData.autoSelect = true
                                        }
                                        val intentContactUs =
                                            Intent(activity, ContactUsActivity::class.java)
                                        intentContactUs.putExtra("entryData", entryData)
                                        // Request code 1000 is shared with the order list
                                        // launches, so results arrive under the same code.
                                        activity.startActivityForResult(intentContactUs, 1000)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "email-confirmation" -> {
                                        // The payload value is passed as confirmEmail to a
                                        // navigator with no destination and the SHOW_SPLASH
                                        // action.
                                        val confirmEmail = deepLinkPayload.value
                                        DestinationNavigator(
                                            activity,
                                            null,
                                            MainAction.SHOW_SPLASH,
                                            null,
                                            confirmEmail,
                                            false
                                        ).navigate()
                                    }
                                    "receipts" -> {
                                        // Plain receipts list; identical launch to "receiptslast".
                                        activity.startActivityForResult(
                                            Intent(
                                                activity,
                                                OrderListActivity::class.java
                                            ), 1000
                                        )
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                    }
                                    "me" -> {
                                        // Opens the MORE destination.
                                        ActivityHelper.openDestination(activity, Destination.MORE)
                                    }
                                    "discover/bucket" -> {
                                        // An empty bucket value starts nothing here, and the
                                        // splash still finishes after the when.
                                        if (deepLinkPayload.value.isNotEmpty()) {
                                            val value = deepLinkPayload.value
                                            val intent2 =
                                                Intent(activity, BrowseBucketActivity::class.java)
                                            // The bucket value travels under the FILLER_TYPE key.
                                            intent2.putExtra("FILLER_TYPE", value)
                                            activity.startActivity(intent2)
                                            activity.overridePendingTransition(
                                                R.anim.slide_in_from_right_to_left,
                                                R.anim.slide_out_from_right_to_left
                                            )
                                        }
                                    }
                                    "checknotificationstatus" -> {
                                        // Three screens are started in order: the MORE
                                        // destination, the app's notification settings, then the
                                        // system notification settings; the system screen is
                                        // started last and so shows on top.
                                        ActivityHelper.openDestination(activity, Destination.MORE)
                                        val intent1 = Intent(
                                            activity,
                                            NotificationSettingsActivity::class.java
                                        )
                                        // Casting null to Serializable selects one putExtra
                                        // overload; an untyped null would be ambiguous between the
                                        // overloads.
                                        intent1.putExtra("deeplinkParametersMap", null as Serializable?)
                                        activity.startActivity(intent1)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_from_right_to_left,
                                            R.anim.slide_out_from_right_to_left
                                        )
                                        val intent3 = Intent()
                                        // SDK_INT above 25 means API 26 and later, which take the
                                        // package under "android.provider.extra.APP_PACKAGE";
                                        // older versions read "app_package" and "app_uid" with the
                                        // same action.
                                        if (Build.VERSION.SDK_INT > 25) {
                                            intent3.action =
                                                "android.settings.APP_NOTIFICATION_SETTINGS"
                                            intent3.putExtra(
                                                "android.provider.extra.APP_PACKAGE",
                                                activity.packageName
                                            )
                                        } else {
                                            intent3.action =
                                                "android.settings.APP_NOTIFICATION_SETTINGS"
                                            intent3.putExtra("app_package", activity.packageName)
                                            intent3.putExtra(
                                                "app_uid",
                                                activity.applicationInfo.uid
                                            )
                                        }
                                        // The system settings screen is started outside the app's
                                        // own stack; the splash is finished after the when.
                                        activity.startActivity(intent3)
                                    }
                                    else -> activity.navigateHome()
                                }
                            } else {
                                // A payload without a type still ends with the finish below.
                                activity.navigateHome()
                            }
                            // Runs after every deep link case, including those that only showed a
                            // toast or started nothing.
                            activity.finish()
                        } else {
                            // With neither a notification destination nor a deep link the splash
                            // goes home.
                            activity.navigateHome()
                        }
                    } else {
                        // A payment started less than 12 minutes ago is resumed: a return URL
                        // equal to this fixed value reopens the item's details, any other URL
                        // resumes the donation flow.
                        if (AppSettings2.resumePaymentData().returnUrl == "adyencheckout://itemview.example") {
                            // The saved item id opens as the first page with behaviour set; this
                            // path does not finish the splash.
                            ActivityHelper.openDetails(
                                activity,
                                AppSettings2.resumePaymentData().itemId,
                                null,
                                null,
                                foFirstPage = true,
                                shouldSetBehaviour = true
                            )
                        } else {
                            // The resume data is read again, and only its item id is passed on.
                            val resumeData: ResumePaymentData = AppSettings2.resumePaymentData()
                            val resumeItemIdEnrolment: String = resumeData.itemId
                            // The donation screen gets the saved item id and a flag telling it to
                            // resume an existing payment flow.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    DonationActivity::class.java
                                ).putExtra("itemId", resumeItemIdEnrolment)
                                    .putExtra("resumePaymentFlow", true)
                            )
                            activity.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                            // Finishing after the donation launch keeps the splash out of the back
                            // stack.
                            activity.finish()
                        }
                    }
                } else {
                    // Logged-out users always go to login from this branch, whatever the deep link
                    // or destination.
                    activity.goToLogin()
                }
            }
            3 -> {
                // Only the two event kinds below are handled; any other NavigationEvent does
                // nothing.
                val event = value as NavigationEvent
                if (event is ActivityLaunchEvent) {
                    // The event builds its own intent from the activity, so this handler needs no
                    // knowledge of the target screen.
                    activity.startActivity(event.createIntent(activity))
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                    // finishAffinity finishes this activity and the ones below it in the current
                    // task with the same affinity, so the new screen becomes the root.
                    if (event.clearTask) {
                        ActivityCompat.finishAffinity(activity)
                    }
                } else if (event is DialogEvent) {
                    // Dialog events are shown under the "TERMS" fragment tag through the
                    // activity's fragment manager.
                    event.createDialog().show(activity.supportFragmentManager, "TERMS")
                }
            }
            else -> {
                // The number is used as a string resource id, matching the Toast.makeText overload
                // that takes an Int; a Long is narrowed by toInt.
                val message = (value as Number).toInt()
                // Putting a null string removes the key from the preferences, which clears the
                // current polling id.
                AppSettings2.appsettings.edit().putString("currentPollingId", null).apply()
                // Both ongoing-login flags are reset so a later login does not see a stale flow in
                // progress.
                AppSettings2.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
                AppSettings2.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()
                // Cancelling unique work with no scheduled job under this name has no effect.
                val cancelPolling: WorkManager = WorkManager.getInstance(activity)
                cancelPolling.cancelUniqueWork("UserPolling2")
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                // Both flags are read from the splash before it is finished, so the login screen
                // can keep deep link and widget context.
                val isDeepLink = activity.isDeepLink
                val isFromWidget = activity.isFromWidget()
                val intentLogin = Intent(activity, LoginActivity::class.java)
                // FIRST_RUN is false, so login does not open as a first launch.
                intentLogin.putExtra("FIRST_RUN", false)
                intentLogin.putExtra(
                    "FROM_DEEP_LINK",
                    isDeepLink
                )
                intentLogin.putExtra("FROM_WIDGET", isFromWidget)
                activity.startActivity(intentLogin)
                // The splash is finished after the login launch, leaving login as the visible
                // screen.
                activity.finish()
            }
        }
    }
}
