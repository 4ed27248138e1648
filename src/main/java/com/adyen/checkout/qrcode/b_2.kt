/*
 * Routes click events from many unrelated screens through one View.OnClickListener. Each instance
 * is built with an integer kind and a receiver object, and onClick casts the receiver to the type
 * that kind expects, then acts on it. Most kinds forward to an optional callback, dismiss a
 * dialog, or run back navigation. A few hold more logic: the purchase-success share flow, the
 * hidden-stores mode toggle and the tap counter that opens a server picker popup. Because the when
 * branches fix which receiver type goes with each kind, an instance built with a mismatched
 * receiver throws ClassCastException on its first click, and any kind above 28 falls to the else
 * branch, which expects an InAppMessageModalView.
 */
package com.adyen.checkout.qrcode

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.browse.BrowseActions
import app.browse.BrowseFragment
import app.browse.listeners.BrowseMapFragment
import clicks.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.customview.SearchAndFilterView
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.facebook.FacebookException
import app.consent.CookiesDetailDialogFragment
import app.checkout3.loadServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.checkout3.PaymentErrorDialog
import app.checkout3.ServerPickerController
import app.checkout3.ServerPopupClickListener
import app.checkout3.ShareSheetDialog
import app.sortby.SortByBottomSheetFragment
import app.discover.view.DynamicPricingView
import app.discover.view.DimensionUtils
import app.favorites.FavoritesFragment
import app.favorites.ItemWithCallback
import kotlin.jvm.internal.Ref
import helpers.ActivityHelper
import logging.ErrorLogger as Logger
import app.manufacturers.ItemInfoViewHolder
import app.manufacturers.ItemViewHolder
import app.manufacturers.ManufacturerFragment as ProgressPresenter
import app.map.bounds.CameraUpdateOptions
import qc.MapLatLng
import animation.Destination
import animation.DestinationNavigator
import purchase.PrepareShareJob
import purchase.PurchaseSuccessActions
import purchase.ShareSuccessCallback
import animations.BottomSheetHost
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import app.share.InstagramButtonInfo
import app.share.ShareHelper
import app.share.SocialNetwork
import app.analytics3.TrackingEvent

/**
 * Centralized click-listener dispatcher. Each instance holds a `kind` identifier plus
 * the outer object receiver, and routes the single onClick callback to a per-kind block.
 * Folds many anonymous `View.OnClickListener { ... }` classes into one class.
 */
