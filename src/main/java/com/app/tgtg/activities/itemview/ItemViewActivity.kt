/*
 * Shows one item on a single screen and connects it to checkout and payment. onCreate inflates the
 * layout, attaches observers to the ItemViewViewModel's LiveData and the click listeners, and only
 * then asks the view model to refresh the item, so the first result reaches the observers. The
 * view model's current item is shared state, read by the buy button, tracking and the item action.
 * Checkout dialogs are shown under the tag "CHECKOUT". Payment results, Venmo callbacks, payment
 * actions and redirect intents are sent to the fragment tagged "EmbeddedPaymentFragment", and are
 * dropped when that fragment is absent.
 */
package com.app.tgtg.activities.itemview

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.v_2
import androidx.activity.viewModels
import anim.AnimBuilder
import app.view.walk.AnimationUpdateListener
import app.activity.base.InjectableActivity
import app.checkout.model.ItemSelectionCallback
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.braintreepayments.api.BraintreeRequestCodes
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.di.ResultDispatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.databinding.ItemViewBinding
import app.itemview.FavoriteClickJob
import app.itemview.ItemViewCallback
import app.itemview.ItemViewCallbacks
import app.itemview.ItemViewClickListener
import app.itemview.ItemViewFactoryLambda
import app.checkout3.ActionListener
import app.checkout3.PaymentActionListener
import observers.CallbackObserver as ContextListener
import app.filter.ui.ObserverWrapper
import payment.ActivityRunnable
import app.events.CheckoutDialogFactory as CheckoutFragment
import app.checkout.PaymentFragment
import colors.ContextColors
import app.order2.AppSettings2
import transition.TransitionAdapter
import app.discover.view.DimensionUtils
import animation.DateFormatter as DateUtils
import animation.ItemEventTracker
import utils.TransitionListenerWrapper
import viewmodel.ViewModelCallback
import androidx.core.view.WindowInsetsControllerCompat as GooglePayButtonBinding

