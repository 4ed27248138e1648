/*
 * Implements one LiveData Observer whose integer tag chooses how each emission is read and which
 * screen `target` is cast to. onChanged routes by tag to five places: inline handling of login
 * polling, main-tab refresh and profile fields; onCountriesLoaded for country pickers;
 * onNavigationEvent for activity launches; bindOrder for the two order screens; or one-shot Event
 * delivery to a function target. The order paths read and write state on the target activity, such
 * as orderState, timers and the activity result, so each emission can compare itself with the one
 * before it. The tag and target must match, or the casts throw ClassCastException. The only state
 * this class holds itself is the tag-3 subscription in userUpdates.
 */
package app.ixnelor.anim

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.disposables.Disposable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo

import app.order.CollectionCountDownTimer
import app.order.OrderItemAdapter
import app.order.ViewRemover
import app.order.ManufacturerItemCallback as OrderNpsCallback
import app.order.OrderActivityListener
import app.order.OrderConsumer
import app.order.OrderActionHandler
import app.order.OrderStatusClickHandler
import app.order.ManufacturerClickHandler

import app.databinding.TrackAndTraceButtonBinding

import app.model.mapping.OrderItemView as OrderModule
import app.model.mapping.OrderOverviewModule

import app.order2.AppSettings2
import app.order2.ChannelConfig as RemoteConfigManager
import app.order2.UserSession

import animation.DateFormatter
import animation.AnimationCallbacks
import animation.AnimatorCallbacks

import app.nps.NpsItem

import app.main.MainTabFragment
import app.main.userUpdates

import app.login.LoginState
import app.login.terms.TermsBottomSheetFragment

import app.timers.PickupCountDownTimer

import app.notifications.RatingNotificationHelper

import app.extensions.defaultCountry
import app.extensions.isOnline
import itemutils.loadImage
import app.extensions.pxFromDp
import app.extensions.setOrderTitle

import app.listeners.setOnSingleClickListener

import app.analytics3.TrackingEvent

import app.address.UserAddressType

import event.Event

import app.browse.list.StoreLogoView as PriceLineView

import app.locale.PriceFormatter

import app.checkout3.CountryPopupWindow
import app.checkout3.ConfirmPopupBuilder

import event.ActivityLaunchEvent
import event.NavigationEvent

import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import callbacks.Acceptor

/**
 * Observer that carries an integer tag and a target object.
 */