class b_2(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // The kind chosen at construction selects exactly one branch per click; for example
        // b_2(13, someDialog) dismisses that dialog, while b_2(13, someActivity) fails with
        // ClassCastException when clicked.
        when (kind) {
            // Triggers the copy button inside the QR view, so whatever listener that button has
            // runs just as if the user had tapped it.
            0 -> (target as QRCodeView).findViewById<View>(com.adyen.checkout.qrcode.R.id.copyButton).performClick()
            1 -> {
                val t = target as NearByStoresModuleViewExp
                // The callback is nullable and called with a safe call, so if nothing is assigned
                // the click does nothing.
                t.onCloseButtonClicked?.invoke()
            }
            2 -> {
                val t = target as BottomSheetHost
                // Going through the back dispatcher lets any registered back callbacks handle the
                // event first, as the system back button would.
                t.hostActivity.onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                val t = target as CookiesDetailDialogFragment
                t.dismiss()
            }
            4 -> {
                val t = target as MainActivity
                // Completes a downloaded in-app update: Play's update manager restarts the app
                // into the installed version (with no bound update service it only reports that).
                t.updateManager.completeUpdate()
            }
            5 -> {
                val t = target as BrowseFragment
                // A new sheet is created on every tap; BrowseActions(t, 1) receives the chosen
                // sort option, and the sheet is shown on the parent fragment manager under a fixed
                // tag.
                val b = SortByBottomSheetFragment()
                b.onSortSelected = BrowseActions(t, 1)
                b.show(t.parentFragmentManager, "SortByBottomSheetFragment")
                // The tap is tracked after show() is requested, so the event is recorded even if
                // the sheet never appears.
                t.browseViewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_LIST_SORTBY_TAPPED)
            }
            6 -> {
                val t = target as BrowseMapFragment
                // With no known location the button does nothing; otherwise visible bounds take
                // priority, and the marker fallback runs only when there are no bounds.
                if (t.currentLocation != null) {
                    val bounds = t.visibleBounds
                    if (bounds != null) {
                        // The null argument and true flag are passed straight to the map adapter;
                        // the camera is fitted to the bounds currently held by the fragment.
                        t.mapAdapter.updateCameraPosition(CameraUpdateOptions(bounds = bounds), null, true)
                    } else {
                        val ll = t.currentLocation!!
                        t.showLocationMarker(MapLatLng(ll.latitude, ll.longitude))
                    }
                }
            }
            7 -> {
                val t = target as ItemWithCallback
                // The item's callback must be the FavoritesFragment itself, since its activity is
                // used to open the item details tagged with the favorites source.
                val favFrag = t.itemChangedCallback as FavoritesFragment
                val selectedItem = t.item
                ActivityHelper.openDetails(favFrag.requireActivity(), selectedItem.information.itemId, null, "FAVORITES", openedFrom = "Screen_Favorites")
            }
            8 -> {
                val t = target as ItemViewHolder
                val listener = t.handler
                // Without a handler the click is ignored; with one, the handler must be the
                // manufacturer fragment and the holder's item must already be bound, or the cast
                // or !! throws.
                if (listener != null) {
                    val presenter = listener as ProgressPresenter
                    val item = t.item!!
                    presenter.showProgress(false)
                    // The flag is only ever set to true here; an item with zero available leaves
                    // whatever value it already had.
                    if (item.itemsAvailable > 0) {
                        presenter.openedAvailableItem = true
                    }
                    // The app setting decides the target: item details when manufacturer items are
                    // enabled, otherwise the home screen.
                    if (presenter.viewModel.userRepository.appSettings().showManufacturerItems) {
                        ActivityHelper.openDetails(presenter.requireActivity(), item.information.itemId, null, "MANUFACTURER", openedFrom = "Screen_Delivery")
                    } else {
                        ActivityHelper.openHome(presenter.requireActivity(), false)
                    }
                }
            }
            9 -> {
                val t = target as ItemInfoViewHolder
                val abr = t.itemChangedCallback as ProgressPresenter
                // Hides progress before leaving the screen so the indicator is not left running
                // behind the new activity.
                abr.showProgress(false)
                val activity: Activity = abr.requireActivity()
                val intent = Intent(activity, ManufacturerAboutActivity::class.java)
                Logger.instance.debug("goto about")
                activity.startActivity(intent)
                // Replaces the default transition so the about screen slides in from the right.
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            10 -> {
                val t = target as OrderActivity
                ActivityHelper.openHome(t, false)
            }
            11 -> {
                val t = target as PurchaseSuccessFragment
                // The Instagram tag is matched by equality first. Every other sharing button must
                // carry a SocialNetwork for the cast below to succeed.
                if (v.tag == SocialNetwork.INSTAGRAM) {
                    val context = t.requireContext()
                    // The share manager must be non-null here or !! throws; its context is used to
                    // query installed activities.
                    val shareHelper = t.purchaseSuccessViewModel.shareManager!!
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "image/*"
                    shareIntent.setPackage("com.instagram.android")
                    val helperContext = shareHelper.context
                    val packageManager = helperContext.packageManager
                    // Lists only activities in the Instagram package that accept an image SEND
                    // intent, with flags 0. If none match, the dialog is still shown with an empty
                    // list.
                    val resolved = helperContext.packageManager.queryIntentActivities(shareIntent, 0)
                    // Each resolved activity becomes a button holding its icon, display label and
                    // activity class name.
                    val apps = resolved.mapTo(ArrayList()) { info ->
                        InstagramButtonInfo(info.loadIcon(packageManager), info.loadLabel(packageManager).toString(), info.activityInfo.name)
                    }
                    // PurchaseSuccessActions kinds 3 and 4 are the two handlers passed to the
                    // sheet, together with the fragment itself.
                    ShareSheetDialog(context, apps, PurchaseSuccessActions(t, 3), PurchaseSuccessActions(t, 4), t).show()
                } else {
                    val viewModel = t.purchaseSuccessViewModel
                    val buttonTag = v.tag as SocialNetwork
                    // With no share manager the whole click is ignored and neither flag below is
                    // touched.
                    if (viewModel.shareManager != null) {
                        viewModel.shareClicked.value = true
                        // Both flags are set before the ordinal check, so an ordinal with no
                        // branch below, such as 2, changes only these two values.
                        viewModel.showLoading.value = true
                        // Branches are keyed on the enum ordinal, so reordering SocialNetwork
                        // constants changes which share path runs.
                        when (buttonTag.ordinal) {
                            // The Facebook path runs only when a callback manager exists and the
                            // sharing URL is non-empty; the share manager's context must be an
                            // Activity for the cast below.
                            0 -> if (viewModel.callbackManager != null) {
                                val sharingText = viewModel.getSharingUrl()
                                if (!sharingText.isNullOrEmpty() && viewModel.callbackManager != null) {
                                    val shareHelper = viewModel.shareManager
                                    if (shareHelper != null) {
                                        val sharingUrl = viewModel.getSharingUrl()!!
                                        val callbackManager = viewModel.callbackManager!!
                                        val onSuccess = ShareSuccessCallback(0, viewModel)
                                        // Shares the link with a hashtag through the Facebook share dialog
                                        val contentBuilder = ShareLinkContent.Builder()
                                        contentBuilder.setContentUrl(Uri.parse(sharingUrl))
                                        val hashtagBuilder = ShareHashtag.Builder()
                                        hashtagBuilder.setHashtag("#FoodRescueApp")
                                        contentBuilder.setShareHashtag(hashtagBuilder.build())
                                        val content = contentBuilder.build()
                                        val activity = shareHelper.context as Activity
                                        val shareDialog = ShareDialog(activity)
                                        // The dialog picks the first mode that can show the content and launches it; the
                                        // callback is stored under the dialog's request code, which results arrive with.
                                        shareDialog.registerCallback(callbackManager, onSuccess)
                                        shareDialog.show(content)
                                    }
                                }
                            }
                            1 -> {
                                // Sets loading to true whether it was null or false; a value
                                // already true is left as it is.
                                if (viewModel.showLoading.value != null) {
                                    val loading = viewModel.showLoading.value!!
                                    if (!(loading as Boolean)) {
                                        viewModel.showLoading.value = true
                                    }
                                } else {
                                    viewModel.showLoading.value = true
                                }
                                // The share preparation runs on the IO dispatcher inside the view
                                // model's scope, so it is cancelled if the view model is cleared.
                                viewModel.viewModelScope.launch(Dispatchers.IO) { PrepareShareJob(viewModel).run() }
                            }
                            3 -> {
                                val text = viewModel.getSharingUrl()
                                if (!text.isNullOrEmpty()) {
                                    viewModel.shareManager!!
                                    val sharingText = viewModel.getSharingUrl()!!
                                    // Only the hashtag is URL-encoded, so "#FoodRescueApp" becomes
                                    // "%23FoodRescueApp"; the sharing URL is inserted as given.
                                    val uri = Uri.parse(String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
                                        Uri.encode("#FoodRescueApp"), sharingText))
                                    val tweetIntent = Intent("android.intent.action.VIEW", uri)
                                    tweetIntent.setPackage("com.twitter.android")
                                    // The intent is posted to the shareIntent value rather than
                                    // started here; restricting it to the Twitter package means it
                                    // resolves only when that app is installed.
                                    viewModel.shareIntent.value = tweetIntent
                                }
                            }
                            4 -> {
                                val text = viewModel.getSharingUrl()
                                if (!text.isNullOrEmpty()) {
                                    viewModel.shareManager!!
                                    val sharingText = viewModel.getSharingUrl()!!
                                    // Other networks get a generic share intent built from the
                                    // sharing URL, with null as the second argument, posted the
                                    // same way.
                                    viewModel.shareIntent.value = ShareHelper.createShareIntent(sharingText, null)
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                val t = target as DynamicPricingView
                // Passes the view's own discoverRow to the dismissal callback, if one is set.
                t.notifyCardDismissed?.invoke(t.discoverRow)
            }
            13 -> {
                val t = target as Dialog
                t.dismiss()
            }
            14 -> {
                val t = target as OrderListActivity
                t.onBackPressedDispatcher.onBackPressed()
            }
            15 -> {
                val t = target as TrackingConsentDetailActivity
                t.onBackPressedDispatcher.onBackPressed()
            }
            16 -> {
                val t = target as LoyaltyCardView
                t.onCloseButtonClicked?.invoke()
            }
            17 -> {
                val t = target as SettingsActivity
                t.onBackPressedDispatcher.onBackPressed()
            }
            18 -> {
                val t = target as HiddenStoresActivity
                val viewModel = t.viewModel
                // The mode is read from a nested live value. Null or any value other than 0
                // becomes 0, and 0 becomes 1, so 1→0, 0→1 and null→0.
                val mode = viewModel.modeLiveData.value.value
                if (mode == null || mode != 0) {
                    viewModel.modeLiveData.value.value = 0
                } else {
                    viewModel.modeLiveData.value.value = 1
                }
            }
            19 -> {
                val t = target as PaymentDetailActivity
                t.onBackPressedDispatcher.onBackPressed()
            }
            20 -> {
                val t = target as RecommendStoreSuccessFragment
                val activity = t.requireActivity()
                // The navigator is configured to go to the discover destination and to close the
                // current screen, and navigate() is called only after both are set.
                val x = DestinationNavigator(activity)
                val destination = Destination.DISCOVER
                x.destination = destination
                x.closeCurrent = true
                x.navigate()
            }
            21 -> {
                val t = target as UserReferralCardView
                // Optional callback; an unset one makes the card click a no-op.
                t.onUserReferralCardClicked?.invoke()
            }
            22 -> {
                val t = target as WebViewActivity
                t.onBackPressedDispatcher.onBackPressed()
            }
            23 -> {
                val t = target as ServerPickerController
                // Seven taps, each within three seconds of the last, open the debug server picker
                val currentTime = System.currentTimeMillis()
                // lastTapTime is only written when a sequence starts, so each counted tap is
                // measured against the first tap: taps at 0 s and 2.9 s both count, but a tap at
                // 3.1 s resets the count to 1 with a new start time.
                if (t.lastTapTime != 0L && currentTime - t.lastTapTime <= 3000L) {
                    t.tapCount++
                } else {
                    t.lastTapTime = currentTime
                    t.tapCount = 1
                }
                // The check is for equality, so the popup opens on the seventh tap only; an eighth
                // tap inside the same window raises the count to 8 and opens nothing.
                if (t.tapCount == 7){
                    val layoutInflater =
                        t.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    t.popupView =
                        layoutInflater.inflate(R.layout.debug_build_pop_up, null)
                    // If inflation gives no view, the method returns before any popup or button
                    // fields are set.
                    if (t.popupView == null) return
                    // The popup is content-wide and takes the full height of its parent.
                    t.popup = PopupWindow(t.popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    val view = t.popupView!!
                    val current = view.findViewById<Button>(R.id.btnConfirm)
                    t.confirmButton = current
                    val toggle = view.findViewById<Button>(R.id.btnCancel)
                    t.cancelButton = toggle
                    val serverSelectorGroup = view.findViewById<RadioGroup>(R.id.rgServerSelector)
                    t.radioGroup = serverSelectorGroup
                    val activity = t.activity
                    // Servers are loaded only when the activity is a coroutine scope. Otherwise the
                    // popup still shows, but without that load.
                    if (activity is CoroutineScope) {
                        activity.launch { loadServers(t) }
                    }
                    // Both buttons share the controller and differ only in the
                    // ServerPopupClickListener kind, 0 for confirm and 1 for cancel, each wrapped
                    // to debounce repeated taps.
                    t.confirmButton?.setOnClickListener(DebouncedClickListener(ServerPopupClickListener(t, 0)))
                    t.cancelButton?.setOnClickListener(DebouncedClickListener(ServerPopupClickListener(t, 1)))
                    // A focusable popup receives key and touch input ahead of the activity
                    // underneath.
                    t.popup!!.isFocusable = true
                    // Centered over the controller's anchor view; showing needs that view to be
                    // attached to a window.
                    t.popup!!.showAtLocation(t.anchorView, Gravity.CENTER, 0, 0)
                    DimensionUtils.dimBehind(t.popup!!)
                }
            }
            24 -> {
                val t = target as DiscoverLocationView
                // Optional callback; nothing happens when it is not set.
                t.onLocationClick?.invoke()
            }
            25 -> {
                val t = target as ExpandableTextView
                // Each click flips the expanded state, so two clicks return the text to where it
                // started.
                t.toggleExpanded()
            }
            26 -> {
                val t = target as PaymentErrorDialog
                // The dialog is only dismissed if it has been created; otherwise the click does
                // nothing.
                if (t.dialog != null) {
                    t.dialog!!.dismiss()
                }
            }
            27 -> {
                val t = target as SearchAndFilterView
                // The view's state is updated first, with both flags false, and only then is the
                // listener given the filters box.
                t.updateState(false, false)
                val viewHiddenListener = t.viewHiddenListener
                if (viewHiddenListener != null) {
                    val filtersBox = t.filtersBox
                    viewHiddenListener.invoke(filtersBox)
                }
            }
            28 -> {
                val t = target as DefaultInAppMessageModalViewFactory
                // A tap outside the modal closes it when the manager is set up to dismiss so.
                if (BrazeInAppMessageManager.getInstance().doesClickOutsideModalViewDismissInAppMessageView) {
                    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
                }
            }
            else -> {
                val t = target as InAppMessageModalView
                // Any kind not matched above lands here and forwards the click to the modal's
                // clickable view, if it has one.
                t.messageClickableView?.performClick()
            }
        }
    }
}
