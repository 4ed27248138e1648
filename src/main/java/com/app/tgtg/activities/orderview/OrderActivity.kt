/*
 * Shows one order and lets the user redeem it. onCreate reads the order id from the view model,
 * starts the fetch and observes the order and error streams, while backCallback, the
 * OrderItemAdapter, fills the list with the order's modules. The bottom sheet, tooltips and swipe
 * hint are moved by short animators that hand their end steps to helper callbacks. The rating
 * view's actions, the rating screen's result and the loyalty card dialog all act on the same
 * loaded order. Flags such as hintVisible, loyaltyDialogShown and pageState live in fields shared
 * with the companion helpers, which take the activity as a parameter; binding and
 * bottomsheetBehavior are set in onCreate, so any method that touches views needs onCreate to have
 * run first.
 */
package com.app.tgtg.activities.orderview

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ixnelor.anim.OrderSheetRevealConsumer
import app.ixnelor.anim.TaggedObserver
import animation.AnimatorCallbacks
import app.discover3.AnimationUpdateDispatcher
import app.activity.base.DocumentType
import app.activity.base.InjectableActivity
import app.model.mapping.OrderCollectionReminderCard
import app.model.mapping.OrderOverviewModule
import app.model.mapping.OrderRatingView
import app.model.mapping.OrderStatusView
import app.model.mapping.OrderItemView
import com.adyen.checkout.qrcode.b_2
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.adapters.TimeChangeReceiver
import app.checkout3.MaxWidthLinearLayout
import app.checkout3.ProgressController
import databinding.LoyaltyCardStatusDialogBinding
import app.databinding.OrderRedeemBinding
import dialogs.DialogClickListener
import event.EventObserver
import files.FileHelper
import focus.FocusChangeListener
import app.helpdesk.OrderApiService
import com.app.tgtg.model.remote.order.OrderRatingItem
import app.banner.ClickActionHandler
import app.model.mapping.ContactUsClickListener
import app.order.DownloadCompleteReceiver
import app.order.EditableTextCallback
import app.order.LottieCompositionListener
import app.order.OrderActionHandler
import app.order.OrderActivityInitializer
import app.order.OrderItemAdapter
import app.order.OrderRunnable
import app.order.OrderConsumer
import popup.PopupClickListener
import app.locale.PriceFormatter.useImperial
import app.discover.view.DimensionUtils
import app.ui.ViewUtils
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

class OrderActivity : InjectableActivity(18) {

    val viewModel: OrderViewModel by viewModels()
    /**
     * The state string sent with screen tracking; while it is null, trackScreenView sends nothing
     * and only sets screenTrackingPending.
     */
    var pageState: String? = null
    var screenTrackingPending = false
    var orderState: OrderState? = null
    lateinit var binding: OrderRedeemBinding
    lateinit var helpDeskConstant: OrderApiService
    var networkReceiver: DownloadCompleteReceiver? = null
    var countDownTimer: CountDownTimer? = null
    var secondaryCountDownTimer: CountDownTimer? = null
    var lastHeight = 0
    var retryCount = 0
    /**
     * Each lazy section is built on first access by OrderActivityInitializer with its own case
     * number and then cast with as, so a mismatched case fails with a ClassCastException at that
     * first access rather than when the activity is constructed.
     */
    val statusSection by lazy { OrderActivityInitializer(this, 6).invoke() as OrderStatusView }
    val dialogContainer by lazy<OrderOverviewModule> {
        OrderActivityInitializer(this, 4).invoke() as OrderOverviewModule
    }
    var loyaltyDialogShown: Boolean = false
    var isSwipeViewInit = false
    val detailsSection by lazy { OrderActivityInitializer(this, 7).invoke() as OrderItemView }
    val ratingStars by lazy<OrderRatingView> {
        OrderActivityInitializer(this, 5).invoke() as OrderRatingView
    }
    lateinit var bottomsheetBehavior: BottomSheetBehavior<*>
    var swipeActive = false
    var notificationSetupNeeded = false // Track if notification setup is needed
    val notificationBanner by lazy<OrderCollectionReminderCard> {
        OrderActivityInitializer(this, 0).invoke() as OrderCollectionReminderCard
    }
    val tracker by lazy<ProgressController> {
        OrderActivityInitializer(this, 1).invoke() as ProgressController
    }
    val reviewManagerLazy by lazy<ReviewManager> {
        OrderActivityInitializer(this, 2).invoke() as ReviewManager
    }
    var reviewInfo: ReviewInfo? = null