class ItemViewActivity : InjectableActivity(6), ActionListener, PaymentActionListener,
    ItemSelectionCallback, VenmoListener, AnimBuilder {
    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewBinding
    val viewModel: ItemViewViewModel by viewModels()
    @JvmField var paymentHandler: ItemEventTracker? = null

    /**
     * Lazy, so the same receiver instance that onCreate registers is the one onDestroy
     * unregisters; unregistering another instance would throw IllegalArgumentException.
     */
    val receiver: Lazy<BroadcastReceiver> = lazy { ItemViewFactoryLambda(this, 0).invoke() as BroadcastReceiver }

    /**
     * Added without a lifecycle owner, so it stays registered until onDestroy removes it.
     */
    val backCallback = v_2(9, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hardware acceleration flag is set only on API 26 and above.
        if (Build.VERSION.SDK_INT > 25) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backCallback)
        // Read before the view model refresh so a resumed payment can be reopened in the same
        // pass.
        val isPaymentResume = intent.getBooleanExtra("resumePaymentFlow", false)
        // Receives DownloadManager completion broadcasts from here until onDestroy.
        registerReceiver(
            receiver.value, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
        )
        // Every observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.item.observe(this, ObserverWrapper(1, ItemViewCallbacks(this, 2)))
        viewModel.attachment.observe(this, ObserverWrapper(1, ViewModelCallback(this, 14, viewModel)))
        viewModel.favourite.observe(this, ObserverWrapper(1, ItemViewCallbacks(this, 3)))
        viewModel.loading.observe(this, ObserverWrapper(1, ItemViewCallbacks(this, 4)))
        viewModel.error.observe(this, ObserverWrapper(1, ItemViewCallbacks(this, 5)))
        viewModel.unavailable.observe(this, ObserverWrapper(1, ItemViewCallbacks(this, 6)))

        binding.ibBack.setOnClickListener(ItemViewClickListener(this, 1))
        binding.itemViewFavIcon.setOnClickListener(ItemViewClickListener(this, 2))
        binding.ibShare.setOnClickListener(ItemViewClickListener(this, 3))
        binding.btnPositive.setOnClickListener(ItemViewClickListener(this, 4))
        binding.itemInfo.binding.infoButton.setOnClickListener(ItemViewClickListener(this, 5))
        viewModel.refreshItem()
        // The embedded payment fragment is rebuilt from the stored resume settings plus the item
        // id in saved state, and tagged so later payment callbacks can find it.
        if (isPaymentResume) {
            val settings = AppSettings2.resumePaymentData()
            PaymentFragment.newInstance(
                settings.selectedPaymentMethods, settings.returnUrl, settings.isDonation,
                settings.itemId, settings.hasBeenRedirected, viewModel.savedStateHandle.get<String>("item_id")
            ).show(supportFragmentManager, "EmbeddedPaymentFragment")
        }
        val contextListener = ContextListener(
            ResultDispatcher(7, ItemViewCallbacks(this, 0))
        )
        marginEmmitter.subscribe(contextListener)
        // Registered as a disposable so the subscription is disposed together with the activity.
        addDisposable(contextListener)
        val transitionListener = TransitionListenerWrapper(
            ItemViewCallback(this, 1),
            TransitionAdapter(9, this)
        )
        binding.motionLayout.setTransitionListener(transitionListener)
        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextColors.getColor(this, R.color.color_transparent_white_70)
        // Light status bar appearance gives dark icons over the semi-transparent white bar colour.
        GooglePayButtonBinding(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
    }

    /**
     * Throws NullPointerException if no item is loaded yet; otherwise it relabels the button,
     * disables it and clears its listener so it cannot start checkout.
     */
    fun updateBuyButton() {
        val label = DimensionUtils.buttonLabel(
            this,
            viewModel.item.value!!,
            true
        )
        binding.btnPositive.apply {
            text = label
            isEnabled = false
            setOnClickListener(null)
        }
    }

    fun animateBottomBar(isShow: Boolean) {
        // Showing runs from 0 up to the bar height, hiding runs back down; with a height of 120 px
        // the values go 0 to 120 over 250 ms, each passed to the update listener.
        val animator = if (isShow) ValueAnimator.ofFloat(0f, binding.bottomStatus.height.toFloat())
        else ValueAnimator.ofFloat(binding.bottomStatus.height.toFloat(), 0f)

        animator.addUpdateListener(AnimationUpdateListener(this, 1, animator))
        animator.duration = 250
        animator.start()
        viewModel.isCharityShown = isShow
    }

    fun animateNearByStoresView(isShow: Boolean) {
        // Half of 500 ms, so 250 ms. On show the fade waits 250 ms and lasts 250 ms, finishing
        // together with the 500 ms slide. On hide the fade ends halfway through the slide.
        val durationTime = 500L / 2
        val nearByStoresView = binding.nearByStoresBottomView
        if (isShow) {
            ObjectAnimator.ofFloat(nearByStoresView, View.ALPHA, 1f).apply {
                startDelay = durationTime
                duration = durationTime
            }.start()
            // ViewPropertyAnimator starts on its own, so no start() call is needed. A negative
            // height moves the view up by its full height; hiding moves it down by the same
            // amount.
            nearByStoresView.animate()
                .translationY(nearByStoresView.height.toFloat() * -1)
                .setStartDelay(0)
                .setDuration(500)
        } else {
            ObjectAnimator.ofFloat(nearByStoresView, View.ALPHA, 0f)
                .setDuration(durationTime)
                .start()
            nearByStoresView.animate()
                .translationY(nearByStoresView.height.toFloat())
                .setStartDelay(0)
                .setDuration(500)
        }
    }

    fun launchItemAction() {
        // Does nothing when no item is loaded; the job runs in lifecycleScope and is cancelled
        // when the activity is destroyed.
        viewModel.item.value?.let {
            lifecycleScope.launch { FavoriteClickJob(this@ItemViewActivity, it).run() }
        }
    }

    override fun onDestroy() {
        // Both registrations made in onCreate are undone before super.onDestroy.
        backCallback.remove()
        unregisterReceiver(receiver.value)
        super.onDestroy()
    }

    /**
     * Tracks the need-to-know screen for the current item.
     */
    fun trackItemView(sourceScreen: String?) {
        // no tracking when entered from a donation
        if (viewModel.savedStateHandle.get<String>("enter_from") == "donation") return
        // May be null; each check below is null-safe, so a missing item yields an empty list.
        val item = viewModel.item.value
        val needToKnowTrackingData = arrayListOf<String>()
        // true adds "Allergens", false adds "Surprise", and null adds nothing.
        if (item?.store?.weCare != null) {
            needToKnowTrackingData.add(
                if (item.store.weCare) "Allergens"
                else "Surprise"
            )
        }
        if (item?.information?.packagingOption != null) {
            // Any other packaging option maps to null and adds nothing.
            val value = when (item.information.packagingOption) {
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> "Bag_Fee"
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> "Bag_Fee_Mandated"
                PackagingOptions.MUST_BRING_PACKAGING -> "Container_Required"
                else -> null
            }
            value?.let {
                needToKnowTrackingData.add(it)
            }
        }
        // Added only when a pickup interval exists and its start lies in the future.
        if (item?.pickupInterval != null && DateUtils.isInFuture(item.pickupInterval.intervalStart)) {
            needToKnowTrackingData.add("Future_Item")
        }
        // For example, weCare true with MUST_BRING_PACKAGING sends ["Allergens",
        // "Container_Required"] as the know type.
        viewModel.trackEvent(
            TrackingEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                AnalyticsKey.SOURCE to sourceScreen,
                AnalyticsKey.KNOW_TYPE to needToKnowTrackingData,
                AnalyticsKey.ITEM_TYPE to viewModel.item.value?.itemTypeForTrackingValue()
            )
        )
    }

    override fun launchPao(
        item: Item,
        source: String?,
        isFlashBag: Boolean
    ) {
        // Every checkout dialog here gets the same return URL and the "CHECKOUT" tag.
        CheckoutFragment.newInstance(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview", isFlashBag
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun onPbWallet(item: Item, source: String?) {
        CheckoutFragment.newPbWalletInstance(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview"
        ).show(
            supportFragmentManager,
            "CHECKOUT"
        )
    }

    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)
            ?.submitResult(error = error)
    }

    override fun onPaymentAction(provider: PaymentProvider, action: Action?, fragmentReference: SatispayPayload?) {
        (supportFragmentManager.findFragmentByTag(
            "EmbeddedPaymentFragment"
        ) as? PaymentFragment)?.onPaymentAction(
            provider, action, fragmentReference
        )
    }

    override fun onGoogle(item: Item, source: String?) {
        CheckoutFragment.newGoogleInstance(item, source, "adyencheckout://com.app.tgtg.itemview")
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
                as PaymentFragment?)?.submitResult(nonce = venmoAccountNonce)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // forwarded to the embedded payment fragment
        if (requestCode == 1245) {
            val paymentFragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            paymentFragment?.onActivityResultHandled(resultCode, data)
        }
        if (requestCode == BraintreeRequestCodes.VENMO) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.onVenmoResult(resultCode, data)
        }

    }

    override fun onAction() {
        // Skips the dismiss when the activity is already finishing or destroyed.
        if (isFinishing || isDestroyed) return

        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment")
                as? PaymentFragment)?.let { paymentFragment ->
            if (paymentFragment.isAdded) paymentFragment.dismiss()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new item id replaces this screen: it finishes, relaunches with the new intent and
        // plays the slide animation. Other intents go to the embedded fragment's redirect
        // component.
        if (intent != null && intent.hasExtra("item_id")) {
            // a new item id restarts the screen for that item
            finish()
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        } else if (intent != null) {
            val embeddedPaymentFragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment
            embeddedPaymentFragment?.let {
                it.redirectComponent.value.handleIntent(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The item screen is tracked again only after the view model has recorded an impression.
        if (viewModel.hasTrackedImpression) {
            viewModel.trackItemScreen()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading view whenever the window is detached.
        binding.loadingView.visibility = View.GONE
    }

    fun setSystemBarsVisible(showStatusAndNav: Boolean) {
        // Posted to the root view, so the change runs from the UI message queue after the current
        // work.
        binding.root.post(ActivityRunnable(this, showStatusAndNav, 1))
    }

    companion object
}
