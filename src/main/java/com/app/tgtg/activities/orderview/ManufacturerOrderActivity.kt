/*
 * Shows one order's status, taking the order id from the view model, fetching that order and
 * observing the order and error LiveData. The public step and status methods fill the timeline in
 * centerPanel, and trackOrderScreen and the NPS methods send analytics through the view model.
 * Lifecycle order matters: onCreate leaves early when there is no order id, and onResume reloads
 * the order and tracks the screen each time. onStart and onStop pair the time-change receiver
 * registration, and onDestroy flushes a pending NPS item and releases the back callback.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.activity.base.InjectableActivity
import app.adapters.TimeChangeReceiver
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import animation.AnimatorCallbacks
import animation.DateFormatter
import app.checkout3.ProgressController
import app.databinding.ContentBaseBinding2
import app.discover.view.DimensionUtils
import app.helpdesk.OrderApiService
import app.ixnelor.anim.TaggedObserver
import app.nps.NpsItem
import app.ixnelor.anim.TaggedObserver as ManufacturerBinder
import app.order.ManufacturerAnimationConsumer
import app.order.ManufacturerClickHandler
import app.order.submitOrderRating
import app.order.StatusAnimationConsumer
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import styling.TextViewStyler
import drawables.DrawableUtils
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.Rating
import event.EventObserver
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManufacturerOrderActivity : InjectableActivity(17) {

    companion object {
        private const val initialStatus = 0
    }

    var orderState: OrderState? = null
    var orderStateName: String? = null
    val viewModel: OrderViewModel by viewModels()
    /**
     * Created on first access; onDestroy calls hide on it, which creates it there if nothing used
     * it earlier.
     */
    val orderTimer by lazy { ProgressController(this) }
    /** What the review request delivers, ready for the in-app review. */
    var reviewInfo: ReviewInfo? = null
    private val timeChangeReceiver = TimeChangeReceiver(3, this)
    /**
     * The ReviewManager used for the in-app review request, created lazily when onCreate first
     * asks for a review flow.
     */
    private val trackingProvider: ReviewManager by lazy { ReviewManagerFactory.create(this) }
    /**
     * Added to the dispatcher in onCreate and removed again in onDestroy.
     */
    private val backPressedCallback = v_2(18, this)

    lateinit var binding: ContentBaseBinding2
    lateinit var analyticsHelper: OrderApiService

    /**
     * Holds an NPS item given to submitNpsRating without a response; if it is still set at
     * onDestroy, it is tracked there as a non-final step.
     */
    private var pendingNpsItem: NpsItem? = null
    var orderMissing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window: Window = window
        DimensionUtils.setSystemBarsColor(window, this, R.color.beige_10)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.mnu_order_details, null, false)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        (binding.footerBinding.titleText as TextView)
            .text = getString(R.string.order_toolbar_title)

        ViewUtils.setOnClick(binding.footerBinding.backButton, ManufacturerClickHandler(this, 1))

        // Without an order id the activity shows a toast and finishes, and the return skips the
        // observers, the fullscreen fix and the review request. The let block returns the non-null
        // id, so the run branch is reached only on null.
        val orderID: String? = viewModel.orderId
        orderID?.let {
            viewModel.fetchOrder(it)
            orderID
        } ?: run {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            finishAfterTransition()
            return
        }

        viewModel.orderLiveData.observe(this, ManufacturerBinder(4, this))

        viewModel.errorLiveData.observe(this, EventObserver(
            ManufacturerClickHandler(this, 0)
        ))
        defaultFullscreenFix()
        // reviewInfo is set only when the request succeeds; on failure it stays null.
        trackingProvider.requestReviewFlow().addOnCompleteListener { task -> if (task.isSuccessful) reviewInfo = task.result }
    }

    fun submitNpsRating(npsItem : NpsItem, sendResponse: Boolean) {

        // Stored first so that an item passed with sendResponse false is still remembered for
        // onDestroy.
        pendingNpsItem = npsItem

        if(sendResponse) {
            val orderId = npsItem.orderId
            // The three leading ratings are fixed at 5; only the NPS part carries the user's score
            // and feedback.
            val ratingItem = OrderRatingItem(
                Rating(5),
                Rating(5),
                Rating(5),
                npsRating = NpsRating(npsItem.rating, npsItem.feedback)
            )
            // Launched in the view model's scope on the IO dispatcher, so the submission does not
            // wait for this call and is tied to the view model rather than to the activity.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.submitOrderRating(orderId, ratingItem)
            }
            // Cleared right after launching, so onDestroy does not track an item that was already
            // sent.
            pendingNpsItem = null
            trackNpsStep(npsItem, true)
        }
    }

    fun trackNpsStep(npsItem: NpsItem, isEnd: Boolean) {
        // A final step sends ACTION_CLOSE_NPS before the screen event; otherwise only
        // SCREEN_NPS_SURVEY is sent, both with the same three properties.
        if (isEnd) {
            viewModel.trackEvent(
                TrackingEvent.ACTION_CLOSE_NPS,
                mapOf(
                    AnalyticsKey.NPS_SOURCE to "Order_Overview",
                    AnalyticsKey.NPS_STEP to npsItem.viewState.stepName,
                    AnalyticsKey.ORDER_ID to npsItem.orderId
                )
            )
        }

        viewModel.trackEvent(
            TrackingEvent.SCREEN_NPS_SURVEY,
            mapOf(
                AnalyticsKey.NPS_SOURCE to "Order_Overview",
                AnalyticsKey.NPS_STEP to npsItem.viewState.stepName,
                AnalyticsKey.ORDER_ID to npsItem.orderId
            )
        )
    }

    fun setRefundStep(estimatedDay: Int, pickupAt: String) {
        // LONG style in the default locale, so the date's wording follows the device language.
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
            .withLocale(Locale.getDefault())
        binding.centerPanel.tvCompletedDate.text = String.format(
            getString(R.string.order_status_reversal_estimated),
            ZonedDateTime.parse(pickupAt).plusDays(estimatedDay.toLong()).format(formatter)
        )
        // The green line and check icon are set only once the estimated day is reached; before
        // that the existing drawables stay.
        if(DateFormatter.isDateReached(estimatedDay, pickupAt)) {
            binding.centerPanel.bottomLine.setImageDrawable(
                DrawableUtils.getDrawable(
                    this,
                    R.drawable.gfx_green_vertical_line
                )
            )
            binding.centerPanel.completedIcon.setImageDrawable(
                DrawableUtils.getDrawable(
                    this,
                    R.drawable.gfx_check_circle
                )
            )
        }
    }

    fun setProcessedStep(msgText: Int, pickupAt: String?) {
        // The four views are always made visible; the date text and the green and check drawables
        // are set only when pickupAt is non-null, so with null the date view keeps whatever text
        // it had.
        binding.centerPanel.run {
            processedIcon.visibility = View.VISIBLE
            tvProcessedTitle.visibility = View.VISIBLE
            tvProcessedTitle.text = getText(msgText)
            tvProcessedDate.visibility = View.VISIBLE
            topLine.visibility = View.VISIBLE
            if(pickupAt != null) {
                tvProcessedDate.text = DateFormatter.formatDate(pickupAt)
                topLine.setImageDrawable(
                    DrawableUtils.getDrawable(
                        this@ManufacturerOrderActivity,
                        R.drawable.gfx_green_vertical_line
                    )
                )
                processedIcon.setImageDrawable(
                    DrawableUtils.getDrawable(
                        this@ManufacturerOrderActivity,
                        R.drawable.gfx_check_circle
                    )
                )
            }
        }
    }

    fun setReceivedStep(msgText: Int, pickupAt: String?) {
        binding.centerPanel.run {
            receivedIcon.visibility = View.VISIBLE
            tvReceivedTitle.visibility = View.VISIBLE
            tvReceivedDate.visibility = View.VISIBLE
            tvReceivedTitle.text = getText(msgText)
            // A null pickupAt leaves the date view empty while still visible.
            tvReceivedDate.text = pickupAt
        }
    }

    fun trackOrderScreen(state: String?, isSwipe: Boolean) {
        // With a null state no event is sent and orderMissing is set. Until something assigns
        // orderStateName, the call in onResume only sets that flag.
        state?.let {
            // Item type, cancelling entity and payment state come from the last observed order and
            // are null if none has arrived yet.
            val itemType = viewModel.orderLiveData.value?.orderTypeMappedToItemTypeForTracking()
            val cancellingEntity = viewModel.orderLiveData.value?.cancellingEntity
            val paymentState = viewModel.orderLiveData.value?.paymentState
            val orderId = viewModel.orderId

            val props = hashMapOf(
                AnalyticsKey.STATE to state,
                AnalyticsKey.SWIPE_ACTIVE to isSwipe,
                AnalyticsKey.NOTIFICATION_ENABLED to NotificationManagerCompat.from(this).areNotificationsEnabled(),
                AnalyticsKey.ORDER_ID to orderId,
                AnalyticsKey.ITEM_TYPE to itemType,
                AnalyticsKey.CANCELLING_ENTITY to cancellingEntity,
                AnalyticsKey.PAYMENT_STATE to paymentState
            )

            viewModel.trackEvent(TrackingEvent.SCREEN_ORDER, props)
            orderMissing = false
        } ?: let {
            orderMissing = true
        }
    }

    /** A track-and-trace button of the order (numbered buttonText): its carrier page opens in the browser. */
    fun openTrackAndTrace(order: Order, url: String, buttonText: String) {
        // Only the url is used here; startActivity throws if no app on the device handles the view
        // intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The status panel as the order observer sets it: a background drawable, or a background
     * colour (colorRes) where no drawable is given.
     */
    fun updateStatusView(
        backgroundRes: Int? = null,
        iconRes: Int,
        titleRes: Int,
        colorRes: Int? = null,
        animate: Boolean
    ) {
        // Passes through with the default text style. The colour is applied afterwards and at
        // once, so on the non-animated path it replaces a background drawable set just before it.
        showOrderStatus(backgroundRes, iconRes, titleRes, animate = animate)
        colorRes?.let { binding.centerPanel.statusBackground.setBackgroundColor(ContextCompat.getColor(this, it)) }
    }

    // With animate set, the current title and icon fade out and are swapped when the animation ends
    fun showOrderStatus(
        backgroundRes: Int? = null,
        iconRes: Int,
        text: Int,
        textStyle: Int = R.style.Body1_Bold_Black,
        animate: Boolean
    ) {
        // Loaded up front but used only on the non-animated path; the animated path passes iconRes
        // on to its end callback.
        val drawable = DrawableUtils.getDrawable(this, iconRes)
        val string = getString(text)
        binding.centerPanel.run {
            if (animate) {
                // Title and icon fade to transparent over 500 ms; their end callbacks receive the
                // new style, text and icon.
                val titleAnimator = statusText.animate().alpha(0.0f).setDuration(500L)
                val titleCallbacks = AnimatorCallbacks()
                titleCallbacks.onEnd = StatusAnimationConsumer(textStyle, 0, this, string)
                titleAnimator.setListener(titleCallbacks)
                val iconAnimator = statusIcon.animate().alpha(0.0f).setDuration(500L)
                val iconCallbacks = AnimatorCallbacks()
                iconCallbacks.onEnd = ManufacturerAnimationConsumer(this, this@ManufacturerOrderActivity, iconRes, 2)
                iconAnimator.setListener(iconCallbacks)
                if (backgroundRes != null) {
                    // This animator changes no property; it only waits 500 ms so its end callback
                    // can apply backgroundRes. It is started explicitly, unlike the two fade
                    // animators.
                    val backgroundAnimator = statusBackground.animate().setDuration(500L)
                    val backgroundCallbacks = AnimatorCallbacks()
                    backgroundCallbacks.onEnd = ManufacturerAnimationConsumer(
                        this,
                        this@ManufacturerOrderActivity,
                        backgroundRes,
                        0
                    )
                    backgroundAnimator.setListener(backgroundCallbacks)
                    backgroundAnimator.start()
                }
            } else {
                // Without animation, style, background, text and icon are all applied at once, in
                // this order.
                TextViewStyler.setTextAppearance(statusText, textStyle)
                if (backgroundRes != null) {
                    statusBackground.background =
                        DrawableUtils.getDrawable(this@ManufacturerOrderActivity, backgroundRes)
                }
                statusText.text = string
                statusIcon.setImageDrawable(drawable)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only request code 1000 returning result 1002 is handled; every other pair is
            // ignored.
            requestCode != 1000 || resultCode != 1002 -> { }

            else -> {
                setResult(1002)
                // The result is set before going back, so it is in place when the dispatcher's
                // callbacks finish the activity.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        pendingNpsItem?.let {
            // Tracked with isEnd false, so only the screen event is sent for the unanswered
            // survey.
            trackNpsStep(it, false)
        }

        backPressedCallback.remove()
        orderTimer.hide()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, then tracks the screen with the last known state name.
        viewModel.reloadOrder()
        trackOrderScreen(orderStateName, false)
    }

    override fun onStart() {
        super.onStart()
        // Listens for clock, time zone and date changes while the activity is started.
        registerReceiver(timeChangeReceiver, IntentFilter().also { intentFilter ->
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        })
    }

    override fun onStop() {
        super.onStop()
        // Unregisters only when an order id exists, the case in which onCreate runs to the end.
        if (viewModel.orderId != null) {
            unregisterReceiver(timeChangeReceiver)
        }
    }

}