    /**
     * Holds the order modules for the list; showCollectionChanges finds the overview module by its
     * position in this adapter's items.
     */
    val backCallback = OrderItemAdapter()

    /**
     * Hears time, time zone and date changes only between onStart and onStop, where it is
     * registered and unregistered.
     */
    val timeChangeReceiver = TimeChangeReceiver(4, this)
    /**
     * Added to the back dispatcher in onCreate and removed again in onDestroy.
     */
    val backPressedCallback = v_2(19, this);

    var hintVisible = false
    /** Set by the order observer: the pickup window has begun, so the countdowns no longer run. */
    var pickupStarted = false
    var isCountingDown = false
    /** Set when the collection countdown ends (CollectionCountDownTimer): the order can be collected now. */
    var pendingReturn = false

    /**
     * Shown once the order sheet is in place: the swipe bar moves a little way and back, to show
     * that it is swiped.
     */
    fun showRedeemHint() {
        // Runs the swipe bar's progress from 0 up to 20 and back to 0 over 1000 ms, so the bar
        // ends where it started.
        ObjectAnimator.ofInt(binding.orderBottomSheet.orderRedeemer.binding.swiper, "progress", 0, 20, 0)
            .setDuration(1000)
            .start()
    }

    /** Tap to collect, once pickup has started: the same action as the button's countdown end. */
    fun onTapToCollect() {
        OrderActionHandler(this, 3).invoke(binding.orderBottomSheet.tapToCollectBtn)
    }

    /**
     * A redeemed order whose collection time or state changed: the list goes to the overview
     * module, which shows the changed collection.
     */
    fun showCollectionChanges() {
        // indexOf gives -1 when the overview module is not in the list; maxOf turns that into 0,
        // so the list then scrolls to the top instead of to an invalid position.
        binding.orderList.smoothScrollToPosition(maxOf(0, backCallback.items.indexOf(dialogContainer)))
    }
    /**
     * Any touch on the screen dismisses the tooltip once: the flag is cleared first so later
     * touches skip the animation, and the event is always passed to super so the touch still
     * reaches the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (hintVisible) {
            hintVisible = false
            // Fades the tooltip out while moving it 16dp up over 250 ms, with OrderConsumer case 0
            // run at the end; a ViewPropertyAnimator starts on its own, so no start() call is
            // needed.
            binding.tooltip.animate()
                .alpha(0f)
                .yBy(-DimensionUtils.dpToPx(16).toFloat())
                .setDuration(250)
                .setListener(AnimatorCallbacks().apply {
                    onEnd = OrderConsumer(this@OrderActivity, 0)
                })
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Lays the order's modules out in the list: backCallback (the OrderItemAdapter) shows them as
     * the order observer hands them in.
     */
    fun initActivity() {
        binding.orderList.layoutManager = LinearLayoutManager(this)
        binding.orderList.adapter = backCallback
    }

