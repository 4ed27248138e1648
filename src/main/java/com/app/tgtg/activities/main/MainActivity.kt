/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into one content frame, an
 * alert banner above that bar, tooltips, and popups handed to showPopup by banner type. onCreate
 * inflates the binding, builds the navigator, picks the user or business menu, reads intent extras
 * and saved state, and opens the first destination. Every tab change then goes through
 * switchFragment, which records the tab in MainNavigator.defaultTab; onSaveInstanceState stores
 * that name for the next onCreate. Results from other activities and permission prompts are sent
 * to whichever fragment is current. Shared state includes bannerTimer (at most one scheduled
 * banner task), the alertBannerVisible flag used for bottom bar height, and the companion refresh
 * flags.
 */
package com.app.tgtg.activities.main

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.BannerHost
import app.banner.BannerState
import app.banner.BriefOrderPopupBanner
import app.banner.ClickActionHandler
import app.banner.ConditionalPopupBanner
import app.banner.FadeOutRunnable
import app.banner.HiddenViewStep
import app.banner.OrderBriefPopupStep
import app.banner.OverlayHideBanner
import app.banner.PickupBanner
import app.banner.PopupDismissStep
import banner.PopupQueue
import app.banner.SecondaryOverlayHideBanner
import app.banner.SimplePopupBanner
import banner.TooltipTouchListener
import app.banner.BindingClickListener
import app.banner.VoucherTooltipStep
import app.activity.base.InjectableActivity
import app.databinding.MainActivityBinding
import app.databinding.ManufacturerFeatureTooltipBinding
import app.browse.BrowseFragment
import app.browse.list.BrowseListFragment as FragmentBrowseList
import app.browse.listeners.BrowseMapFragment as FragmentBrowseMap
import app.browse.listeners.AnimatorEndListener as MapListAnimationAction
import callbacks.ActivityCallback
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.customview.BottomFadingScrollView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.brief.CancellingUserType
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.response.VoucherType
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import countdown.CountdownFormatter
import dialogactions.DialogButtonAction
import app.actions.DispatchLambda
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.PaymentErrorDialog
import app.checkout3.SnackbarHelper
import app.discover.DiscoverFragment
import app.ui.ViewUtils as Extensions
import app.favorites.FavoritesFragment
import app.base.BaseFragment
import helpers.ActivityHelper
import home.ActivityAction
import home.ActivityConsumer
import app.main.CheckResultJob
import app.main.ActionClickListener
import home.DelayedAction
import app.main.DialogDismissListener
import app.main.FetchStateJob
import app.main.BrazeCardClickListener
import app.main.MainNavigator
import app.main.MenuTarget
import home.NewItemsShownJob
import app.main.PickupIntervalBannerUpdater
import app.main.PushTokenSyncJob
import app.main.StartupJob
import app.main.SubmitListJob
import app.main.ToggleSyncJob
import home.TokenRegistrationJob
import app.main.VoucherDetailsController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import app.databinding.LayoutBinding
import listeners.HideAction
import logging.ErrorLogger as Logger
import app.manufacturers.ManufacturerFragment
import menu.ItemReselectedListener
import menu.ItemSelectedListener
import menu.NavigationListener
import app.mepage.MePageFragment
import app.webview.WebViewFragment as MyStoreFragment
import navigation.BottomBarHost
import navigation.DestinationNavigator
import app.order2.ChannelConfig
import app.adapters.TaskRunnable
import app.browse.browseListViewPager
import app.browse.filterList
import app.browse.locationView
import app.network.NoInternetError
import uistate.GenericError
import app.browse.model.SearchFilter
import settings.AppConfig
import app.order2.AppSettings2
import app.order2.UserSession
import app.ui.ViewUtils
import animation.MainAction as Actions
import animation.AnimatorCallbacks as AnimatorListener
import animation.TypefaceStyleSpan as CustomTypefaceSpan
import animation.DateFormatter as DateTimeUtils
import animation.Destination
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class MainActivity : InjectableActivity(14), BottomBarHost, DestinationNavigator, ItemSelectedListener,
    ItemReselectedListener, NavigationListener, CountdownFormatter, BannerHost, filter.BucketFilter {

    /**
     * Its userUpdateListener is set to a MenuTarget for the manufacturer menu item while that tab
     * is allowed, and set back to null in business mode. onCreate reaches this through
     * setBusinessMode, so it must be assigned before onCreate runs that far.
     */
    lateinit var userDataManager: UserSession
    /**
     * Assigned in onCreate right after the content view is set. The result, touch and permission
     * handlers all ask it for the current fragment, so they depend on onCreate having run first.
     */
    lateinit var navigator: MainNavigator
    /**
     * Set by onActivityReenter once it has refreshed the current fragment for a returning result.
     * onActivityResult then skips its own refresh for that same return, and it always clears this
     * flag afterwards, whether or not it skipped.
     */
    var refreshPending = false
    var fromWidget = false
    /**
     * Holds only the most recently scheduled alert banner task. The voucher and pickup branches of
     * showPopup, and hideAlertBanner, each dispose the previous task before replacing it or
     * clearing this field. As a result, an old countdown cannot keep updating a banner that has
     * since been replaced.
     */
    var bannerTimer: Disposable? = null
    /**
     * Copies the user setting while the manufacturer tab is allowed, and is forced to false in
     * business mode. It drives the tab's visibility, the fallback to Discover, the delivery
     * analytics attribute, and the guideline position of the favourites tooltip.
     */
    var showManufacturerItems = false
    /**
     * Registered in onCreate, because androidx result launchers have to be registered before the
     * activity is started. Its callback ignores whether the permission was granted.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Nullable only until onCreate inflates it, which happens before any other member uses it. The
     * rest of the class therefore reads it with !!, and a call that arrives before onCreate would
     * throw.
     */
    var binding: MainActivityBinding? = null
    /**
     * Set by notification actions in onCreate. For the first pickup banner it decides between two
     * starts: pushed down by the banner height, or simply made opaque.
     */
    var fromNotification = false
    var deepLinkTab = 0
    /**
     * Filled asynchronously by the request made in onCreate, and only if that request succeeds.
     * While it is null, a five-star rating result does not open the in-app review flow.
     */
    var reviewInfo: ReviewInfo? = null
    val viewModel: MainActivityViewModel by viewModels()
    val popupQueue = PopupQueue(this)
    /**
     * Starts at false so that the !! read in getBottomBarHeight works before any banner has
     * appeared. Updates use postValue, which is asynchronous, so a read right after posting may
     * still see the old value; getBottomBarHeight's showAlert argument adds the banner height no
     * matter what this holds.
     */
    val alertBannerVisible = MutableLiveData<Boolean>().apply { value = false }
    /**
     * This flag and the next start true and are cleared after their first use. Only the first
     * voucher banner starts offset for its entrance. Only the first pickup banner gets the 1000 ms
     * delay and the initial translation or alpha.
     */
    var firstVoucherBanner = true
    var firstPickupBanner = true
    /**
     * Lazy, so the factory runs on first use, which is the review request in onCreate.
     */
    val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(this) }
    /**
     * Added to the back-press dispatcher in onCreate and removed in onDestroy.
     */
    val backPressedCallback = v_2(14, this)

    /**
     * Static, so these values outlive any single activity instance. needsRefresh is set by the
     * result handlers whenever they refresh a fragment. shouldReloadOnResume is consumed by
     * onResume, but only when the overlay view is not showing.
     */
    companion object {
        @JvmField
        var needsRefresh = false

        @JvmField
        var shouldReloadOnResume = false
    }

    /**
     * Builds the UI for one banner by checking its runtime type against each class in turn; a type
     * that matches none of them does nothing. Dialog branches store the shown popup back on the
     * banner object. Tooltip branches write show timestamps to preferences, which the matching
     * offer methods read for throttling. The alert banner branches share bannerTimer.
     */
    override fun showPopup(popup: BannerState) {
        if (popup is BriefOrderPopupBanner) {
            val onNegativeClicked = DispatchLambda(this, 19, popup)
            val onDismiss = ActivityAction(this, 1)
            val briefOrder = popup.briefOrder
            val timeInterval = briefOrder.timeInterval
            // Without a pickup interval, no dialog is shown and popup.popup stays unset.
            if (timeInterval != null) {
                // Day label example: a start time today gives the lowercased "today" label,
                // tomorrow gives the lowercased "tomorrow" label, and any later date gives the
                // formatted pickup interval.
                val day: String = if (DateTimeUtils.isToday(timeInterval.intervalStart)) {
                    getString(R.string.generic_collection_time_label_today).lowercase(Locale.ROOT)
                } else if (DateTimeUtils.isTomorrow(timeInterval.intervalStart)) {
                    getString(R.string.generic_collection_time_label_tomorrow).lowercase(Locale.ROOT)
                } else {
                    DateTimeUtils.formatPickupInterval(this, timeInterval, null, false)
                }
                val timeRange: String = DateTimeUtils.formatPickupTime(this, timeInterval)
                val itemName: String? = briefOrder.briefItemInfo?.itemName
                val template = getString(R.string.collection_changed_popup_body_time)
                // The template receives the item name, the time range and the day label, in that
                // order. A missing item name is passed through as null.
                val description = String.format(template, itemName, timeRange, day)
                val builder = ConfirmPopupBuilder(this)
                builder.setTitleRes(R.string.collection_changed_popup_title_time_single)
                builder.description = description
                builder.setPositiveTextRes(R.string.collection_changed_primary_action_yes)
                // In this dialog the wrapped dispatch goes on the negative button and the positive
                // button only dismisses. The multi-order dialog below does the opposite.
                builder.onNegativeClick = DialogButtonAction(20, onNegativeClicked)
                builder.setNegativeTextRes(R.string.collection_changed_secondary_action_cancel)
                builder.onPositiveClick = onDismiss
                builder.focusable = true
                builder.cancelable = true
                popup.popup = builder.show()
            }
        } else if (popup is SimplePopupBanner) {
            val onPositiveClicked = ActivityAction(this, 2)
            val onDismiss = ActivityAction(this, 3)
            val builder = ConfirmPopupBuilder(this)
            builder.setTitleRes(R.string.collection_changed_popup_title_time_multi)
            builder.setDescriptionRes(R.string.collection_changed_popup_body_multi_time)
            builder.setPositiveTextRes(R.string.collection_changed_primary_action_go_to_reservations)
            builder.onPositiveClick = DialogButtonAction(21, onPositiveClicked)
            builder.setNegativeTextRes(R.string.collection_changed_secondary_action_not_now)
            builder.onNegativeClick = onDismiss
            builder.cancelable = true
            builder.focusable = true
            popup.popup = builder.show()
        } else if (popup is OrderBriefPopupStep) {
            val onPositiveClicked = DispatchLambda(popup, 21, this)
            val onDismiss = ActivityAction(this, 6)
            val briefOrder = popup.briefOrder
            // The step carries its own activity and callbacks, and draws the dialog itself through
            // showConfirmationPopup. An order with no state shows nothing.
            if (briefOrder.orderState != null) {
                popup.activity = this
                popup.onPositive = onPositiveClicked
                popup.onNegative = onDismiss
                if (briefOrder.orderState == OrderState.REFUNDED) {
                    val context: Context? = popup.activity
                    if (context != null) {
                        val title = context.getString(R.string.collection_changed_popup_title_refunded)
                        // Refund message by payment state: RESERVATION_LIFTED and MONEY_RETURNED
                        // insert the expected bank processing days, and VOUCHER_REINSTATED has no
                        // number. Any other state, including missing refund info, returns from
                        // showPopup without showing anything, so the !! reads only run when the
                        // info exists.
                        val message: String = when (briefOrder.briefRefundOrCancelInfo?.briefPaymentState) {
                            BriefPaymentState.RESERVATION_LIFTED -> String.format(
                                context.getString(R.string.collection_changed_popup_msg_refunded_reservation_lifted),
                                briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                            )
                            BriefPaymentState.MONEY_RETURNED -> String.format(
                                context.getString(R.string.collection_changed_popup_msg_refunded_money_refunded),
                                briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                            )
                            BriefPaymentState.VOUCHER_REINSTATED ->
                                context.getString(R.string.collection_changed_popup_msg_refunded_voucher_reinstated)
                            else -> return
                        }
                        popup.showConfirmationPopup(title, message)
                    }
                } else if (briefOrder.orderState == OrderState.CANCELLED) {
                    // A cancellation is shown only when the cancelling user type is known. Store
                    // cancellations put the store display name into the title; every other type
                    // uses a generic title.
                    if (briefOrder.briefRefundOrCancelInfo?.cancellingUserType != null) {
                        when (briefOrder.briefRefundOrCancelInfo!!.cancellingUserType) {
                            CancellingUserType.STORE -> {
                                val context: Context? = popup.activity
                                if (context != null) {
                                    val titleTemplate =
                                        context.getString(R.string.collection_changed_popup_title_cancellation_store)
                                    val title = String.format(titleTemplate, briefOrder.briefStoreInfo?.storeDisplayName)
                                    val message: String
                                    // Order of checks: a charity order always gets the donation
                                    // message, whatever its payment state. Otherwise the payment
                                    // state picks the message, and an unmatched state returns
                                    // without a popup.
                                    if (briefOrder.orderType == OrderType.CHARITY) {
                                        message =
                                            context.getString(R.string.collection_changed_popup_msg_store_cancelled_donation)
                                    } else if (briefOrder.briefRefundOrCancelInfo?.briefPaymentState == BriefPaymentState.RESERVATION_LIFTED) {
                                        message = String.format(
                                            context.getString(R.string.collection_changed_popup_msg_store_cancelled_reservation_lifted),
                                            briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                    } else if (briefOrder.briefRefundOrCancelInfo?.briefPaymentState == BriefPaymentState.MONEY_RETURNED) {
                                        message = String.format(
                                            context.getString(R.string.collection_changed_popup_msg_store_cancelled_money_refunded),
                                            briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                    } else if (briefOrder.briefRefundOrCancelInfo?.briefPaymentState != BriefPaymentState.VOUCHER_REINSTATED) {
                                        return
                                    } else {
                                        message =
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_voucher_reinstated)
                                    }
                                    popup.showConfirmationPopup(title, message)
                                }
                            }
                            else -> {
                                val context: Context? = popup.activity
                                if (context != null) {
                                    val title =
                                        context.getString(R.string.collection_changed_popup_title_cancellation)
                                    // Same payment-state choice as in the refund case, with
                                    // cancellation texts. Here the voucher text is also formatted
                                    // with the processing days.
                                    val message: String = when (briefOrder.briefRefundOrCancelInfo?.briefPaymentState) {
                                        BriefPaymentState.RESERVATION_LIFTED -> String.format(
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_reservation_lifted),
                                            briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                        BriefPaymentState.MONEY_RETURNED -> String.format(
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_money_refunded),
                                            briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                        BriefPaymentState.VOUCHER_REINSTATED -> String.format(
                                            context.getString(R.string.collection_changed_popup_msg_cancelled_voucher_reinstated),
                                            briefOrder.briefRefundOrCancelInfo!!.expectedBankProcessingDays
                                        )
                                        else -> return
                                    }
                                    popup.showConfirmationPopup(title, message)
                                }
                            }
                        }
                    }
                }
            }
        } else if (popup is PopupDismissStep) {
            // Same dialog shape as the multi-order time change, but the result is stored in
            // popupWindow instead of popup.
            val onPositiveClicked = ActivityAction(this, 7)
            val onDismiss = ActivityAction(this, 8)
            val builder = ConfirmPopupBuilder(this)
            builder.setTitleRes(R.string.collection_changed_popup_title_state_multi)
            builder.setDescriptionRes(R.string.collection_changed_popup_body_multi_state)
            builder.setPositiveTextRes(R.string.collection_changed_primary_action_go_to_reservations)
            builder.onPositiveClick = DialogButtonAction(22, onPositiveClicked)
            builder.setNegativeTextRes(R.string.collection_changed_secondary_action_not_now)
            builder.onNegativeClick = onDismiss
            builder.cancelable = true
            builder.focusable = true
            popup.popupWindow = builder.show()
        } else if (popup is VoucherTooltipStep) {
            // Marks the alert banner visible and cancels any running banner task before taking
            // over the shared banner view.
            alertBannerVisible.postValue(true)
            val timer = bannerTimer
            if (timer != null) {
                timer.dispose()
                bannerTimer = null
            }
            val context: Context = baseContext
            val mainBinding = binding!!
            val animateIn = firstVoucherBanner
            val controller = VoucherDetailsController(this)
            val vouchers: List<Voucher> = popup.voucherDetailsList
            // Reads vouchers[0], so this step needs a non-empty list; queueVoucherPopup only
            // queues it when the list is non-empty. User-referral vouchers produce [days, hours]
            // until validToUtc, and every other voucher type produces an empty list, which selects
            // the generic title.
            val userReferralData: List<Int> = if (vouchers[0].type == VoucherType.USER_REFERRAL) {
                val days = DateTimeUtils.daysUntil(DateTimeUtils.parseTime(vouchers[0].validToUtc)).toInt()
                val hours = DateTimeUtils.hoursUntil(DateTimeUtils.parseTime(vouchers[0].validToUtc)).toInt()
                mutableListOf(days, hours)
            } else {
                ArrayList()
            }
            val alertBanner: AlertBanner = mainBinding.alertBanner
            // The dismiss handler and both click listeners are bound to this step and this binding
            // each time the branch runs.
            Extensions.setOnDismiss(alertBanner, ClickActionHandler(controller, 0, popup))
            val voucherPopup = mainBinding.includedBinding
            (voucherPopup.topLeftCorner as ConstraintLayout).setOnClickListener(BindingClickListener(popup, mainBinding, 0))
            (voucherPopup.bottomRightCorner as ImageView).setOnClickListener(BindingClickListener(popup, mainBinding, 1))
            val bannerBinding = alertBanner.binding
            bannerBinding.title.visibility = View.VISIBLE
            bannerBinding.subtitle.visibility = View.GONE
            bannerBinding.action.visibility = View.GONE
            val text: String
            // Title examples: no referral data gives the generic title. Days = 3 gives the
            // plural-days text, days = 1 the singular. Days = 0 with hours = 5 gives plural hours,
            // hours = 1 singular hours, and 0 of both leaves the title empty.
            if (userReferralData.isEmpty()) {
                text = context.getString(R.string.active_voucher_banner_title)
            } else {
                val days = userReferralData[0]
                if (days > 1) {
                    text = String.format(context.getString(R.string.user_referral_voucher_banner_header_days), days)
                } else if (days == 1) {
                    text = String.format(context.getString(R.string.user_referral_voucher_banner_header_day), days)
                } else {
                    val hours = userReferralData[1]
                    if (hours > 1) {
                        text = String.format(context.getString(R.string.user_referral_voucher_banner_header_hours), hours)
                    } else if (hours == 1) {
                        text = String.format(context.getString(R.string.user_referral_voucher_banner_header_hour), hours)
                    } else {
                        text = ""
                    }
                }
            }
            bannerBinding.title.text = text
            bannerBinding.icon.setImageResource(R.drawable.ic_voucher_circle)
            alertBanner.visibility = View.VISIBLE
            (voucherPopup.bottomEdge as TextView).setText(R.string.active_voucher_popup_title)
            (voucherPopup.leftEdge as TextView).setText(R.string.active_voucher_popup_description)
            // animateIn was read before firstVoucherBanner is cleared below, so only the first
            // voucher banner in this activity gets these starting offsets.
            if (animateIn) {
                // Start off screen so the banner can slide in
                alertBanner.translationY = 2.1311653E9f
                // Shifts both included views up by 32 dp, converted to pixels for the current
                // density.
                val offset = ViewUtils.dpToPx(-32).toFloat()
                (voucherPopup.bottomRightSize as BottomFadingScrollView).translationY = offset
                (voucherPopup.topRightSize as ImageView).translationY = offset
            }
            // Runs TaskRunnable on the main thread one second later, passing it the binding and
            // this step.
            AndroidSchedulers.mainThread().scheduleDirect(TaskRunnable(mainBinding, 21, popup), 1000L, TimeUnit.MILLISECONDS)
            if (firstVoucherBanner) {
                firstVoucherBanner = false
            }
        } else if (popup is HiddenViewStep) {
            // Each show increments the stored tooltip count (for example, 2 becomes 3) and records
            // the current time. Both are stored under keys prefixed with the current user key.
            val mainBinding = binding!!
            val onDismiss = ActivityAction(this, 4)
            val onClick = ActivityAction(this, 5)
            val tooltip = ManufacturerFeatureTooltipBinding.inflate(layoutInflater)
            val count = AppSettings2.getManufacturerTooltipCount() + 1
            AppSettings2.prefs().edit().putInt(AppSettings2.userKey() + "_manufacturerToolTipShownCount", count).apply()
            val currentTimeMillis = System.currentTimeMillis()
            AppSettings2.prefs().edit().putLong(AppSettings2.userKey() + "_manufacturerToolTipShownMillis", currentTimeMillis).apply()
            val container = mainBinding.tooltipContainer
            // Removing the old views first keeps repeated shows from stacking tooltips in the
            // container.
            container.removeAllViews()
            container.addView(tooltip.root)
            container.visibility = View.VISIBLE
            // The container and the close button both run the dismiss action; the action button
            // runs the click action.
            container.setOnClickListener(app.banner.ActionClickListener(0, onDismiss))
            tooltip.closeButton.setOnClickListener(app.banner.ActionClickListener(1, onDismiss))
            tooltip.actionButton.setOnClickListener(app.banner.ActionClickListener(2, onClick))
        } else if (popup is OverlayHideBanner) {
            // Shown only while Discover is the current fragment; otherwise the banner is dropped
            // without any effect.
            if (navigator.getCurrentFragment() is DiscoverFragment) {
                val wideLayout = showManufacturerItems
                val mainBinding = binding!!
                val tooltip = mainBinding.tooltip
                (tooltip.h as Guideline).setGuidelinePercent(if (wideLayout) 0.695f else 0.625f)
                (tooltip.d as TextView).setText(R.string.favorites_for_sale_tooltip)
                tooltip.j().setOnTouchListener(TooltipTouchListener(true, 0))
                val layout = tooltip.j()
                // Starts transparent and 20 px higher, then slides into place and fades in over
                // 400 ms. When that ends, FadeOutRunnable receives the same duration.
                layout.alpha = 0.0f
                layout.translationY = -20.0f
                layout.visibility = View.VISIBLE
                val animator = layout.animate()
                animator.setDuration(400L)
                animator.alpha(1.0f)
                animator.translationY(0.0f)
                animator.setStartDelay(0L)
                animator.withEndAction(FadeOutRunnable(layout, 400L))
                animator.start()
                val currentTimeMillis = System.currentTimeMillis()
                val editor = AppSettings2.usersettings.edit()
                // Loads currentUserId from the main settings on first use. If it is still null,
                // Kotlin string concatenation puts "null" in the key.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                // updateFavoritesIcon reads this timestamp to allow the favourites tooltip at most
                // once every 7 days.
                editor.putLong(AppSettings2.currentUserId + "_favoritesForSaleOverlayShown", currentTimeMillis).apply()
            }
        } else if (popup is SecondaryOverlayHideBanner) {
            if (navigator.getCurrentFragment() is DiscoverFragment) {
                val mainBinding = binding!!
                val newItems: List<String>? = viewModel.userRepository.settings().newManufacturerItemsForUser
                // A missing list counts as 1, which selects the singular "parcel added" text.
                val count = newItems?.size ?: 1
                val currentTimeMillis = System.currentTimeMillis()
                val editor = AppSettings2.usersettings.edit()
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                // maybeShowManufacturerTooltip reads this timestamp to offer this tooltip at most
                // once a day.
                editor.putLong(AppSettings2.currentUserId + "_mnuNewItemsShownMillis", currentTimeMillis).apply()
                val tooltip = mainBinding.tooltip
                val background = (tooltip.c as View).background
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that share the same drawable resource.
                val drawable = (background as LayerDrawable).mutate()
                val root = mainBinding.root
                DrawableCompat.setTint(drawable, ContextCompat.getColor(root.context, R.color.primary_20))
                (tooltip.h as Guideline).setGuidelinePercent(0.5f)
                (tooltip.d as TextView).text = if (count == 1) {
                    root.context.getString(R.string.mnu_main_timed_tooltip_parcel_added)
                } else {
                    root.context.getString(R.string.mnu_main_timed_tooltip_parcels_added)
                }
                // 180 dp wide; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height.
                val layoutParams = ConstraintLayout.LayoutParams(ViewUtils.dpToPx(180), -2)
                (tooltip.d as TextView).layoutParams = layoutParams
                val background1 = (tooltip.e as ConstraintLayout).background as Drawable
                DrawableCompat.setTint(background1.mutate(), ContextCompat.getColor(root.context, R.color.primary_20))
                (tooltip.d as TextView).setTextColor(ContextCompat.getColor(root.context, R.color.neutral_10))
                tooltip.j().setOnTouchListener(TooltipTouchListener(false, 1))
                val layout = tooltip.j()
                layout.alpha = 0.0f
                layout.translationY = -20.0f
                layout.visibility = View.VISIBLE
                val animator = layout.animate()
                // Same entrance as the favourites tooltip, but 600 ms long.
                animator.setDuration(600L)
                animator.alpha(1.0f)
                animator.translationY(0.0f)
                animator.setStartDelay(0L)
                animator.withEndAction(FadeOutRunnable(layout, 600L))
                animator.start()
                val model = viewModel
                val userRepository = model.userRepository
                val shownItems: List<String>? = userRepository.settings().newManufacturerItemsForUser
                // The list is cleared in settings before the job starts, and the job gets the
                // captured copy. A later call therefore finds nothing new and skips the job.
                if (!(shownItems == null || shownItems.isEmpty())) {
                    userRepository.settings().newManufacturerItemsForUser = null
                    model.viewModelScope.launch(block = NewItemsShownJob(model, shownItems))
                }
            }
        } else if (popup is ConditionalPopupBanner) {
            val onVerifySuccess = DispatchLambda(popup, 20, this)
            // A dismissible banner gets the normal verify-email texts and button. A
            // non-dismissible one gets the error texts and the system OK label. Both use the same
            // positive action.
            val dismissible = popup.isDismissible
            val title = if (dismissible) R.string.verify_email_title else R.string.verify_email_title_error
            val description = if (dismissible) R.string.verify_email_description else R.string.verify_email_description_error
            val action = if (dismissible) R.string.verify_email_btn_positive else android.R.string.ok
            val builder = ConfirmPopupBuilder(this)
            builder.setTitleRes(title)
            builder.setDescriptionRes(description)
            builder.setPositiveTextRes(action)
            builder.onPositiveClick = onVerifySuccess
            popup.popup = builder.show()
        } else if (popup is PickupBanner) {
            val orders: List<Order> = popup.receiptsReadyForPickup
            // An empty receipt list shows nothing and leaves the current banner state untouched.
            if (!orders.isEmpty()) {
                val order = orders[0]
                alertBannerVisible.postValue(true)
                binding!!.alertBanner.visibility = View.VISIBLE
                val timer = bannerTimer
                if (timer != null) {
                    timer.dispose()
                    bannerTimer = null
                }
                val delay: Int
                // The first pickup banner waits 1000 ms. It starts shifted down by the banner
                // height when opened from a notification, and fully opaque otherwise. Every later
                // banner binds with no delay.
                if (firstPickupBanner) {
                    firstPickupBanner = false
                    val dimension = resources.getDimension(R.dimen.alert_banner_height)
                    if (fromNotification) {
                        binding!!.alertBanner.translationY = dimension
                    } else {
                        binding!!.alertBanner.alpha = 1.0f
                    }
                    delay = 1000
                } else {
                    delay = 0
                }
                if (orders.size == 1) {
                    // A single order needs both interval ends; the !! reads throw if either is
                    // missing.
                    val startMillis = DateTimeUtils.parseTime(order.pickupInterval?.intervalStart!!)
                    val endMillis = DateTimeUtils.parseTime(order.pickupInterval!!.intervalEnd!!)
                    // The countdown starts ticking half an hour before pickup
                    val secondsUntilCountdown = TimeUnit.MILLISECONDS.toSeconds(startMillis - DateTimeUtils.nowMillis()) -
                        TimeUnit.MINUTES.toSeconds(30L)
                    popup.bindOrders(binding!!, delay, ActivityCallback(this, 18, order))
                    val task = AndroidSchedulers.mainThread().schedulePeriodicallyDirect(
                        PickupIntervalBannerUpdater(startMillis, endMillis, this, order),
                        secondsUntilCountdown,
                        1L,
                        TimeUnit.SECONDS
                    )
                    bannerTimer = task
                    addDisposable(task)
                } else {
                    // With several orders, no per-second countdown runs. A single task fires 10
                    // minutes after the first order's interval end; for example, an end 20 minutes
                    // from now gives 1,800,000 ms.
                    popup.bindOrders(binding!!, delay, ActivityConsumer(this, 5))
                    val endMillis = DateTimeUtils.parseTime(order.pickupInterval?.intervalEnd!!)
                    val buffer = TimeUnit.MINUTES.toMillis(10L)
                    val task = AndroidSchedulers.mainThread().scheduleDirect(
                        DelayedAction(this, 2),
                        endMillis - DateTimeUtils.nowMillis() + buffer,
                        TimeUnit.MILLISECONDS
                    )
                    // Each branch also registers the task with addDisposable, besides keeping it
                    // in bannerTimer.
                    bannerTimer = task
                    addDisposable(task)
                }
            }
        }
    }

    /**
     * Example: a 168 px navigation height plus a 144 px banner height gives 312 when the banner is
     * visible or showAlert is true, and 168 otherwise. The sum is truncated to Int.
     */
    override fun getBottomBarHeight(showAlert: Boolean): Int {
        val dimension = resources.getDimension(R.dimen.bottom_nav_view_height)
        val visible = alertBannerVisible.value!!
        return (if (visible || showAlert) {
            dimension + resources.getDimension(R.dimen.alert_banner_height)
        } else {
            dimension
        }).toInt()
    }

    /**
     * Chooses a countdown text from the resource ids it is given, where remaining is in seconds.
     * The 30-minute test is strict: 1800 s falls through to the minutes text as "30".
     */
    override fun formatPickupCountdown(
        remaining: Long,
        startTime: String,
        worksInaHalfHour: Int,
        worksInLessThanAnHour: Int,
        worksInoneDay: Int,
        worksInLessThanAMinute: Int,
        worksInAnyCase: Int
    ): String {
        val result: String
        // More than 30 minutes away: today or tomorrow use the time-only resources, and later
        // dates use the date-and-time resource. If that resource id is -1, the result is an empty
        // string.
        if (remaining > TimeUnit.MINUTES.toSeconds(30L)) {
            if (DateTimeUtils.isToday(startTime)) {
                result = resources.getString(worksInaHalfHour, DateTimeUtils.formatTime(this, startTime))
            } else if (DateTimeUtils.isTomorrow(startTime)) {
                result = resources.getString(worksInLessThanAnHour, DateTimeUtils.formatTime(this, startTime))
            } else if (worksInoneDay != -1) {
                result = resources.getString(
                    worksInoneDay,
                    DateTimeUtils.formatDate(this, startTime),
                    DateTimeUtils.formatTime(this, startTime)
                )
            } else {
                result = ""
            }
        } else {
            // 60 s or less uses the under-a-minute text. For example, 600 s gives the minutes text
            // with "10", and TimeUnit truncates, so 119 s gives "1".
            if (remaining <= 60L) {
                result = resources.getString(worksInLessThanAMinute)
            } else {
                result = resources.getString(worksInAnyCase, TimeUnit.SECONDS.toMinutes(remaining).toString())
            }
        }
        return result
    }

    override fun navigateToDestination(destination: Destination, source: String?): BaseFragment {
        // Replaces the placeholder location name with "Your location" once location permission is
        // held, before any destination is opened.
        if (AppSettings2.getLocationName() == "No selected location" && viewModel.locationSettingsChecker.locationClient.hasLocationPermission()) {
            AppSettings2.setLocationName("Your location")
        }
        // A null source keeps the deep link already stored in the view model.
        if (source != null) {
            viewModel.deepLink = source
        }
        var itemId = R.id.item_discover
        val fragment: BaseFragment
        // Maps by enum ordinal. The menu item starts as Discover, and each case sets its own item
        // id and fragment. Ordinal 7, and any ordinal above 8, fall to the last case.
        when (destination.ordinal) {
            0 -> {
                fragment = MyStoreFragment.newInstance(viewModel.userRepository.settings().myStoreUrl)
                itemId = R.id.item_my_store
            }
            1 -> fragment = DiscoverFragment()
            2, 3, 4 -> {
                // The browse variants open a fixed tab, plain browse opens the stored one
                val ordinal = destination.ordinal
                // Example: ordinal 3 opens page 0, ordinal 4 opens page 1, and ordinal 2 opens the
                // start page saved in settings.
                val startPage = if (ordinal != 3) (if (ordinal != 4) AppSettings2.getStartPage() else 1) else 0
                val browseFragment = BrowseFragment()
                val bundle = Bundle()
                bundle.putInt("STARTPAGE", startPage)
                browseFragment.arguments = bundle
                itemId = R.id.item_browse
                fragment = browseFragment
            }
            5 -> {
                fragment = FavoritesFragment()
                itemId = R.id.item_favourites
            }
            6 -> {
                fragment = MePageFragment()
                itemId = R.id.item_more
            }
            8 -> {
                fragment = ManufacturerFragment()
                itemId = R.id.item_manufacturer
            }
            else -> {
                // Business mode comes from the "isBusinessMode" preference, defaulting to the
                // user's business flag. The same check appears in onItemSelected, onCreate and
                // onResume.
                if (AppSettings2.settings.getBoolean("isBusinessMode", UserSession.instance.getUserData().isBusiness())) {
                    fragment = MyStoreFragment.newInstance(viewModel.userRepository.settings().myStoreUrl)
                    itemId = R.id.item_my_store
                } else {
                    fragment = DiscoverFragment()
                }
            }
        }
        // The fragment is switched and also returned, so callers can work with the instance that
        // was shown.
        switchFragment(fragment, itemId)
        return fragment
    }

    /**
     * Marks the banner hidden, cancels its scheduled task, and stops any running animation before
     * starting the exit animation.
     */
    override fun hideAlertBanner() {
        alertBannerVisible.postValue(false)
        val timer = bannerTimer
        if (timer != null) {
            timer.dispose()
            bannerTimer = null
        }
        binding!!.alertBanner.clearAnimation()
        // Fades out while sliding down by the banner's own height, over 500 ms with acceleration.
        // HideAction runs when the animation ends.
        val animator = binding!!.alertBanner.animate().alpha(0.0f)
        animator.translationY(binding!!.alertBanner.height.toFloat())
            .setDuration(500L)
            .setInterpolator(AccelerateInterpolator())
            .setListener(AnimatorListener(onEnd = HideAction(1, this)))
            .start()
    }

    fun setBusinessMode(isBusinessMode: Boolean) {
        // Clearing and re-inflating the menu loses the selection, so the selected id is saved
        // first and set again afterwards. In onCreate, the selection listeners are attached only
        // after this call.
        val selectedItemId = binding!!.bottomNavigationBar.selectedItemId
        binding!!.bottomNavigationBar.menu.clear()
        if (isBusinessMode) {
            binding!!.bottomNavigationBar.inflateMenu(R.menu.bottom_navigation_mystore)
            // The business menu always hides the manufacturer tab. The user menu removes the icon
            // tint and asks the user setting whether to show it.
            updateManufacturerTab(false)
        } else {
            binding!!.bottomNavigationBar.inflateMenu(R.menu.bottom_navigation)
            binding!!.bottomNavigationBar.itemIconTintList = null
            updateManufacturerTab(true)
        }
        binding!!.bottomNavigationBar.selectedItemId = selectedItemId
        // In business mode, a visible alert banner is taken down.
        if (isBusinessMode && alertBannerVisible.value == true) {
            hideAlertBanner()
        }
    }

    fun fallbackFromManufacturer() {
        // Does nothing while the fragment manager has no fragments. Otherwise, it leaves the
        // manufacturer screen for Discover once that tab is no longer allowed.
        if (!supportFragmentManager.fragments.isEmpty()) {
            if (navigator.getCurrentFragment() is ManufacturerFragment && !showManufacturerItems) {
                navigateToDestination(Destination.DISCOVER, null)
            }
        }
    }

    fun queueVoucherPopup(vouchers: List<Voucher>) {
        if (Extensions.isNotNullOrEmpty(vouchers)) {
            popupQueue.add(VoucherTooltipStep(vouchers))
        }
        // The "end voucher" release runs even when there was nothing to add, together with the
        // current business mode.
        popupQueue.release("end voucher", viewModel.isBusinessMode())
    }

    override fun updateManufacturerTab(show: Boolean) {
        if (show) {
            // Reads the setting again each time the tab is shown. The delivery icon is only
            // updated when the tab is visible.
            showManufacturerItems = viewModel.userRepository.settings().showManufacturerItems
            val item = binding!!.bottomNavigationBar.menu.findItem(R.id.item_manufacturer)
            item.isVisible = showManufacturerItems
            if (showManufacturerItems) {
                updateDeliveryIcon()
            }
            userDataManager.userUpdateListener = MenuTarget(this, item)
        } else {
            showManufacturerItems = false
            userDataManager.userUpdateListener = null
        }
        // Both branches then check whether the open screen has to leave the manufacturer tab, and
        // both report the delivery attribute to analytics.
        fallbackFromManufacturer()
        sendDeliveryAttribute()
    }

    override fun updateFavoritesIcon(show: Boolean) {
        val item = binding!!.bottomNavigationBar.menu.findItem(R.id.item_favourites)
        // A true flag selects the dotted favourites icon. Only that case can also offer the
        // favourites tooltip.
        val drawable: Drawable? = if (show) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_favorites_dot, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_favorites, null)
        }
        item.icon = drawable
        val currentTimeMillis = System.currentTimeMillis()
        if (show) {
            val userSettings = AppSettings2.usersettings
            if (AppSettings2.currentUserId == null) {
                AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
            }
            // The missing timestamp defaults to 0, so the first check passes. After that, the
            // tooltip is offered only once more than 7 days have passed since it was last shown,
            // and only on Discover.
            if (currentTimeMillis - userSettings.getLong(AppSettings2.currentUserId + "_favoritesForSaleOverlayShown", 0L) >
                TimeUnit.DAYS.toMillis(7L)
            ) {
                if (navigator.getCurrentFragment() is DiscoverFragment) {
                    val banner = OverlayHideBanner()
                    val isBusinessMode = viewModel.isBusinessMode()
                    popupQueue.offer(banner, isBusinessMode)
                }
            }
        }
    }

    /**
     * Handles both the navigation view's items (developer test actions) and the bottom bar tabs.
     * Every item, including the test actions, ends by dismissing queued popups and hiding the
     * tooltip container.
     */
    override fun onItemSelected(item: MenuItem) {
        when (item.itemId) {
            R.id.clearEmailSeen -> {
                AppSettings2.setClearEmailSeen(false)
                showToast("Email re-opt-in has been reset")
            }
            R.id.clearPushSeen -> {
                AppSettings2.setClearPushSeen(false)
                showToast("Push re-opt-in has been reset")
            }
            R.id.clearTimestampOptIn -> {
                val currentTimeMillis = System.currentTimeMillis()
                val unit = TimeUnit.DAYS
                // Puts both the opt-in and the reminder timestamps 4 days in the past.
                AppSettings2.setOptInTimestamp(currentTimeMillis - unit.toMillis(4L))
                AppSettings2.setOptInReminderTimestamp(System.currentTimeMillis() - unit.toMillis(4L))
                showToast("Timestamp cleared")
            }
            R.id.highLatency -> {
                // The latency grows by 500 on each tap; for example, two taps from 0 give 1000.
                // normalLatency sets it back to 0.
                ChannelConfig.latency += 500
                val message = String.format("Set artificial network latency to %s second(s)", ChannelConfig.latency)
                showToast(message)
            }
            R.id.normalLatency -> {
                ChannelConfig.latency = 0
                showToast("Removed artificial network latency")
            }
            R.id.goToAutoRefundTest -> {
                // The test screens open from the navigator's activity with fixed sample extras.
                // Those extras decide which post-purchase animation is played.
                val activity = navigator.activity
                activity.startActivity(Intent(activity, AutoRefundActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            R.id.goToDonationSuccessAnimation -> {
                val activity = navigator.activity
                val intent = Intent(activity, PostPurchaseActivity::class.java)
                intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
                intent.putExtra("SHARING_URL", "www.google.com")
                intent.putExtra("STORE_NAME", "Test Store")
                intent.putExtra("QUANTITY", 1)
                intent.putExtra("IS_MANUFACTURE", false)
                intent.putExtra("IS_CHARITY", false)
                intent.putExtra("IS_DONATION", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToMessageActivity -> {
                val activity: Context = navigator.activity
                val intent = Intent(activity, ServerMessageActivity::class.java)
                intent.putExtra("MESSAGE_URL", "https://google.com/")
                intent.putExtra("BLOCK_APP", AppConfig.debugMessage.blockApp)
                activity.startActivity(intent)
            }
            R.id.goToMnuSuccessAnimation -> {
                val activity = navigator.activity
                val intent = Intent(activity, PostPurchaseActivity::class.java)
                intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
                intent.putExtra("SHARING_URL", "www.google.com")
                intent.putExtra("STORE_NAME", "Test Store")
                intent.putExtra("QUANTITY", 1)
                intent.putExtra("IS_MANUFACTURE", true)
                intent.putExtra("IS_CHARITY", false)
                intent.putExtra("IS_DONATION", false)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            R.id.goToNewSuccessAnimation -> {
                val activity = navigator.activity
                val intent = Intent(activity, PostPurchaseActivity::class.java)
                intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
                intent.putExtra("SHARING_URL", "www.google.com")
                intent.putExtra("STORE_NAME", "Test Store")
                intent.putExtra("QUANTITY", 1)
                intent.putExtra("IS_MANUFACTURE", false)
                intent.putExtra("IS_CHARITY", false)
                intent.putExtra("IS_DONATION", false)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            // Shows the payment error dialog with the declined-payment drawable, title and message
            // passed in as arguments.
            R.id.goToPurchaseFailed -> {
                val bundle = Bundle()
                bundle.putInt("drawable", R.drawable.carrot_exclamation_mark_1)
                bundle.putInt("title", R.string.payment_error_title_declined)
                bundle.putInt("message", R.string.payment_error_description_declined)
                val dialog = PaymentErrorDialog()
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "error_view")
            }
            R.id.item_browse -> {
                // A bottom bar tap on Browse always opens the start page saved in settings.
                val startPage = AppSettings2.getStartPage()
                val fragment = BrowseFragment()
                val bundle = Bundle()
                bundle.putInt("STARTPAGE", startPage)
                fragment.arguments = bundle
                switchFragment(fragment, R.id.item_browse)
            }
            R.id.item_discover -> switchFragment(DiscoverFragment(), R.id.item_discover)
            R.id.item_favourites -> switchFragment(FavoritesFragment(), R.id.item_favourites)
            R.id.item_manufacturer -> {
                // Tapping the tab records the navigation source on the view model before the
                // switch.
                viewModel.deepLink = "Navigation "
                switchFragment(ManufacturerFragment(), R.id.item_manufacturer)
            }
            R.id.item_more -> switchFragment(MePageFragment(), R.id.item_more)
            R.id.item_my_store -> {
                // Reuses a fragment already tagged "MY_STORE" if one exists, and creates a new one
                // from the stored URL only when none is found.
                var fragment = navigator.activity.supportFragmentManager.findFragmentByTag("MY_STORE") as BaseFragment?
                if (fragment == null) {
                    fragment = MyStoreFragment.newInstance(viewModel.userRepository.settings().myStoreUrl)
                }
                switchFragment(fragment, R.id.item_my_store)
            }
            else -> {
                // An unknown item id falls back to My Store in business mode and to Discover
                // otherwise.
                if (AppSettings2.settings.getBoolean("isBusinessMode", UserSession.instance.getUserData().isBusiness())) {
                    switchFragment(MyStoreFragment.newInstance(viewModel.userRepository.settings().myStoreUrl), R.id.item_my_store)
                } else {
                    switchFragment(DiscoverFragment(), R.id.item_discover)
                }
            }
        }
        popupQueue.dismissAll(binding!!)
        binding!!.tooltipContainer.visibility = View.GONE
    }

    fun sendDeliveryAttribute() {
        val model = viewModel
        // A one-entry map: delivery availability is taken from showManufacturerItems, and so
        // reflects the last updateManufacturerTab call.
        val attributes = mapOf(AnalyticsKey.DELIVERY_AVAILABLE to showManufacturerItems)
        model.eventTrackingManager.setUserAttributes(attributes)
    }

    fun maybeShowManufacturerTooltip() {
        // Offered only when the user has new manufacturer items, Discover is showing, and more
        // than 86,400,000 ms (24 hours) have passed since the stored show time. A missing time
        // reads as 0.
        if (Extensions.isNotNullOrEmpty(viewModel.userRepository.settings().newManufacturerItemsForUser)) {
            if (navigator.getCurrentFragment() is DiscoverFragment) {
                val currentTimeMillis = System.currentTimeMillis()
                val userSettings = AppSettings2.usersettings
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                if (currentTimeMillis - userSettings.getLong(AppSettings2.currentUserId + "_mnuNewItemsShownMillis", 0L) > 86400000L) {
                    val banner = SecondaryOverlayHideBanner()
                    val isBusinessMode = viewModel.isBusinessMode()
                    popupQueue.offer(banner, isBusinessMode)
                }
            }
        }
    }

    fun showUpdateSnackBar() {
        val action = getString(R.string.in_app_update_download_complete_action)
        val actionText = action.uppercase(Locale.ROOT)
        val onUpdateReady = ActivityCallback(this, 19, actionText)
        // Takes only the first install state event. That event and the uppercased action text go
        // to the callback, and the subscription is registered with addDisposable.
        val disposable = installStateEvents().take(1).subscribe { onUpdateReady(it) }
        addDisposable(disposable)
    }

    /** Opens the tab [tab]; [openedFrom] names what opened it (a bucket of the Discover tab). */
    fun selectTab(tab: Destination, openedFrom: String?) {
        // Also stores openedFrom as the deep link when it is non-null, and switches the fragment.
        navigateToDestination(tab, openedFrom)
    }

    /** The "added to favourites" bar, when a listed item became a favourite (BrowseListFragment). */
    fun showMessage() {
        binding!!.messageBar.show()
    }

    fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun updateDeliveryIcon() {
        // The dotted delivery icon is used while manufacturer supply is available, and the plain
        // one otherwise.
        val item = binding!!.bottomNavigationBar.menu.findItem(R.id.item_manufacturer)
        val drawable: Drawable? = if (viewModel.userRepository.settings().isManufacturerSupplyAvailable) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_delivery_dot, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_delivery, null)
        }
        item.icon = drawable
    }

    fun switchFragment(fragment: BaseFragment, menuItemId: Int) {
        val navigator = navigator
        // When leaving the manufacturer screen for Discover, Browse, Favorites or More, the
        // manufacturer fragment is told first, while it is still current.
        if (MainNavigator.defaultTab == Destination.MANUFACTURER &&
            (fragment.destination() == Destination.DISCOVER || fragment.destination() == Destination.BROWSE ||
                fragment.destination() == Destination.FAVORITES || fragment.destination() == Destination.MORE) &&
            navigator.getCurrentFragment() is ManufacturerFragment
        ) {
            (navigator.getCurrentFragment() as ManufacturerFragment).onNavigatedAway(true)
        }
        val transaction = navigator.activity.supportFragmentManager.beginTransaction()
        // When the tab being left is My Store, the new fragment is added on top instead of
        // replacing it, so the My Store fragment stays in the manager. Every fragment is tagged
        // with its destination name.
        if (MainNavigator.defaultTab == Destination.MY_STORE) {
            transaction.add(R.id.content_frame, fragment, fragment.destination().name)
        } else {
            transaction.replace(R.id.content_frame, fragment, fragment.destination().name)
        }
        // defaultTab is updated before the commit. onSaveInstanceState and the next switch both
        // read it as the current tab.
        MainNavigator.defaultTab = fragment.destination()
        transaction.commit()
        // The menu item may be missing from the current menu, for example the My Store item in the
        // user menu; the check then does nothing.
        val item = binding!!.bottomNavigationBar.menu.findItem(menuItemId)
        if (item != null) {
            item.isChecked = true
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only a Browse screen showing its map page is affected. Every event still reaches super
        // at the end, so normal touch handling continues.
        val current = navigator.getCurrentFragment()
        if (current is BrowseFragment && event != null) {
            val browseBinding = current.binding
            if (browseBinding != null) {
                val currentItem = (browseBinding.browseListViewPager as ViewPager2).currentItem
                if (current.viewPagerAdapter.getFragment(currentItem) is FragmentBrowseMap) {
                    val fragment = current.viewPagerAdapter.getFragment(currentItem)
                    val mapFragment = fragment as? FragmentBrowseMap
                    if (mapFragment != null) {
                        // On ACTION_DOWN, the overlay radius is updated. If the map shows a
                        // generic or no-internet error, the fragment switches to its location
                        // layout.
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            val overlay: BrowseMapOverlay? = mapFragment.browseOverlay
                            overlay?.updateRadius()
                            if (mapFragment.isErrorVisible) {
                                val errorState = mapFragment.error
                                if (errorState != null &&
                                    (errorState == GenericError || mapFragment.error == NoInternetError)
                                ) {
                                    mapFragment.switchToLocationLayout()
                                }
                            }
                        }
                        if (event.action == MotionEvent.ACTION_UP) {
                            val y = event.y
                            // A release above the item list's top edge either fades the list out
                            // or refreshes. For example, a release at y = 300 with the list at y =
                            // 900 counts, while one at y = 1000 does not.
                            if (y < (mapFragment.binding!!.itemList as RecyclerView).y) {
                                if (!mapFragment.isPendingRefresh) {
                                    // With no refresh pending and the list visible, the list fades
                                    // over 250 ms and the listener runs the fragment's start and
                                    // end actions. A pending refresh, or a hidden list, refreshes
                                    // the items instead.
                                    if ((mapFragment.binding!!.itemList as RecyclerView).visibility == View.VISIBLE) {
                                        val animator = (mapFragment.binding!!.itemList as RecyclerView).animate()
                                            .alpha(0.0f)
                                            .setDuration(250L)
                                        val listener = AnimatorListener()
                                        listener.onStart = MapListAnimationAction(mapFragment, 0)
                                        listener.onEnd = MapListAnimationAction(mapFragment, 1)
                                        animator.setListener(listener)
                                    } else {
                                        mapFragment.refreshItems(true)
                                    }
                                } else {
                                    mapFragment.refreshItems(true)
                                }
                            }
                            // Cleared on every release, whether or not the release was above the
                            // list.
                            mapFragment.isPendingRefresh = false
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // -1 is Activity.RESULT_OK. Only Browse and Discover are handled here. Setting
        // refreshPending stops onActivityResult from refreshing the same fragment a second time.
        if (resultCode == -1 && data != null && data.hasExtra("refresh")) {
            refreshPending = true
            val current = navigator.getCurrentFragment()
            if (current is BrowseFragment) {
                if (data.getBooleanExtra("refresh", false)) {
                    needsRefresh = true
                    current.refreshCurrentPage()
                }
            } else if (current is DiscoverFragment) {
                needsRefresh = true
                current.handleRefreshResult(data)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh part runs only when onActivityReenter has not already handled this return.
        // The requestCode switch below runs in every case.
        val alreadyRefreshed = refreshPending
        if (!alreadyRefreshed && resultCode == -1 && data != null && data.hasExtra("refresh")) {
            val current = navigator.getCurrentFragment()
            if (current is BrowseFragment) {
                if (data.getBooleanExtra("refresh", false)) {
                    needsRefresh = true
                    current.refreshCurrentPage()
                }
            } else if (current is DiscoverFragment) {
                needsRefresh = true
                current.handleRefreshResult(data)
            } else if (current is FavoritesFragment) {
                if (data.getBooleanExtra("refresh", false)) {
                    needsRefresh = true
                    current.resetPagination()
                    val favoritesViewModel: FragmentFavoritesViewModel = current.viewModel
                    val page = favoritesViewModel.page
                    // Example: with page = 3 and prefetchDistance = 2, isLastPage becomes true,
                    // page becomes 4, and page 3 is loaded.
                    if (page > favoritesViewModel.prefetchDistance) {
                        favoritesViewModel.isLastPage = true
                    }
                    favoritesViewModel.page = page + 1
                    current.loadPage(page)
                }
            } else if (current is ManufacturerFragment) {
                if (data.getBooleanExtra("refresh", false)) {
                    needsRefresh = true
                    current.reload()
                }
            }
        }
        // Reset here so that the next result starts without a skipped refresh.
        refreshPending = false
        when (requestCode) {
            128 -> {
                // A missing intent gives a null rating. The "food not fresh" flag takes priority;
                // otherwise a rating of exactly 5 launches the review flow, but only if review
                // info has arrived.
                val rating: Int? = data?.getIntExtra("ORDER_RATING", 0)
                if (data?.getBooleanExtra("FOOD_NOT_FRESH", false) == true) {
                    val contentFrame = binding!!.contentFrame
                    ViewUtils.showFoodNotFresh(this, contentFrame)
                } else if (rating != null && rating == 5) {
                    val info = reviewInfo
                    if (info != null) {
                        reviewManager.launchReviewFlow(this, info)
                    }
                }
            }
            654 -> {
                if (resultCode == -1 && data != null) {
                    val current = navigator.getCurrentFragment()
                    // After refreshing Browse, the filter list view is re-synced with the current
                    // search filter and rebuilt.
                    if (current is BrowseFragment) {
                        current.refreshCurrentPage()
                        val browseBinding = current.binding!!
                        val filterListView = browseBinding.filterList as FilterListView
                        val searchFilter = current.filtersViewModel.filterHolder.current
                        if (searchFilter != null) {
                            filterListView.setSearchFilter(searchFilter)
                        }
                        filterListView.rebuildItems(false)
                    }
                }
            }
            710 -> {
                if (resultCode == -1) {
                    // On RESULT_OK, switches the menu to business mode, clears the input tracker,
                    // and opens My Store.
                    setBusinessMode(true)
                    viewModel.inputTracker.clear()
                    ActivityHelper.openDestination(this, Destination.MY_STORE)
                }
            }
            1000 -> {
                // Result 1001 shows the "message sent" snackbar after 600 ms, 1002 presses back,
                // and any other result does nothing.
                if (resultCode != 1001) {
                    if (resultCode == 1002) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    val snackbar = SnackbarHelper(this)
                    val message = getString(R.string.contact_us_message_sent)
                    snackbar.message = message
                    snackbar.source = this
                    snackbar.delayMillis = 600L
                    snackbar.show()
                }
            }
            1234 -> {
                if (resultCode == 1267) {
                    val snackbar = SnackbarHelper(this)
                    val message = getString(R.string.webview_message_sent)
                    snackbar.message = message
                    snackbar.source = this
                    snackbar.delayMillis = 600L
                    snackbar.show()
                }
            }
            // On RESULT_OK, the current fragment is refreshed. The manufacturer screen first hides
            // its empty view and shows its content and filter views.
            222 -> {
                if (resultCode == -1) {
                    val current = navigator.getCurrentFragment()
                    if (current is BrowseFragment) {
                        current.refreshCurrentPage()
                    } else if (current is DiscoverFragment) {
                        current.refresh()
                    } else if (current is FavoritesFragment) {
                        current.refresh()
                        current.resetPagination()
                    } else if (current is ManufacturerFragment) {
                        current.binding!!.emptyView.visibility = View.GONE
                        current.binding!!.contentView.visibility = View.VISIBLE
                        current.binding!!.filterView.visibility = View.VISIBLE
                        current.reload()
                    }
                }
            }
            223 -> {
                // Unlike the branch above, this one refreshes whatever the result code is.
                val current = navigator.getCurrentFragment()
                if (current is BrowseFragment) {
                    current.refreshCurrentPage()
                } else if (current is DiscoverFragment) {
                    current.refresh()
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(window, this, R.color.beige_10)
        // The binding must exist before the navigator and every !! access that follows.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        navigator = MainNavigator(this)
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }
        // Three jobs start in the lifecycle scope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = StartupJob(this))
        lifecycleScope.launch(block = PushTokenSyncJob(this))
        lifecycleScope.launch(block = SubmitListJob(this))
        val model = viewModel
        // These observers are tied to this activity's lifecycle and forward dialog, message and
        // bottom bar events to ActivityConsumer selectors.
        Extensions.observe(model.dialogEvents, this, ActivityConsumer(this, 2))
        Extensions.observe(model.messageEvents, this, ActivityConsumer(this, 3))
        Extensions.observe(model.shouldShowBottomBar, this, ActivityConsumer(this, 4))
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // The drawer is locked closed, so it cannot be opened with a swipe.
        binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding!!.navigationView.setNavigationItemSelectedListener(this)
        // Runs before the font loop, so the spans are applied to the menu this call inflates.
        setBusinessMode(AppSettings2.settings.getBoolean("isBusinessMode", UserSession.instance.getUserData().isBusiness()))

        val typeface = ResourcesCompat.getFont(this, R.font.tenon)
        val size = binding!!.bottomNavigationBar.menu.size()
        for (i in 0 until size) {
            val menuItem = binding!!.bottomNavigationBar.menu.getItem(i)
            val title = SpannableString(menuItem.title)
            // The span covers each title's full length, so the whole label uses the tenon font.
            title.setSpan(CustomTypefaceSpan(typeface!!), 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            menuItem.title = title
        }
        binding!!.bottomNavigationBar.setOnItemSelectedListener(this)
        binding!!.bottomNavigationBar.setOnItemReselectedListener(this)

        if (intent.hasExtra("TOKEN") && intent.getStringExtra("TOKEN") != null) {
            viewModel.orderToken = intent.getStringExtra("TOKEN")!!
        }
        if (intent.hasExtra("FROM_WIDGET")) {
            fromWidget = intent.getBooleanExtra("FROM_WIDGET", false)
        }
        if (intent.hasExtra("TO_DELIVERY_FROM")) {
            viewModel.deepLink = intent.getStringExtra("TO_DELIVERY_FROM")
        }

        var openDiscover = false
        if (intent.hasExtra("ACTION")) {
            // Only ordinals 0, 1, 2 and 5 do anything. Ordinal 0 registers the order token, if
            // there is one, and checks for an app update. Ordinal 1 opens Discover. Ordinals 2 and
            // 5 mark a notification start with tab 1 or 2.
            val action = intent.getSerializableExtra("ACTION") as Actions
            when (action.ordinal) {
                0 -> {
                    val tokenModel = viewModel
                    val token = tokenModel.orderToken
                    if (token != null) {
                        tokenModel.viewModelScope.launch(block = TokenRegistrationJob(tokenModel, token))
                    }
                    val appUpdateInfo = updateManager.appUpdateInfo
                    val onAppUpdateInfo = ActivityConsumer(this, 0)
                    appUpdateInfo.addOnSuccessListener { onAppUpdateInfo(it) }
                }
                1 -> openDiscover = true
                2 -> {
                    fromNotification = true
                    deepLinkTab = 1
                }
                5 -> {
                    fromNotification = true
                    deepLinkTab = 2
                }
            }
        }

        // A filter from saved state takes priority over one passed in the intent.
        val searchFilter: SearchFilter? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("FILTER")
        } else if (intent.hasExtra("FILTER")) {
            intent.getParcelableExtra("FILTER")
        } else {
            null
        }
        if (searchFilter != null) {
            viewModel.dualValueHolder.setCurrent(searchFilter)
        }

        // Order: saved state, then the Discover action, then the DESTINATION extra, else Browse. A
        // null saved tag becomes "DEFAULT", and Destination.valueOf throws for a name it does not
        // define.
        var destination = Destination.BROWSE
        if (savedInstanceState != null) {
            val tag = savedInstanceState.getString("CURRENT_FRAGMENT_TAG")
            destination = Destination.valueOf(tag ?: "DEFAULT")
        } else if (openDiscover) {
            destination = Destination.DISCOVER
        } else if (intent.hasExtra("DESTINATION")) {
            destination = intent.getSerializableExtra("DESTINATION") as Destination
        }
        navigateToDestination(destination, null)

        val topView = binding!!.topView
        val bottomNavigationBar = binding!!.bottomNavigationBar
        setMarginViews(topView, bottomNavigationBar)
        viewModel.trackEvent(TrackingEvent.CORE_APP_READY, null)
        // Stores the review info only when the request succeeds, for use later by a five-star
        // rating result.
        reviewManager.requestReviewFlow().addOnCompleteListener { task -> if (task.isSuccessful) reviewInfo = task.result }

        // With the browse-filter experiment on and no active filters, the filter is reset to a new
        // SearchFilter and the reset time is recorded. The filter flag is cleared in every case.
        if (viewModel.experimentChecker.isBrowseFilterEnabled() && !viewModel.dualValueHolder.current.hasActiveFilters()) {
            val filterModel = viewModel
            val filtersRepo = filterModel.dualValueHolder
            filtersRepo.setCurrent(SearchFilter())
            filtersRepo.lastReset = AppSettings2.getFilterResetTime()
        }
        AppSettings2.setFilterFlag(false)

        val configModel = viewModel
        val config = configModel.experimentChecker.getExperimentVariant(8)
        // The demographic sheet is shown only when the experiment config enables it and the user
        // has demographic screens.
        if ((config?.let { ViewUtils.isFlagEnabled(it, "demographicspopup_enabled") } ?: false) &&
            !configModel.userRepository.settings().demographicScreens.isEmpty()
        ) {
            val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
            // Both flags are shared by the button listeners and the dismiss listener. showAgain
            // starts true and completed starts false.
            val showAgain = Ref.BooleanRef()
            showAgain.element = true
            val completed = Ref.BooleanRef()
            val view = layoutInflater.inflate(R.layout.demographic_dialog, null, false)
            // Holds the id being looked up, so the exception below names the first child view that
            // is missing.
            var missingId = R.id.complete
            val completeButton = ViewBindings.findChildViewById(view, R.id.complete) as Button?
            if (completeButton != null) {
                missingId = R.id.later
                val laterText = ViewBindings.findChildViewById(view, R.id.later) as TextView?
                if (laterText != null) {
                    val dialogBinding = LayoutBinding(22, view as LinearLayout, completeButton, laterText)
                    (dialogBinding.primaryView as Button).setOnClickListener(
                        ActionClickListener(showAgain, completed, dialog, this, 0)
                    )
                    (dialogBinding.secondaryView as TextView).setOnClickListener(
                        BrazeCardClickListener(0, completed, dialog, this)
                    )
                    dialog.setContentView(dialogBinding.root())
                    dialog.setOnDismissListener(DialogDismissListener(showAgain, this, completed))
                    dialog.show()
                    viewModel.trackEvent(TrackingEvent.TEMP_SCREEN_COMPLETE_PROFILE_PROMPT, null)
                    // Returning here skips the exception, which is reached only when a required
                    // child view is missing.
                    return
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Popups are dismissed after super.onDestroy, while the binding is still set.
        popupQueue.dismissAll(binding!!)
        backPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        // Pausing hides queued popups, whereas destroying dismisses them.
        popupQueue.hideAll(binding!!)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val current = navigator.getCurrentFragment()
        Logger.instance.debug("onRequestPermissionResults: curFragment = " + current + ",   grantResults = " + grantResults)
        if (current is BrowseFragment) {
            // On Browse, the location label and name are set to "your location" whatever the
            // outcome. Page-specific changes happen only when the first result is
            // PERMISSION_GRANTED, and the current page is refreshed in every case.
            val cityName = getString(R.string.location_picker_your_location)
            (current.binding!!.locationView as DiscoverLocationView).setCityName(cityName)
            (current.binding!!.locationView as DiscoverLocationView).setLocationIcon(R.drawable.ic_map_marker)
            AppSettings2.setLocationName("Your location")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val currentItem = (current.binding!!.browseListViewPager as ViewPager2).currentItem
                if (current.viewPagerAdapter.getFragment(currentItem) is FragmentBrowseList) {
                    val fragment = current.viewPagerAdapter.getFragment(currentItem) as FragmentBrowseList
                    (fragment.binding!!.errorView as GenericErrorView).visibility = View.GONE
                } else if (current.viewPagerAdapter.getFragment(currentItem) is FragmentBrowseMap) {
                    val fragment = current.viewPagerAdapter.getFragment(currentItem) as FragmentBrowseMap
                    fragment.switchToLocationLayout()
                }
            }
            current.refreshCurrentPage()
        } else if (current is DiscoverFragment) {
            AppSettings2.setLocationName("Your location")
            current.refresh()
        } else if (current is FavoritesFragment) {
            current.resetPagination()
        }
    }

    override fun onResume() {
        super.onResume()
        // Keep the voucher popup text from growing past the screen
        val maxHeight = (binding!!.includedBinding.topLeftCorner as ConstraintLayout).height - ViewUtils.dpToPx(200)
        if (maxHeight > 0) {
            if ((binding!!.includedBinding.bottomRightSize as BottomFadingScrollView).height > maxHeight) {
                val layoutParams = (binding!!.includedBinding.bottomRightSize as BottomFadingScrollView).layoutParams
                layoutParams.height = maxHeight
                (binding!!.includedBinding.bottomRightSize as BottomFadingScrollView).layoutParams = layoutParams
            }
        }
        // The view model's state is fetched unless a reload is pending. A pending reload runs only
        // while the overlay view is hidden; otherwise the flag stays set for the next resume.
        if (!shouldReloadOnResume) {
            val model = viewModel
            model.viewModelScope.launch(block = FetchStateJob(model))
        } else {
            val mainBinding = binding
            if (!(mainBinding != null && mainBinding.overlayView.visibility == View.VISIBLE) && shouldReloadOnResume) {
                shouldReloadOnResume = false
                val model = viewModel
                model.viewModelScope.launch(block = ToggleSyncJob(model))
            }
        }
        val model = viewModel
        // CheckResultJob runs on every resume, whichever branch was taken above.
        model.viewModelScope.launch(block = CheckResultJob(model))

        val hasExpiredPaymentMethods = viewModel.userRepository.settings().hasExpiredPaymentMethods
        val isUser = !AppSettings2.settings.getBoolean("isBusinessMode", UserSession.instance.getUserData().isBusiness())
        val item = binding!!.bottomNavigationBar.menu.findItem(R.id.item_more)
        // The icon combines mode and payment state: a user gets "me", a business gets "more", and
        // either gains a dot when a payment method has expired. The title follows the mode.
        val icon = if (isUser) {
            if (hasExpiredPaymentMethods) R.drawable.ic_me_dot else R.drawable.ic_me
        } else {
            if (hasExpiredPaymentMethods) R.drawable.ic_more_dot else R.drawable.ic_more
        }
        item.icon = ResourcesCompat.getDrawable(resources, icon, null)
        item.title = getString(if (isUser) R.string.bottom_navigation_me else R.string.bottom_navigation_more)

        val appUpdateInfo = updateManager.appUpdateInfo
        val onAppUpdateInfo = ActivityConsumer(this, 1)
        // Every resume checks for an app update, with a different consumer selector from the check
        // run at startup.
        appUpdateInfo.addOnSuccessListener { onAppUpdateInfo(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current tab's name; onCreate turns it back into a Destination when the
        // activity is recreated.
        outState.putString("CURRENT_FRAGMENT_TAG", MainNavigator.defaultTab.name)
    }
}