class TaggedObserver(
    val tag: Int,
    val target: Any,
) : Observer<Any?> {
    /**
     * Holds the subscription made for tag 3, so the next emission can dispose it before
     * subscribing again. It stays null for every other tag.
     */
    private var userUpdates: Disposable? = null
    /**
     * A null order goes on unchanged, and both order screens treat it as an error that closes
     * them. Tag 4 binds the manufacturer screen; any other tag, in practice 5 from onChanged,
     * binds the regular order bottom sheet.
     */
    fun bindOrder(data: Order?) {
        when (tag) {
            4 -> orderData(data)
            else -> updateOrderSheet(data)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        when (tag) {
            0 -> onNavigationEvent(data as NavigationEvent)
            1 -> {
                val workInfo = data as WorkInfo?
                // Work output without a PollingState is ignored, and KeepPolling does nothing, so
                // only a success or an error changes state; WorkManager hands null until the work is stored.
                val pollingState = workInfo?.outputData?.getString("PollingState")
                if (pollingState != null) {
                    val model = target as LoginViewModel
                    when (pollingState) {
                        "LoginSuccess" -> {
                            // The verified flag is set in the repository settings before either
                            // completion call runs.
                            model.repository.settings().isUserEmailVerified = true
                            // With no stored emailSignupOngoing flag, the default false routes to
                            // completeLogin. Both calls pass the EMAIL_USER login type and the
                            // "Polling" source label.
                            val emailSignupOngoing = AppSettings2.appsettings.getBoolean("emailSignupOngoing", false)
                            val loginType = LoginState.EMAIL_USER
                            if (emailSignupOngoing) {
                                model.completeSignup(loginType, "Polling")
                            } else {
                                model.completeLogin(loginType, "Polling")
                            }
                        }
                        "PollingError" -> model.showError(R.string.generic_err_undefined_error)
                        "KeepPolling" -> {
                        }
                    }
                }
            }
            2 -> onCountriesLoaded(data as ArrayList<Country>)
            3 -> {
                val fragment = target as MainTabFragment
                val mainActivity = fragment.mainActivity
                // The emitted value is unused. Each emission replaces the previous userUpdates
                // subscription, which is kept in the activity's disposables.
                userUpdates?.dispose()
                // The subscription refreshes the fragment on every value it emits, whatever the
                // value is. It is also handed to the activity through addDisposable, so the
                // activity can release it even if this observer never fires again.
                val disposable = mainActivity.userUpdates().subscribe { fragment.refresh() }
                userUpdates = disposable
                mainActivity.addDisposable(disposable)
            }
            4, 5 -> bindOrder(data as Order?)
            6 -> {
                // The cast only checks that data is a UserData, and a null value fails as well.
                // Every field below is read from viewModel.userData.value or
                // userRepository.currentUser(), not from data.
                data as UserData
                val activity = target as ProfileActivity
                val binding = activity.binding
                // A null or blank name shows the "optional" resource text, lowercased in the
                // default locale and put in parentheses, so a resource text Optional becomes
                // "(optional)".
                val name = activity.viewModel.userData.value?.name
                binding.nameItem.setSubTitle(
                    if (name == null || name.isBlank()) {
                        val optional =
                            activity.resources.getString(R.string.profile_edit_name_optional)
                                .lowercase(Locale.getDefault())
                        "($optional)"
                    } else {
                        activity.viewModel.userData.value?.name
                    },
                )
                binding.emailItem.setSubTitle(activity.viewModel.userData.value?.email)

                val model = activity.viewModel
                // Without a stored phone number the phone subtitle is an empty string. The country
                // code comes from the user data when present, or else from the repository's
                // phoneCountryCodeSuggestion.
                val formattedPhone =
                    if (model.userData.value?.phoneNumber != null) {
                        val phoneCountryCode =
                            if (model.userData.value?.phoneCountryCode != null) {
                                model.userData.value?.phoneCountryCode
                            } else {
                                model.userRepository.currentUser().phoneCountryCodeSuggestion
                            }
                        // Plus signs are stripped from both parts and a single one is prefixed.
                        // Code "+45" with number "12345678" gives "+4512345678", whichever part
                        // carried the plus; with no code at all the result is "+12345678".
                        // formatNumber uses the user's country code as its default region and can
                        // return null, which goes to setSubTitle as is.
                        val phoneNumber = model.userData.value?.phoneNumber!!.replace("+", "", false)
                        val countryCode = phoneCountryCode?.replace("+", "", false) ?: ""
                        PhoneNumberUtils.formatNumber("+$countryCode$phoneNumber", model.userData.value?.getCountryCode())
                    } else {
                        ""
                    }
                binding.phoneItem.setSubTitle(formattedPhone)

                val countryName =
                    try {
                        // A null countryIso gives a null subtitle. An ISO code such as "DK" is
                        // shown through Locale.displayCountry in the device language, and any
                        // exception during the lookup falls back to the country_unknown text.
                        val countryIso = activity.viewModel.userRepository.currentUser().countryIso
                        if (countryIso != null) Locale("", countryIso).displayCountry else null
                    } catch (e: Exception) {
                        activity.getString(R.string.country_unknown)
                    }
                binding.countryItem.setSubTitle(countryName)

                // The birth date is read as yyyy-MM-dd, and the month is passed zero-based, so
                // "1990-03-15" reaches formatDate as (1990, 2, 15). A string in any other format
                // throws DateTimeParseException, which this block does not catch.
                val birthDate = activity.viewModel.userRepository.currentUser().birthDate ?: ""
                binding.birthdayItem.setSubTitle(
                    if (birthDate.isNotEmpty()) {
                        val date = LocalDate.parse(birthDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                        DateFormatter.formatDate(date.year, date.month.value - 1, date.dayOfMonth)
                    } else {
                        ""
                    },
                )

                // Each address subtitle takes address1 from the last entry of its type in the
                // list. Null entries, and entries with a null type or any other type, are skipped.
                val userAddresses = activity.viewModel.userData.value?.userAddresses
                if (userAddresses == null || userAddresses.isEmpty()) {
                    activity.binding.homeAddressItem.setSubTitle("")
                    activity.binding.workAddressItem.setSubTitle("")
                    activity.binding.otherAddressItem.setSubTitle("")
                } else {
                    for (address in userAddresses) {
                        when (address?.userAddressType) {
                            UserAddressType.HOME -> activity.binding.homeAddressItem.setSubTitle(address?.address1)
                            UserAddressType.WORK -> activity.binding.workAddressItem.setSubTitle(address?.address1)
                            UserAddressType.OTHER -> activity.binding.otherAddressItem.setSubTitle(address?.address1)
                            else -> {
                            }
                        }
                    }
                    // This second pass clears the subtitles of types missing from the list.
                    // Without it, an address removed since an earlier emission would keep showing,
                    // because the loop above only writes the types that are present.
                    val addressesByType = userAddresses.filterNotNull().associateBy { it.userAddressType }
                    if (!addressesByType.containsKey(UserAddressType.HOME)) {
                        activity.binding.homeAddressItem.setSubTitle("")
                    }
                    if (!addressesByType.containsKey(UserAddressType.WORK)) {
                        activity.binding.workAddressItem.setSubTitle("")
                    }
                    if (!addressesByType.containsKey(UserAddressType.OTHER)) {
                        activity.binding.otherAddressItem.setSubTitle("")
                    }
                }
                // The account-details tracking event is sent on every UserData emission, not once
                // per screen visit.
                activity.viewModel.trackEvent(TrackingEvent.TEMP_SCREEN_ACCT_DETAILS, emptyMap())

                // Gender and dietary each map to a string resource through res. A null value
                // passes null to setSubTitle.
                val gender = activity.viewModel.userRepository.currentUser().gender
                binding.genderItem.setSubTitle(if (gender != null) activity.getString(gender.res) else null)
                val dietary = activity.viewModel.userRepository.currentUser().dietary
                binding.dietaryItem.setSubTitle(if (dietary != null) activity.getString(dietary.res) else null)
            }
            7 -> onCountriesLoaded(data as ArrayList<Country>)
            8 -> onNavigationEvent(data as NavigationEvent)
            9 -> onCountriesLoaded(data as ArrayList<Country>)
            else -> {
                // The event is marked handled before its content is read, so the content is
                // delivered at most once, even when several observers see the same Event. An event
                // that was already handled, or one whose content is null, invokes nothing. Here
                // target must be a function that takes the content.
                val event = data as Event<*>?
                if (event != null) {
                    var content: Any? = null
                    if (!event.hasBeenHandled) {
                        event.hasBeenHandled = true
                        content = event.content
                    }
                    if (content != null) {
                        (target as (Any) -> Unit).invoke(content)
                    }
                }
            }
        }
    }

    /**
     * Binds a regular order to OrderActivity. It checks the order, records its state and compares
     * it with the state stored on the previous call, then fills the adapter's section list
     * according to the state. It ends by reattaching a vertical layout manager and the adapter to
     * orderList. A null order or null state shows a long error toast and finishes the activity;
     * only the tracker has been hidden by then.
     */
    private fun updateOrderSheet(data: Order?) {
        target as OrderActivity
        target.tracker.hide()
        if (data?.state == null) {
            Toast.makeText(target, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            target.finishAfterTransition()
            return
        }
        target.backCallback.order = data
        // pageState holds the state name in upper case, for example ACTIVE, and is what
        // trackScreenView reports at the end.
        target.pageState = data.state!!.name.uppercase(Locale.getDefault())
        val executeNotificationStatus = data.state
        // This is true only when an earlier call stored a state and the new state differs. The
        // first emission after opening never animates a cancellation or schedules a rating
        // reminder, but a change from ACTIVE to REDEEMED while the screen is open does.
        val executeNotification = target.orderState != null && executeNotificationStatus != target.orderState
        target.orderState = executeNotificationStatus
        target.setOrderTitle(
            target.binding.orderBottomSheet.storeNameBottomSheet,
            data.storeNameAndBranch,
            target.binding.orderBottomSheet.tvBottomsheetItemName,
            data.itemName,
            data.quantity,
        )

        when (target.orderState) {
            OrderState.ACTIVE -> {
                // Every state starts the list with statusSection and dialogContainer at positions
                // 0 and 1. ACTIVE relies on these positions when it inserts the banner at index 2.
                val orderActionHandlers =
                    arrayListOf<OrderModule>(
                        target.statusSection,
                        target.dialogContainer,
                    )
                // Read-only viewers get no details section, and the quantity label is hidden for
                // them. Others see the quantity text formatted with data.quantity.
                if (!target.viewModel.isReadOnly()) {
                    orderActionHandlers.add(target.detailsSection)
                    target.binding.orderBottomSheet.tvBottomSheetQuantityLabel.text =
                        target.getString(R.string.order_status_quantity).format(data.quantity)
                } else {
                    target.binding.orderBottomSheet.tvBottomSheetQuantityLabel.visibility = View.GONE
                }
                val adapter = target.backCallback
                adapter.setItems(orderActionHandlers)

                // Slides orderInfoView up from one full height below to its place, so a 300 px
                // view starts 300 px lower, over 500 ms with deceleration. fillAfter keeps the end
                // position, and onStart makes the view visible only when the slide begins.
                val translateAnimation =
                    TranslateAnimation(
                        0f,
                        0f,
                        1f * target.binding.orderBottomSheet.orderInfoView.height,
                        0f,
                    )
                translateAnimation.duration = 500
                translateAnimation.fillAfter = true
                translateAnimation.interpolator = DecelerateInterpolator()
                translateAnimation.setAnimationListener(
                    AnimationCallbacks(
                        onStart = { target.binding.orderBottomSheet.orderInfoView.visibility = View.VISIBLE },
                        onEnd = OrderActionHandler(target, 1),
                    ),
                )
                // The slide starts 500 ms after binding and the redeem hint at 1000 ms, just as
                // the 500 ms slide ends.
                Handler(Looper.getMainLooper()).postDelayed({ target.binding.orderBottomSheet.orderInfoView.startAnimation(translateAnimation) }, 500)

                Handler(Looper.getMainLooper()).postDelayed({ target.showRedeemHint() }, 1000)

                // Remaining time is the interval start minus now. Now comes from
                // DateFormatter.now() when online and from the device clock otherwise. A pickup
                // start at 18:00 with now at 17:00 gives 3,600,000 ms. An ACTIVE order without
                // redeemInterval or pickupInterval throws at these !! calls.
                val remainingRedeemTime =
                    if (target.isOnline()) {
                        DateFormatter.toMillis(data.redeemInterval!!.intervalStart) - DateFormatter.now()
                    } else {
                        DateFormatter.toMillis(data.redeemInterval!!.intervalStart) - System.currentTimeMillis()
                    }
                val remainingPickupTime =
                    if (target.isOnline()) {
                        DateFormatter.toMillis(data.pickupInterval!!.intervalStart) - DateFormatter.now()
                    } else {
                        DateFormatter.toMillis(data.pickupInterval!!.intervalStart) - System.currentTimeMillis()
                    }
                // A remaining time of zero or less means the pickup window has opened.
                target.pickupStarted = remainingPickupTime <= 0
                target.bottomsheetBehavior.peekHeight = 92.pxFromDp
                if (!AppSettings2.preferences()
                        .getBoolean(
                            AppSettings2.userId() + "_orderViewTooltipSeen",
                            false,
                        )
                ) {
                    // the tooltip is shown once per user
                    target.binding.tooltip.alpha = 0f
                    target.binding.tooltip.visibility = View.VISIBLE
                    target.binding.tooltip.animate()
                        .alpha(1f)
                        .yBy(16.pxFromDp.toFloat())
                        .setDuration(250)
                        .setListener(AnimatorCallbacks().apply { onEnd = OrderConsumer(target, 4) })
                        .setStartDelay(1500)
                    // The seen flag is written as soon as the animation is scheduled, not when it
                    // ends, so leaving during the 1500 ms start delay still counts as seen.
                    AppSettings2.preferences().edit().putBoolean(AppSettings2.userId() + "_orderViewTooltipSeen", true).apply()
                }
                // 75 minutes is 4,500,000 ms, so 80 minutes left shows the banner and 60 minutes
                // does not. Index 2 puts the banner right after dialogContainer, ahead of
                // detailsSection when that is present.
                if (remainingPickupTime > TimeUnit.MINUTES.toMillis(75)) {
                    val additionalInformationModule = target.notificationBanner
                    adapter.items.add(2, additionalInformationModule)
                    adapter.notifyItemInserted(2)
                }
                if (target.pickupStarted) {
                    // Once pickup has started, no countdown runs, tap-to-collect is enabled and
                    // swipeActive is set; trackScreenView receives swipeActive at the end. The
                    // cancel section stays visible only when the pickup window changed, and then
                    // it shows the prolonged help text.
                    target.isCountingDown = false
                    target.dialogContainer.setCancelSectionVisible(data.pickupWindowChanged)
                    if (data.pickupWindowChanged) {
                        val overview = target.dialogContainer
                        overview.binding.tvCancelInfo.text = overview.context.getString(R.string.order_cancel_order_prolonged_help_text)
                    }
                    target.binding.orderBottomSheet.tapToCollectBtn.isEnabled = true
                    target.binding.orderBottomSheet.tapToCollectBtn.setOnSingleClickListener { target.onTapToCollect() }
                    target.binding.orderBottomSheet.tapToCollectBtn.text =
                        target.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
                    target.swipeActive = true
                } else {
                    // Before pickup, the old timers are cancelled and cleared before new ones
                    // start, so a repeated ACTIVE emission does not leave a second pair counting
                    // down. The pickup timer counts remainingPickupTime and the collection timer
                    // counts remainingRedeemTime.
                    target.dialogContainer.setCancelSectionVisible(data.canCancel())
                    target.countDownTimer?.cancel()
                    target.secondaryCountDownTimer?.cancel()
                    target.countDownTimer = null
                    target.secondaryCountDownTimer = null

                    target.countDownTimer = PickupCountDownTimer(remainingPickupTime, target, 1).start()

                    target.secondaryCountDownTimer = CollectionCountDownTimer(remainingRedeemTime, target, data).start()
                    target.swipeActive = false
                }

                // This runs after both branches, so in read-only mode the cancel section is always
                // visible with its info text hidden, whatever canCancel or pickupWindowChanged
                // chose.
                if (target.viewModel.isReadOnly()) {
                    val overview = target.dialogContainer
                    overview.setCancelSectionVisible(true)
                    overview.binding.tvCancelInfo.visibility = View.GONE
                }
                val redeemer = target.binding.orderBottomSheet.orderRedeemer
                // Charity orders get their own slider description; every other order type shares
                // the default one.
                redeemer.binding.subtitleView.text =
                    redeemer.context.getString(
                        if (data.orderType == OrderType.CHARITY) {
                            R.string.order_bottom_sheet_slider_description_charity
                        } else {
                            R.string.order_bottom_sheet_slider_description
                        },
                    )
                target.binding.orderBottomSheet.orderRedeemer.redeemListener = OrderActivityListener(target)
            }
            // user collected the order
            OrderState.REDEEMED -> {
                // The rating reminder is scheduled only for a change into REDEEMED seen by this
                // observer. The user must also want push notifications, and the system must allow
                // notifications for the app.
                if (executeNotification) {
                    // The helper is a shared instance created on first use. Later calls reuse it
                    // instead of building one with the current activity.
                    if (RatingNotificationHelper.instance == null) {
                        RatingNotificationHelper.instance = RatingNotificationHelper(target)
                    }
                    val notificationHelper = RatingNotificationHelper.instance!!
                    if (UserSession.current().wantsPushNotifications) {
                        val context = notificationHelper.context
                        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            // Parsing in UTC turns the lenient "00:90:00" into 5,400,000 ms after
                            // the epoch, a plain 90-minute duration. In a local time zone the zone
                            // offset would be added to that value.
                            val format = SimpleDateFormat("HH:mm:ss")
                            format.timeZone = TimeZone.getTimeZone("UTC")
                            // rating reminder delay, parsed as a duration
                            val delay = "00:" + 90 + ":00"
                            if (delay.isNotEmpty()) {
                                val configManager = RemoteConfigManager.instance
                                // ratingStart and ratingEnd are read as HH:mm: characters 0–1 give
                                // the hour and 3–4 the minute, so "10:00" sets 10 and 0. A null or
                                // shorter value throws, and the empty catch below then skips the
                                // reminder.
                                val ratingStart = configManager.currentMessage().purchaseRatingStart
                                val ratingEnd = configManager.currentMessage().purhaseRatingEnd
                                try {
                                    val instance = Calendar.getInstance()

                                    // start, end and current are clones of one Calendar, so the
                                    // window is placed on today's date while the target time can
                                    // roll into tomorrow.
                                    val start = instance.clone() as Calendar
                                    start.set(Calendar.HOUR_OF_DAY, ratingStart!!.substring(0, 2).toInt())
                                    start.set(Calendar.MINUTE, ratingStart.substring(3, 5).toInt())
                                    start.set(Calendar.SECOND, 0)
                                    val startTime = start.time

                                    val end = instance.clone() as Calendar
                                    end.set(Calendar.HOUR_OF_DAY, ratingEnd!!.substring(0, 2).toInt())
                                    end.set(Calendar.MINUTE, ratingEnd.substring(3, 5).toInt())
                                    end.set(Calendar.SECOND, 0)
                                    val endTime = end.time

                                    // notificationTime is now plus 90 minutes. For an order
                                    // redeemed at 23:00 it is 00:30 tomorrow, which is not before
                                    // today's start, so the reminder also moves to tomorrow's
                                    // start.
                                    val current = instance.clone() as Calendar
                                    val date = Date()
                                    date.time = System.currentTimeMillis() + format.parse(delay).time
                                    current.time = date
                                    val notificationTime = current.time

                                    val delayDate = Date()
                                    delayDate.time = format.parse(delay).time
                                    // Inside the window the reminder keeps the plain 90-minute
                                    // delay after redemption.
                                    var triggerDelay = delayDate.time
                                    // outside the rating window the reminder moves to the next window start
                                    if (notificationTime.before(startTime) || notificationTime.after(endTime)) {
                                        // For example, with a 10:00–20:00 window and the order
                                        // redeemed at 21:00, the target of 22:30 falls after the
                                        // end, so the delay becomes tomorrow 10:00 minus now,
                                        // which is 13 h. A target before today's start, such as
                                        // 06:00 + 90 min = 07:30, moves to today's start instead.
                                        val nextStart = start.clone() as Calendar
                                        if (!notificationTime.before(startTime)) {
                                            nextStart.add(Calendar.DATE, 1)
                                        }
                                        triggerDelay = nextStart.time.time - System.currentTimeMillis()
                                    }
                                    val description = context.getString(R.string.order_rating_notification_description)
                                    // The header names the store when storeName is set, and uses
                                    // the no-name text otherwise.
                                    val title =
                                        if (data.storeName != null) {
                                            context.getString(R.string.order_rating_notification_header_with_name).format(data.storeName)
                                        } else {
                                            context.getString(R.string.order_rating_notification_header_no_name)
                                        }
                                    // The trigger is given on the elapsedRealtime clock:
                                    // milliseconds since boot plus triggerDelay, not a wall-clock
                                    // time.
                                    notificationHelper.schedule(
                                        notificationHelper.buildNotification(title, description, data),
                                        SystemClock.elapsedRealtime() + triggerDelay,
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
                // dateChanged is true when either the collection time or the collection state
                // changed.
                val dateChanged = data.hasCollectionTimeChanged || data.hasCollectionStateChanged

                val orderActionHandlers =
                    arrayListOf<OrderModule>(
                        target.statusSection,
                        target.dialogContainer,
                    )
                // The rating section is added only for orders that can be rated, and it comes
                // after the two fixed sections.
                if (data.canBeRated) {
                    orderActionHandlers.add(target.ratingStars)
                }
                target.backCallback.setItems(orderActionHandlers)
                // When the collection changed, showCollectionChanges handles the display.
                // Otherwise the list scrolls to the top, the redeem slider fades out over 250 ms
                // and then becomes GONE, and the list gets 16 dp side padding.
                if (dateChanged) {
                    target.showCollectionChanges()
                } else {
                    target.binding.orderList.scrollToPosition(0)
                    target.binding.orderBottomSheet.orderRedeemer
                        .animate()
                        .alpha(0f)
                        .setDuration(250L)
                        .setListener(
                            AnimatorCallbacks().apply {
                                onEnd = Acceptor { target.binding.orderBottomSheet.orderRedeemer.visibility = View.GONE }
                            },
                        )
                        .start()
                    target.binding.orderList.setPadding(16.pxFromDp, 0, 16.pxFromDp, 0)
                }
                // Result code 130, with the order id and the REDEEMED state, is set only on a
                // change into REDEEMED.
                if (executeNotification) {
                    target.setResult(
                        130,
                        Intent().apply {
                            putExtra("orderId", target.viewModel.orderId)
                            putExtra("orderState", OrderState.REDEEMED)
                        },
                    )
                }
                // swipeActive is cleared for redeemed orders and is reported by trackScreenView at
                // the end.
                target.swipeActive = false
                // The pickup document URL is fetched in the background. The link is set
                // only when a URL comes back and an OrderOverviewModule is in the adapter.
                if (data.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                    val model = target.viewModel
                    val orderId = data.orderId
                    target.lifecycleScope.launch {
                        // The fetch runs on the IO dispatcher and its result is applied back in
                        // lifecycleScope. The coroutine is cancelled with the activity's
                        // lifecycle, so a late result does not touch a destroyed screen.
                        val result: String? = withContext(Dispatchers.IO) { model.fetchPickupDocumentUrl(orderId) }
                        if (result != null) {
                            val additionalInformationModule =
                                target.backCallback.items.find { it is OrderOverviewModule } as OrderOverviewModule?
                            additionalInformationModule?.setCharityPickupDocumentUrlAndShowLink(result)
                        }
                    }
                }
            }
            // All four cancelled or refunded states share this branch. The list holds only the two
            // fixed sections.
            OrderState.REFUNDED_OR_CANCELLED, OrderState.AUTO_REFUNDED, OrderState.CANCELLED, OrderState.REFUNDED -> {
                val orderActionHandlers =
                    arrayListOf<OrderModule>(
                        target.statusSection,
                        target.dialogContainer,
                    )
                target.backCallback.setItems(orderActionHandlers)
                if (executeNotification) {
                    // On a change into a cancelled state, orderInfoView slides down by 1.2 times
                    // its height over 500 ms; a 300 px view moves 360 px. fillAfter holds it there
                    // until the GONE posted for 500 ms, which matches the end of the slide.
                    val translateAnimation =
                        TranslateAnimation(
                            0f,
                            0f,
                            0f,
                            (target.binding.orderBottomSheet.orderInfoView.height * 1.2).toFloat(),
                        )
                    translateAnimation.duration = 500
                    translateAnimation.fillAfter = true
                    // The animation is posted to the view's queue, while the GONE timer runs on
                    // its own handler, so both are timed from this call.
                    target.binding.orderBottomSheet.orderInfoView
                        .post { target.binding.orderBottomSheet.orderInfoView.startAnimation(translateAnimation) }
                    Handler(Looper.getMainLooper()).postDelayed(
                        { target.binding.orderBottomSheet.orderInfoView.visibility = View.GONE },
                        500,
                    )
                    // Result code 123 always carries REFUNDED_OR_CANCELLED as the state extra,
                    // whichever of the four states the order is in.
                    target.setResult(
                        123,
                        Intent().apply {
                            putExtra("orderId", target.viewModel.orderId)
                            putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED)
                        },
                    )
                } else {
                    // Without a state change the view is hidden at once, with no animation and no
                    // result.
                    target.binding.orderBottomSheet.orderInfoView.visibility = View.GONE
                }
                target.binding.orderList.smoothScrollToPosition(0)
                target.binding.orderList.setPadding(16.pxFromDp, 0, 16.pxFromDp, 0)
            }
            OrderState.UNREDEEMED -> {
                val orderActionHandlers =
                    arrayListOf<OrderModule>(
                        target.statusSection,
                        target.dialogContainer,
                    )
                target.backCallback.setItems(orderActionHandlers)
                target.binding.orderBottomSheet.orderInfoView.visibility = View.GONE
                // Read-only viewers see no popup. For other users the popup opens on every
                // UNREDEEMED emission and cannot be dismissed without choosing an answer.
                if (!target.viewModel.isReadOnly()) {
                    val popup = ConfirmPopupBuilder(target)
                    popup.setTitleRes(R.string.order_status_unredeemed_popup_title)
                    popup.description =
                        SpannedString(
                            SpannableStringBuilder().apply {
                                append("${target.getString(R.string.order_status_unredeemed_popup_content)} \n\n")
                                val boldSpan =
                                    StyleSpan(
                                        Typeface.BOLD,
                                    )
                                // The bold span runs from the end of the first paragraph to the
                                // current length. It covers only the store name and pickup time;
                                // the question appended afterwards stays regular.
                                val start = length
                                append("${data.storeName}\n ${DateFormatter.formatPickupTime(target, data.pickupInterval?.intervalStart)}")
                                setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                append("\n\n${target.getString(R.string.order_status_unredeemed_popup_question)}")
                            },
                        )
                    popup.setPositiveTextRes(R.string.order_status_unredeemed_popup_collected_positive)
                    // The positive answer calls unredeem(true) and the negative one
                    // unredeem(false); the outcome is left to the view model.
                    popup.onPositiveClick = { target.viewModel.unredeem(true) }
                    popup.setNegativeTextRes(R.string.order_status_unredeemed_popup_collected_negative)
                    popup.onNegativeClick = { target.viewModel.unredeem(false) }
                    popup.cancelable = false
                    popup.show()
                }
            }
            OrderState.NOT_COLLECTED -> {
                val orderActionHandlers =
                    arrayListOf<OrderModule>(
                        target.statusSection,
                        target.dialogContainer,
                    )
                target.backCallback.setItems(orderActionHandlers)
                target.binding.orderBottomSheet.orderInfoView.visibility = View.GONE
                // Unlike codes 123 and 130, code 131 is set on every NOT_COLLECTED emission, not
                // only on a change.
                target.setResult(
                    131,
                    Intent().apply {
                        putExtra("orderId", target.viewModel.orderId)
                        putExtra("orderState", OrderState.NOT_COLLECTED)
                    },
                )
            }
            else -> {
            }
        }
        // The screen view is tracked only while the activity marks tracking as pending. It uses
        // the pageState and swipeActive set above.
        if (target.screenTrackingPending) {
            target.trackScreenView(target.pageState, target.swipeActive)
        }
        // A new vertical layout manager is created and the adapter is reattached on every call,
        // including unhandled states that left the list unchanged.
        val manager = LinearLayoutManager(target)
        manager.orientation = LinearLayoutManager.VERTICAL
        val recyclerView = target.binding.orderList
        recyclerView.layoutManager = manager
        recyclerView.adapter = target.backCallback
    }

    /**
     * Binds a manufacturer order to ManufacturerOrderActivity across its left, center and right
     * panels, then styles the status and cancel areas for the state. A null order or state shows
     * an error and finishes. As in updateOrderSheet, executeNotification compares the state with
     * the one stored on the previous call, so status changes animate only while the screen is
     * open.
     */
    private fun orderData(data: Order?) {
        target as ManufacturerOrderActivity
        target.orderTimer.hide()
        if (data?.state == null) {
            Toast.makeText(target, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            target.finishAfterTransition()
        } else {
            // finish only asks the activity to close. This call still binds the rest of the screen
            // for an order that is not a manufacturer order.
            if (data.orderType != OrderType.MANUFACTURER) {
                target.finish()
            }
            target.orderStateName = data.state!!.name.uppercase(
                Locale.getDefault(),
            )
            val executeNotification = target.orderState != null && data.state != target.orderState
            target.orderState = data.state
            // The store logo URL is preferred, and the item logo is the fallback.
            val imageUrl = data.storeLogo?.currentUrl ?: data.itemLogo?.currentUrl
            loadImage(imageUrl, target.binding.centerPanel.imLogo)
            target.binding.centerPanel.tvItemName.text = data.itemName
            // The container is cleared first so that repeated emissions do not stack buttons.
            target.binding.centerPanel.trackAndTraceContainer.removeAllViews()
            data.additionalOrderInformation?.trackAndTraceUrls?.let {
                // The fold adds one button for each valid URL while online, and its flag becomes
                // true once any button is added. Numbers come from each URL's position in the
                // list, so with an invalid first URL and a valid second one, the only button is
                // numbered 2. Offline, no button is added.
                val shouldAddExtraMargin =
                    it.foldIndexed(false) { i, flag, url ->
                        if (target.isOnline() && URLUtil.isValidUrl(url)) {
                            val button =
                                TrackAndTraceButtonBinding.inflate(LayoutInflater.from(target))
                            val buttonText =
                                target.getString(R.string.mnu_order_track_and_trace_button).format(i + 1)
                            button.btnTrackAndTrace.text = buttonText
                            button.btnTrackAndTrace.setOnClickListener {
                                target.openTrackAndTrace(data, url, buttonText)
                            }
                            target.binding.centerPanel.trackAndTraceContainer.addView(button.root)
                            return@foldIndexed true
                        } else {
                            return@foldIndexed flag
                        }
                    }
                // When at least one button is shown, the info text's bottom margin is set to 0.
                if (shouldAddExtraMargin) {
                    val params = target.binding.centerPanel.orderInfoText.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = 0
                }
            }
            val overview = target.binding.leftPanel
            overview.cancelLayout.isVisible = true
            // A purchase time that converts to 0 is shown as "-". Any other time is shown as a
            // numeric date with the year.
            val purchaseDate = DateFormatter.toMillis(data.timeOfPurchase)
            overview.tvPurchaseDate.text =
                target.getString(R.string.order_list_item_label_purchased_on).format(
                    if (purchaseDate != 0L) {
                        DateUtils.formatDateTime(
                            target,
                            purchaseDate,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE,
                        )
                    } else {
                        "-"
                    },
                )
            // The price container is cleared and then holds one line, the total price formatted by
            // PriceFormatter.
            overview.priceContainer.removeAllViews()
            overview.priceContainer.addView(
                PriceLineView(
                    target,
                    target.resources.getString(R.string.checkout_view_label_total_amount),
                    PriceFormatter.format(data.totalPrice, 1),
                ),
            )
            if (data.canBeRated) {
                overview.npsLayout.isVisible = true
                // itemName!! throws for a ratable order without an item name.
                val items =
                    arrayListOf(
                        NpsItem(
                            orderId = data.orderId,
                            itemName = data.itemName!!,
                            feedback = null,
                            showItemName = true,
                        ),
                    )
                // submitNpsRating runs for the single item with false before the rating view is
                // given the same list, start index 0 and the callback.
                target.submitNpsRating(
                    items[0],
                    false,
                )
                overview.npsRatingView.setRatings(
                    items,
                    0,
                    OrderNpsCallback(items, target, overview),
                )
            }
            val additionalInfo = data.additionalOrderInformation
            // The delivery address, email, phone and details are bound only when the order carries
            // additional information with a user address.
            if (additionalInfo != null) {
                val address = additionalInfo.userAddress
                if (address != null) {
                    overview.deliveryAddressLayout.isVisible = true
                    // NL and BE addresses use the street name as the first line. Every other
                    // country uses address1.
                    val firstAddressLine =
                        if (("NL" == address.country) || ("BE" == address.country)) {
                            address.streetName
                        } else {
                            address.address1
                        }
                    overview.tvAddress1.isVisible = true
                    overview.tvAddress1.text = firstAddressLine
                    // For NL and BE the second line joins house number and addition with a space,
                    // so it is never empty and tvAddress2 is always shown. Elsewhere, an address2
                    // that is null or empty hides it.
                    val secondAddressLine =
                        if (("NL" == address.country) || ("BE" == address.country)) {
                            "${address.houseNumber} ${address.houseNumberAddition}"
                        } else {
                            address.address2
                        }
                    overview.tvAddress2.apply {
                        if (secondAddressLine.isNullOrEmpty()) {
                            isVisible = false
                        } else {
                            isVisible = true
                            text = secondAddressLine
                        }
                    }
                    // This line is shown only when postal code and city are both present. It reads
                    // postal code, city, then a comma and the country's display name; for IT only,
                    // the state is added after the city.
                    if (address.postalCode != null && address.city != null) {
                        overview.tvZipCity.isVisible = true
                        val country =
                            address.country?.let {
                                Locale("", it).displayCountry
                            }
                        val state = if ("IT" == address.country) " ${address.state}" else ""
                        val cityLine = "${address.postalCode} ${address.city}$state, $country"
                        target.binding.leftPanel.tvZipCity.text = cityLine
                    }
                    // The email row is shown only when an email exists; this call never hides it.
                    address.email?.let {
                        overview.userEmailLayout.isVisible = true
                        overview.tvUserEmail.text = it
                    }
                    // The phone row needs both a country code and a number, joined with a space.
                    // Otherwise it is hidden.
                    overview.userPhoneLayout.apply {
                        if (address.phoneCountryCode.isNullOrEmpty() || address.phone.isNullOrEmpty()) {
                            isVisible = false
                        } else {
                            isVisible = true
                            val phoneLine = "${address.phoneCountryCode} ${address.phone}"
                            overview.tvUserPhone.text = phoneLine
                        }
                    }
                    // Delivery details are hidden for NL and BE. DK shows the pickup text, and any
                    // other country shows the home-and-pickup text.
                    address.country?.let {
                        when (it) {
                            "NL" -> {
                                overview.deliveryDetails.isVisible = false
                            }
                            "BE" -> {
                                overview.deliveryDetails.isVisible = false
                            }
                            "DK" -> {
                                overview.deliveryDetails.isVisible = true
                                overview.deliveryDetails.text = target.resources.getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                            }
                            else -> {
                                overview.deliveryDetails.isVisible = true
                                overview.deliveryDetails.text = target.resources.getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                            }
                        }
                    } ?: run {
                        // A null country shows the home-and-pickup text, like any country other
                        // than NL, BE or DK.
                        overview.deliveryDetails.isVisible = true
                        overview.deliveryDetails.text = (target as ManufacturerOrderActivity).resources.getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                    }
                }
            }
            overview.tvQuantityLabel.text =
                target.getString(R.string.order_status_quantity).format(
                    data.quantity,
                )
            // The help button is visible only when the order reports that support is available.
            target.binding.leftPanel.btnNeedHelp.isVisible = data.isSupportAvailable
            target.binding.leftPanel.tvItemName.text = data.itemName
            // Each click builds a new handler from target, the order bound by this call and an
            // index, then invokes it with the clicked view.
            target.binding.leftPanel.tvCancelAction.setOnSingleClickListener { OrderStatusClickHandler(target, data, 0)(target.binding.leftPanel.tvCancelAction) }
            target.binding.leftPanel.btnNeedHelp.setOnSingleClickListener { ManufacturerClickHandler(target, 2)(target.binding.leftPanel.btnNeedHelp) }
            target.binding.centerPanel.info.setOnSingleClickListener { OrderStatusClickHandler(target, data, 1)(target.binding.centerPanel.info) }
            target.binding.centerPanel.expanderBtn.setOnSingleClickListener { OrderStatusClickHandler(target, data, 2)(target.binding.centerPanel.expanderBtn) }

            // offscreenPageLimit 3 keeps up to three pages on each side of the current one alive.
            val pager = target.binding.rightPanel.viewPager
            pager.apply {
                offscreenPageLimit = 3
                adapter =
                    ViewRemover(
                        target,
                        0,
                    )
            }
            // With autoRefresh false, the tabs are built from the adapter now and are not rebuilt
            // when the adapter's data changes.
            target.binding.rightPanel.tabLayout.setupWithViewPager(pager, false)
            // The cancel area, order id and status view are styled for the state. States not
            // listed leave them as bound above.
            when (target.orderState) {
                OrderState.ACTIVE -> {
                    val cancelOverview = target.binding.leftPanel
                    cancelOverview.cancelLayout.isVisible = true
                    cancelOverview.tvCancelInfo.text =
                        target.getString(R.string.mnu_order_info_active_v2)
                    // In ACTIVE the cancel action is shown in red with the cancel-order text.
                    cancelOverview.tvCancelAction.setTextColor(ContextCompat.getColor(target, R.color.red_40))
                    cancelOverview.tvCancelAction.text = target.getString(R.string.mnu_order_cancel_order)
                    cancelOverview.idLayout.isVisible = true
                    cancelOverview.idNumber.text = data.orderId
                    val statusInfo = target.binding.centerPanel.orderInfoText
                    statusInfo.isVisible = true
                    statusInfo.text = statusInfo.context.getString(R.string.mnu_order_blue_info_active)
                    // updateStatusView animates only when the state changed during this screen
                    // session.
                    target.updateStatusView(
                        iconRes = R.drawable.system_icon_order_status_collected,
                        titleRes = R.string.order_status_state_active_manufacturer,
                        colorRes = R.color.green_50,
                        animate = executeNotification,
                    )
                }
                OrderState.REFUNDED_OR_CANCELLED, OrderState.AUTO_REFUNDED, OrderState.CANCELLED, OrderState.REFUNDED -> {
                    val cancelOverview = target.binding.leftPanel
                    // Cancelled orders hide the cancel area but still show the order id.
                    cancelOverview.cancelLayout.isVisible = false
                    cancelOverview.idNumber.text = data.orderId
                    cancelOverview.idLayout.isVisible = true
                    // On a change into a cancelled state, result code 123 is set and the status
                    // text and icon are cross-faded.
                    if (executeNotification) {
                        target.setResult(
                            123,
                            Intent().apply {
                                putExtra("orderId", target.viewModel.orderId)
                                putExtra(
                                    "orderState",
                                    OrderState.REFUNDED_OR_CANCELLED,
                                )
                            },
                        )
                        // Layout transitions on the parent are switched off before orderInfoText
                        // is shown, so its appearance is not animated alongside the fades. Text
                        // and icon each wait 500 ms, fade out over 500 ms, swap to the cancelled
                        // content and fade back in over 500 ms, ending about 1500 ms after this
                        // call.
                        target.binding.centerPanel.let { statusBinding ->
                            statusBinding.parentLayout.setLayoutTransition(null)
                            statusBinding.orderInfoText.visibility = View.VISIBLE
                            statusBinding.statusText
                                .animate()
                                .alpha(0f)
                                .setDuration(500L)
                                .setListener(
                                    AnimatorCallbacks().apply {
                                        onEnd = Acceptor {
                                            statusBinding.statusText.setText(R.string.order_status_state_cancelled)
                                            statusBinding.statusText.animate().alpha(1f).setDuration(500L).start()
                                        }
                                    },
                                )
                                .setStartDelay(500L)
                            statusBinding.statusIcon
                                .animate()
                                .alpha(0f)
                                .setDuration(500L)
                                .setListener(
                                    AnimatorCallbacks().apply {
                                        onEnd = Acceptor {
                                            statusBinding.statusIcon.setImageResource(R.drawable.system_icon_order_status_cancelled)
                                            statusBinding.statusIcon.animate().alpha(1f).setDuration(500L).start()
                                        }
                                    },
                                )
                                .setStartDelay(500L)
                        }
                    }
                    // This call passes background, icon and title positionally, unlike the
                    // named-argument calls for the other states.
                    target.updateStatusView(
                        R.drawable.order_status_state_red_background,
                        R.drawable.system_icon_order_status_cancelled,
                        R.string.order_status_state_cancelled,
                        animate = executeNotification,
                    )
                    // The default cancellation text is shown in red, and the payment-state branch
                    // below may replace it.
                    val statusInfo = target.binding.centerPanel.orderInfoText
                    statusInfo.isVisible = true
                    statusInfo.text = target.getString(R.string.order_status_cancellation_info_text)
                    statusInfo.setTextColor(ContextCompat.getColor(target, R.color.red_40))

                    // The text is replaced according to the payment state. expectedBankDays is
                    // filled into the reversal texts, and cancellingEntity picks the store or user
                    // variant. A null payment state shows the waiting text; any other state keeps
                    // the default.
                    when (data.paymentState) {
                        PaymentState.RESERVATION_LIFTED ->
                            if (data.cancellingEntity == CancellingEntity.STORE) {
                                statusInfo.text = target.getString(R.string.order_status_reversal_reservation_lifted_store_cancel).format(data.expectedBankDays)
                            } else {
                                statusInfo.text = target.getString(R.string.order_status_reversal_reservation_lifted_user_cancel).format(data.expectedBankDays)
                            }
                        PaymentState.MONEY_RETURNED ->
                            if (data.cancellingEntity == CancellingEntity.STORE) {
                                statusInfo.text = target.getString(R.string.order_status_reversal_money_returned_store_cancel).format(data.expectedBankDays)
                            } else {
                                statusInfo.text = target.getString(R.string.order_status_reversal_money_returned_user_cancel).format(data.expectedBankDays)
                            }
                        PaymentState.VOUCHER_REINSTATED ->
                            if (data.cancellingEntity == CancellingEntity.STORE) {
                                statusInfo.text = target.getString(R.string.order_status_reversal_voucher_reinstated_store_cancel)
                            } else {
                                statusInfo.text = target.getString(R.string.order_status_reversal_voucher_reinstated_user_cancel)
                            }
                        null -> {
                            statusInfo.text = target.getText(R.string.order_status_cancel_refund_waiting)
                        }
                        else -> {
                        }
                    }
                    // Cancelled orders always show the expander and the payment status timeline.
                    target.binding.centerPanel.expanderBtn.isVisible = true
                    target.binding.centerPanel.paymentStatusLayout.isVisible = true

                    // A reinstated voucher shows only the received and processed steps, both dated
                    // cancelledOrRefundedAtUtc. The completed step and the info button are hidden
                    // entirely.
                    if (data.paymentState == PaymentState.VOUCHER_REINSTATED) {
                        target.setReceivedStep(
                            R.string.order_status_reversal_cancel_received,
                            DateFormatter.formatUtcDate(data.cancelledOrRefundedAtUtc),
                        )
                        target.setProcessedStep(
                            R.string.order_status_reversal_voucher_processed,
                            data.cancelledOrRefundedAtUtc,
                        )
                        target.binding.centerPanel.let {
                            it.completedIcon.isVisible = false
                            it.tvCompletedTitle.isVisible = false
                            it.tvCompletedDate.isVisible = false
                            it.bottomLine.isVisible = false
                            it.info.isVisible = false
                        }
                    } else {
                        // Other payment states build the timeline from the order state.
                        // REFUNDED_OR_CANCELLED, and a CANCELLED order with a null or other
                        // cancelling entity, reach no branch, so no steps are set. In each branch,
                        // the refund step is added only when cancelledOrRefundedAtUtc is present.
                        when (data.state) {
                            OrderState.CANCELLED -> {
                                when (data.cancellingEntity) {
                                    CancellingEntity.USER -> {
                                        target.setReceivedStep(
                                            R.string.order_status_reversal_cancel_received,
                                            DateFormatter.formatUtcDate(data.cancelledOrRefundedAtUtc),
                                        )
                                        target.setProcessedStep(
                                            R.string.order_status_reversal_cancel_processed,
                                            data.cancelledOrRefundedAtUtc,
                                        )
                                        data.cancelledOrRefundedAtUtc?.let { target.setRefundStep(data.expectedBankDays, it) }
                                    }
                                    CancellingEntity.STORE -> {
                                        target.setReceivedStep(
                                            R.string.order_status_reversal_cancel_received_by_store,
                                            DateFormatter.formatUtcDate(data.cancelledOrRefundedAtUtc),
                                        )
                                        target.setProcessedStep(
                                            R.string.order_status_reversal_cancel_processed,
                                            data.cancelledOrRefundedAtUtc,
                                        )
                                        data.cancelledOrRefundedAtUtc?.let { target.setRefundStep(data.expectedBankDays, it) }
                                    }
                                    CancellingEntity.ADMIN -> {
                                        // For admin cancellations, the received step uses the
                                        // support request time when one exists. Otherwise it uses
                                        // the cancellation time with the admin text.
                                        val start = data.supportReqCreatedAtUtc

                                        start
                                            ?.run {
                                                target.setReceivedStep(R.string.order_status_reversal_support_req_received, DateFormatter.formatUtcDate(this))
                                            }
                                            ?: run {
                                                (target as ManufacturerOrderActivity).setReceivedStep(R.string.order_status_reversal_cancel_received_by_admin, DateFormatter.formatUtcDate(data.cancelledOrRefundedAtUtc))
                                            }
                                        target.setProcessedStep(R.string.order_status_reversal_cancel_processed, data.cancelledOrRefundedAtUtc)
                                        data.cancelledOrRefundedAtUtc?.let { target.setRefundStep(data.expectedBankDays, it) }
                                    }
                                    else -> {
                                    }
                                }
                            }
                            OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                                // Refunds date the received step by the support request and fall
                                // back to the refund time. The completed date always shows the
                                // refund time.
                                val start = data.supportReqCreatedAtUtc ?: data.cancelledOrRefundedAtUtc

                                target.setReceivedStep(R.string.order_status_reversal_support_req_received, DateFormatter.formatUtcDate(start))
                                target.setProcessedStep(R.string.order_status_reversal_refund_processed, data.cancelledOrRefundedAtUtc)
                                data.cancelledOrRefundedAtUtc?.let { target.setRefundStep(data.expectedBankDays, it) }

                                target.binding.centerPanel.tvCompletedDate.text = DateFormatter.formatUtcDate(data.cancelledOrRefundedAtUtc)
                            }
                            else -> {
                            }
                        }
                    }
                }
                // Shipped and delivered orders keep the cancel area with the shipped info and a
                // gray icon. The status view matches ACTIVE.
                OrderState.SHIPPED, OrderState.DELIVERED -> {
                    val cancelOverview = target.binding.leftPanel
                    cancelOverview.cancelLayout.isVisible = true
                    cancelOverview.tvCancelInfo.text =
                        target.getString(R.string.mnu_order_info_shipped)
                    cancelOverview.cancelInfoIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            target.resources,
                            R.drawable.ic_cancel_gray,
                            null,
                        ),
                    )
                    // The cancel action is hidden, so no cancellation can be started from a
                    // shipped or delivered order.
                    cancelOverview.tvCancelAction.isVisible = false
                    cancelOverview.idLayout.isVisible = true
                    cancelOverview.idNumber.text = data.orderId
                    val statusInfo = target.binding.centerPanel.orderInfoText
                    statusInfo.isVisible = true
                    statusInfo.text = statusInfo.context.getString(R.string.mnu_order_blue_info_active)
                    target.updateStatusView(
                        iconRes = R.drawable.system_icon_order_status_collected,
                        titleRes = R.string.order_status_state_active_manufacturer,
                        colorRes = R.color.green_50,
                        animate = executeNotification,
                    )
                }
                else -> {
                }
            }
            // The order screen is tracked with the uppercased state name only while orderMissing
            // is set on the activity.
            if (target.orderMissing) {
                target.trackOrderScreen(target.orderStateName, false)
            }
        }
    }

    /**
     * Builds a country picker for the screen that matches the tag: 2 for the terms sheet, 7 for
     * the address editor, and any other tag (9 from onChanged) for store signup. Each picker
     * reports the chosen country back to its own screen.
     */
    fun onCountriesLoaded(data: ArrayList<Country>) {
        when (tag) {
            2 -> {
                // The terms sheet treats an empty list as an error, with a short toast and
                // dismissal. Otherwise the country that defaultCountry derives from the list is
                // stored in the view model and applied, so the sheet opens with a country
                // selected.
                target as TermsBottomSheetFragment
                (target.binding!!.g as TGTGLoadingView).visibility = View.GONE
                if (data.isEmpty()) {
                    Toast.makeText(target.context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                    target.dismiss()
                } else {
                    target.popup =
                        CountryPopupWindow(
                            target.requireContext(),
                            data,
                        ) { country ->
                            TermsBottomSheetFragment.setCountry(target, country)
                        }
                    val model = target.viewModel
                    model.country = target.requireContext().defaultCountry(data)
                    TermsBottomSheetFragment.setCountry(
                        target,
                        target.viewModel.country,
                    )
                }
            }
            7 -> {
                // Only the picker is stored in inputHelper here; no country is preselected.
                target as EditAddressActivity
                target.inputHelper =
                    CountryPopupWindow(
                        target,
                        data,
                    ) { country ->
                        target.onCountrySelected(country)
                    }
            }
            else -> {
                target as StoreSignupFragment
                target.countryPopup =
                    CountryPopupWindow(
                        target.context,
                        data,
                    ) { country ->
                        target.onCountrySelected(country)
                    }
                // The country field opens the picker. A country already selected in the view model
                // is shown by its display name, and the continue button is then re-evaluated.
                target.binding!!.countryField.setOnSingleClickListener { target.showCountryPicker() }
                val selectedCountry = target.viewModel.selectedCountry
                if (selectedCountry != null) {
                    target.binding!!.countryField.text = selectedCountry.displayName
                }
                target.updateContinueButton()
            }
        }
    }

    /**
     * Only an ActivityLaunchEvent is acted on; other navigation events are ignored for both
     * targets. Tag 0 closes the current activity before starting the new one, so it leaves the
     * back stack. Any other tag keeps the current activity under the new one.
     */
    fun onNavigationEvent(navigationEvent: NavigationEvent) {
        when (tag) {
            0 ->
                if (navigationEvent is ActivityLaunchEvent) {
                    target as IxneLorActivity
                    target.finish()
                    target.startActivity(navigationEvent.createIntent(target))
                    // Calling overridePendingTransition right after startActivity applies the
                    // right-to-left slide to this launch.
                    target.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }
            else ->
                if (navigationEvent is ActivityLaunchEvent) {
                    target as HiddenStoresActivity
                    target.startActivity(navigationEvent.createIntent(target))
                    target.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }
        }
    }
}