    /**
     * Animates an integer from from to to over 250 ms and hands each frame to
     * AnimationUpdateDispatcher case 5; collapseBottomSheet uses it to run the sheet from its peek
     * height down to 0.
     */
    fun animateSheetOffset(from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener(AnimationUpdateDispatcher(5, this@OrderActivity))
            duration = 250
            start()
        }
    }

    /**
     * Puts the id on the clipboard as plain text labelled OrderId, then fades the copied tooltip
     * in over 1000 ms, with OrderConsumer case 1 at the end. Alpha and visibility are reset first,
     * so a second copy replays the fade from 0 rather than from wherever the last run left it.
     */
    fun copyOrderId(orderId: String) {
        val clipboard = getSystemService(
            CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText("OrderId", orderId)
        clipboard.setPrimaryClip(clip)
        binding.copiedTooltip.alpha = 0f
        binding.copiedTooltip.visibility = View.VISIBLE
        binding.copiedTooltip.animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(AnimatorCallbacks().apply {
                onEnd = OrderConsumer(this@OrderActivity, 1)
            })
    }

    /**
     * Starts the 250 ms animation from the current peek height down to 0 and posts OrderRunnable
     * case 2 on the main thread 500 ms later, so that step runs only after the animation has
     * finished.
     */
    fun collapseBottomSheet() {

        val start = bottomsheetBehavior.getPeekHeight()
        animateSheetOffset(start, 0)
        Handler(Looper.getMainLooper()).postDelayed(OrderRunnable(this, 2), 500)

    }

    fun openDocument(file: File, url: String, type: DocumentType, orderId: String) {
        // Fall back to the in-app document screen when the file can't be opened directly
        if (!FileHelper.openFile(this, file, type.mimeType)) {
            // The extras carry the URL, the document type and the order id to the document screen,
            // which slides in from the right.
            val intent = Intent(this, CharityDocumentsActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TYPE", type)
            intent.putExtra("ORDER_ID", orderId)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    /**
     * The rating view's help button (a score of 3 or lower): contact us about the bad experience
     * with the order, ContactUsClickListener kind 0 on the rating view.
     */
    fun openOrderHelp(order: Order?) {
        ContactUsClickListener(0, ratingStars).invoke(ratingStars)
    }

    /**
     * The rating view's submit: ClickActionHandler case 3 opens the rating screen with the order and
     * the chosen stars (the view's [ratingItem]).
     */
    fun submitRating(order: Order?, ratingItem: OrderRatingItem) {
        ClickActionHandler(ratingStars, 3, order).invoke(ratingStars)
    }

    /**
     * Sends the order screen event with the state, the swipe flag, whether notifications are
     * enabled, the order id and, when an order is loaded, its item type, cancelling entity and
     * payment state, which are null otherwise. With no state yet it only marks tracking as
     * pending; onResume calls it again with the current pageState.
     */
    fun trackScreenView(state: String?, swipeActive: Boolean) {
        if (state == null) {
            screenTrackingPending = true
            return
        }
        val params = hashMapOf(
            AnalyticsKey.STATE to state,
            AnalyticsKey.SWIPE_ACTIVE to swipeActive,
            AnalyticsKey.NOTIFICATION_ENABLED to NotificationManagerCompat.from(this).areNotificationsEnabled(),
            AnalyticsKey.ORDER_ID to viewModel.orderId,
            AnalyticsKey.ITEM_TYPE to (viewModel.orderLiveData.value as Order?)?.orderTypeMappedToItemTypeForTracking(),
            AnalyticsKey.CANCELLING_ENTITY to (viewModel.orderLiveData.value as Order?)?.cancellingEntity,
            AnalyticsKey.PAYMENT_STATE to (viewModel.orderLiveData.value as Order?)?.paymentState
        )
        viewModel.trackEvent(TrackingEvent.SCREEN_ORDER, params)
        screenTrackingPending = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two results are handled here; any other request and result code pair is ignored.
        when {
            // The rating screen's result. Its order id and rating become this screen's own result,
            // and the stars are redrawn. Unless the food was marked not fresh, a 5-star rating
            // also opens the in-app review.
            requestCode == 128 -> {
                val orderId = data?.getStringExtra("orderId")
                val rating = data?.getIntExtra("ORDER_RATING", 0)
                val notFresh = data?.getBooleanExtra("FOOD_NOT_FRESH", false)
                val resultIntent = Intent()
                resultIntent.putExtra("orderId", orderId)
                resultIntent.putExtra("ORDER_RATING", rating)
                setResult(128, resultIntent)
                if (rating != null) {
                    val starViews = ratingStars.starViews
                    // For a rating of 3, the first loop selects stars 0 to 2 and the second
                    // deselects the rest. A result without the rating extra gives 0, which
                    // deselects every star, while a null data intent leaves the stars unchanged.
                    for (index in 0 until rating) {
                        starViews[index].setBackgroundResource(R.drawable.star_selected)
                    }
                    for (index in rating until starViews.size) {
                        starViews[index].setBackgroundResource(R.drawable.star_deselected)
                    }
                }
                if (notFresh == true) {
                    val thisView = binding.rootLayout
                    ViewUtils.showFoodNotFresh(this, thisView)
                } else {
                    if (rating?.equals(5) == true) {
                        // reviewInfo stays null until the review request from onCreate completes
                        // successfully, so an early or failed request simply skips the review.
                        reviewInfo?.let { reviewManagerLazy.launchReviewFlow(this, it) }
                    }
                }
            }
            // Passes the 1002 result on to the screen that started this one, then leaves through
            // the back dispatcher, which runs the back callbacks registered in onCreate.
            requestCode == 1000 && resultCode == 1002 -> {
                setResult(1002)
                onBackPressedDispatcher.onBackPressed()
            }

        }

    }

    /**
     * binding and bottomsheetBehavior are assigned before the order is fetched or observed,
     * because the methods reached from the observers read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val thisWindow: Window = window
        DimensionUtils.setStatusBarColor(
            thisWindow, this, R.color.beige_10
        )
        val layoutInflater = layoutInflater
        this.binding = OrderRedeemBinding.inflate(layoutInflater)
        // CHANGING makes this layout animate size and position changes of its children that are
        // not caused by adding or removing views, here over 5000 ms.
        binding.rlLayout.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(5000)
        }
        this.setContentView(binding.root)

        // Registered before the early return below, so onDestroy can remove it even when no order
        // id was found.
        onBackPressedDispatcher.addCallback(this.backPressedCallback)
        val includedBinding = binding.toolbar
        (includedBinding.titleText as TextView).text = getString(R.string.order_toolbar_title)
        val btnBack: ImageButton = binding.toolbar.backButton as ImageButton
        ViewUtils.setOnClick(btnBack, OrderActionHandler(this, 5))
        this@OrderActivity.bottomsheetBehavior =
            BottomSheetBehavior.from(binding.orderBottomSheet.orderBottomSheet)

        val orderId = viewModel.orderId
        // Without an order id nothing is fetched or observed: a long toast is shown and the screen
        // finishes.
        if (orderId == null) {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            this.finishAfterTransition();
            return;
        }
        viewModel.fetchOrder(orderId)
        // The observers are attached after the fetch starts. LiveData hands its latest value to an
        // observer once the activity is started, so an order that arrives first is not missed.
        viewModel.orderLiveData.observe(this, TaggedObserver(5, this))
        viewModel.errorLiveData.observe(this, EventObserver(OrderActionHandler(this, 4)))
        initActivity()
        // The review flow is requested up front and its ReviewInfo is kept, so a 5-star result in
        // onActivityResult can launch the review at once; a failed request leaves reviewInfo null.
        reviewManagerLazy.requestReviewFlow().addOnCompleteListener { task -> if (task.isSuccessful) reviewInfo = task.result }
    }

    override fun onDestroy() {
        super.onDestroy()

        backPressedCallback.remove();
        // The network receiver is unregistered only when one was set.
        networkReceiver?.let { unregisterReceiver(it) }
        this.tracker.hide()
    }

    override fun onResume() {
        super.onResume()
        // On every resume the reminder banner is redrawn with the current notification setting
        // when notificationSetupNeeded is set. The order is then reloaded and the screen view
        // tracked again.
        if (notificationSetupNeeded)
            notificationBanner.setupView(NotificationManagerCompat.from(this).areNotificationsEnabled());

        viewModel.reloadOrder()
        this@OrderActivity.trackScreenView(pageState, swipeActive)
    }

    override fun onStart() {
        super.onStart()
        IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }.also { intentFilter ->
            registerReceiver(timeChangeReceiver, intentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(timeChangeReceiver)
    }

    companion object {

        @JvmField
        val INITIAL_VALUE = 0;

        @JvmStatic
        fun showLoyaltyCardDialog(ths: OrderActivity) {
            if (!ths.loyaltyDialogShown) {
                // dialogContainer serves only as the parent for layout parameters; with
                // attachToRoot false the view is not added to it.
                val bb = LoyaltyCardStatusDialogBinding.inflate(
                    LayoutInflater.from(ths),
                    ths.dialogContainer,
                    false
                )
                val builder = AlertDialog.Builder(ths);
                builder.setView(bb.root)
                val lDialog = builder.create();
                lDialog.window
                    ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Touches outside do not close the dialog; ivDialogClose gets its own click
                // listener for that below.
                lDialog.setCanceledOnTouchOutside(false)
                if (ths.viewModel.userRepository.loyaltyStampCount() <= 8) {
                    // Increase loyalty card punches by order size amount with max 9 cap
                    var orderQuantity = ths.viewModel.userRepository.loyaltyStampCount()

                    val orderSize =
                        (ths.viewModel.orderLiveData.value as Order?)?.quantity
                            ?: 0
                    // Adds the order's quantity, or 0 when no order is loaded, to the current
                    // count. For example, 6 stamps plus a quantity of 5 gives 11, which is stored
                    // as 9.
                    orderQuantity += orderSize
                    if (orderQuantity > 9)
                        orderQuantity = 9;
                    ths.viewModel.userRepository.appSettings().mobileUserLoyaltyCard?.loyaltyStamps =
                        orderQuantity
                    // Set stamps on the loyalty card view
                    bb.cvLoyaltyCard.setStamps(ths.viewModel.userRepository.loyaltyStampCount())

                    // Set reward price and terms url
                    val loyaltyReward =
                        ths.viewModel.userRepository.appSettings().mobileUserLoyaltyCard?.voucherRewardAmount
                    val expiryDate =
                        ths.viewModel.userRepository.appSettings().loyaltyCardTermsUrl
                    bb.cvLoyaltyCard.price = loyaltyReward
                    bb.cvLoyaltyCard.expiryText = expiryDate

                    // Set text changes based on the number of punches
                    val q =
                        ths.viewModel.userRepository.loyaltyStampCount()
                    // A count from 1 to 8 gets the multi-punch texts and exactly 9 gets the
                    // maximum screen; any other count keeps the texts set in the layout.
                    when {
                        q in 1..8 -> {
                            bb.tvDialogTitle.text =
                                ths.getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_title)
                            bb.tvDialogDescription.text =
                                ths.getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_description)
                            bb.btnDialogSaveMore.text =
                                ths.getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_button)
                        }

                        q == 9 -> {
                            // Show maximum punches dialog
                            bb.tvDialogTitle.visibility = View.GONE
                            bb.tvDialogTitleNine.visibility = View.VISIBLE
                            val description =
                                ths.getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_maximum_punches_description)
                            val stamps = ths.viewModel.userRepository.loyaltyStampCount()
                            val rawString = if (useImperial()) {
                                ths.getString(R.string.co2e_saved_lb_value)
                            } else {
                                ths.getString(R.string.co2e_saved_kg_value)
                            }
                            // Each stamp counts as 2.5 kg CO2e, converted to lb for imperial units
                            val decimalFormat = DecimalFormat("#.#")
                            // Keeps one decimal and rounds down. For 9 stamps, 9 × 2.5 = 22.5 is
                            // shown in metric; in imperial, 22.5 × 2.2046 = 49.6035 becomes 49.6.
                            decimalFormat.roundingMode = RoundingMode.DOWN
                            val co2eSaved = if (useImperial()) {
                                String.format(rawString, decimalFormat.format(stamps * 2.5f * 2.2046f))
                            } else {
                                String.format(rawString, decimalFormat.format(stamps * 2.5f))
                            }
                            bb.tvDialogDescription.text = String.format(description, co2eSaved)
                            bb.btnDialogSaveMore.text =
                                ths.getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_maximum_punches_button)

                            // Hide the card and show the 9th purchase animation
                            bb.cvLoyaltyCard.visibility = View.GONE
                            // Both Lottie files load asynchronously from assets. Each listener
                            // gets the dialog binding and its own case number: 0 for the
                            // celebration and 1 for the confetti.
                            bb.laAnimationNine.visibility = View.VISIBLE

                            // Play 9th purchase animation
                            LottieCompositionFactory.fromAsset(
                                ths,
                                "loyalty_card_animation_9th_purchase_celebration.json"
                            ).addListener(
                                LottieCompositionListener(
                                    bb, 0
                                )
                            )

                            // Play confetti animation
                            LottieCompositionFactory.fromAsset(
                                ths,
                                "loyalty_card_confetti_explosion.json"
                            ).addListener(
                                LottieCompositionListener(
                                    bb, 1
                                )
                            )
                        }
                    }
                    bb.btnDialogSaveMore.setOnClickListener(
                        b_2(
                            10,
                            ths
                        )
                    )
                    bb.ivDialogClose.setOnClickListener(
                        DialogClickListener(
                            lDialog,
                            3
                        )
                    )
                    // Set just before showing, so a later call takes the else branch instead of
                    // opening a second dialog.
                    ths.loyaltyDialogShown = true
                    lDialog.show()
                }
            } else {
                ths.loyaltyDialogShown = false

            }
        }

        @JvmStatic
        fun fadeOutAndCancel(oa: OrderActivity) {

            val id = (oa.viewModel.orderLiveData.value as Order).orderId
            val bottomSheet = oa.binding.orderBottomSheet

            bottomSheet.tapToCollectView.animate()
                .alpha(0f).setDuration(250)
                .setListener(AnimatorCallbacks().apply {
                    onEnd = OrderSheetRevealConsumer(bottomSheet, oa, id, 1)
                })
                .start()
        }

        @JvmStatic
        fun showWhoIsCollectingPopup(it: OrderActivity) {
            val popupContent =
                MaxWidthLinearLayout(it)
                val displayMetrics = Point()
                it.windowManager.defaultDisplay.getSize(displayMetrics)
                // The popup is the screen width minus 32dp wide and at most the screen height
                // minus 32dp tall. Centred with no offset, that leaves 16dp on each side: for
                // example, 984 px on a 1080 px screen where 32dp is 96 px.
                val width = displayMetrics.x - DimensionUtils.dpToPx(32)
                val maxHeight = displayMetrics.y - DimensionUtils.dpToPx(32)
                // Inflate the who_is_collecting_order_popup layout into the content view
                View.inflate(
                    popupContent.getContext(),
                    R.layout.who_is_collecting_order_popup,
                    popupContent
                )
                popupContent.maxHeight = maxHeight

                // The last argument makes the window focusable, which lets the name field receive
                // keyboard input.
                val popupWindow = PopupWindow(
                    popupContent,
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                );
                popupWindow.setAnimationStyle(R.anim.fade_in_duration_500)
                popupWindow.showAtLocation(
                    it.findViewById<View>(android.R.id.content),
                    Gravity.CENTER,
                    0,
                    0
                )


                val etPick = popupContent.findViewById<EditText>(R.id.etName);

                val warning = popupContent.findViewById<TextView>(R.id.tvError);

                val btnOk = popupContent.findViewById<Button>(R.id.btnPositive);

                etPick.apply {
                    isFocusable = true
                    // An empty profile name leaves the field blank with the name hint; otherwise
                    // the field starts with the current name.
                    if (it.viewModel.userRepository.currentUser().name.length == 0)
                        setHint(R.string.profile_menu_item_name)
                    else
                        setText(it.viewModel.userRepository.currentUser().name)
                    setOnFocusChangeListener(FocusChangeListener(it, etPick, 2))
                }
                // The text watcher and the OK click handler both receive the error TextView, and
                // the OK handler also gets the field, the activity and the popup window.
                ViewUtils.addTextWatcher(etPick, EditableTextCallback(0, warning))
                ViewUtils.setOnClick(
                    btnOk,
                    PopupClickListener(
                       etPick, warning, it,  popupWindow, 6
                    )
                )

                // Called only after showAtLocation, once the popup is on screen.
                DimensionUtils.dimBehind(popupWindow);

        }
    }
}
