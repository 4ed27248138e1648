/*
 * Shows an item's details, driven by LiveData from ItemViewViewModel, with a list of expandable
 * entry views and a three-segment step indicator, and hosts an embedded payment fragment. onCreate
 * inflates the layout, registers observers and click listeners, refreshes the item, and reopens
 * the payment fragment from AppSettings2 data when the launch intent asks to resume a payment.
 * Venmo results, activity results, redirect intents and payment actions are all forwarded to the
 * fragment tagged "EmbeddedPaymentFragment", so that tag links the activity to the payment flow.
 * itemViews, currentIndex and loadedIndices are shared by the loading, collapse and visibility
 * helpers.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import app.activity.base.InjectableActivity
import app.checkout.model.ItemSelectionCallback
import app.checkout.PaymentFragment as EmbeddedActionListener
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.braintreepayments.api.BraintreeRequestCodes
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import colors.ContextColors
import app.di.ResultDispatcher
import app.databinding.ContentBaseBinding
import app.databinding.DetailBaseBinding
import deferred.LazyValue
import deferred.LazyValues
import app.events.CheckoutDialogFactory as CheckoutDialogs
import app.image.loader.ActionDispatcher
import app.checkout.PaymentFragment as EmbeddedCheckoutFragment
import androidx.core.view.WindowInsetsControllerCompat as GooglePayButtonBinding
import coroutines.CoroutineLauncher
import app.checkout3.ActionListener
import app.checkout3.PaymentActionListener
import app.manufacturers.FaqImpressionTracker
import app.manufacturers.ItemDetailsCallback
import app.manufacturers.ManufacturerClickListener
import app.manufacturers.FaqScrollListener as RequestPayload
import app.filter.ui.ObserverWrapper
import observers.CallbackObserver
import app.ui.tasks.FontResolver
import app.ui.tasks.ResourcesCompatHelper
import app.order2.AppSettings2
import app.discover.view.DimensionUtils

class ManufacturerItemDetailsActivity : InjectableActivity(0x0f), ActionListener, PaymentActionListener, ItemSelectionCallback, VenmoListener {
    /**
     * Assigned in onCreate before anything reads it, so the helpers and companion functions must
     * not run before onCreate.
     */
    lateinit var binding: DetailBaseBinding
    val viewModel: ItemViewViewModel by viewModels()
    /**
     * Entry views indexed by item position, and read by that index in collapseItem and
     * isItemFullyVisible.
     */
    val itemViews = mutableListOf<ContentBaseBinding>()
    val expandableViews = mutableListOf<Any>()
    val pendingItems = mutableListOf<String>()
    val expandedItems = mutableListOf<Any>()
    /**
     * Set to true by loadPendingItems once currentIndex has reached the last entry view.
     */
    @JvmField var loadComplete = false
    /**
     * -1 means no entry is current yet, so loadPendingItems starts from index 0.
     */
    var currentIndex = -1
    /**
     * loadPendingItems skips any index listed here, so it does not launch a second tracker for
     * that index.
     */
    val loadedIndices = mutableListOf<Int>()
    var postCollapseListener: RequestPayload? = null
    /**
     * Evaluated lazily and read as a Number in isItemFullyVisible, where it is added to the
     * visibility threshold in pixels.
     */
    val marginOffset: LazyValue = LazyValues.of(ActionDispatcher(0x0e, this))
    /**
     * Registered with the back-press dispatcher in onCreate and removed in onDestroy.
     */
    val backPressedCallback = v_2(0x10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only applies the window flag on API 26 and above.
        if (Build.VERSION.SDK_INT > 25) {
            window.setFlags(0x1000000, 0x1000000)
        }
        binding = DetailBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adding the callback once the content is set lets it take part in back handling for this
        // activity.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // The flag is read up front because it decides whether the payment fragment is re-shown
        // after the item refresh starts.
        val isPaymentResumed = intent.getBooleanExtra("resumePaymentFlow", false)
        val model = viewModel
        // Observers are attached before refreshItem, so the item, loading and unavailable states
        // it produces reach the screen.
        model.item.observe(this, ObserverWrapper(0x0e, ItemDetailsCallback(this, 1)))
        model.loading.observe(this, ObserverWrapper(0x0e, ItemDetailsCallback(this, 2)))
        model.unavailable.observe(this, ObserverWrapper(0x0e, ItemDetailsCallback(this, 3)))
        binding.backButton.setOnClickListener(ManufacturerClickListener(this, 0))
        binding.shareButton.setOnClickListener(ManufacturerClickListener(this, 1))
        binding.reserveButton.setOnClickListener(ManufacturerClickListener(this, 2))
        viewModel.refreshItem()
        if (isPaymentResumed) {
            // Stored by an earlier checkout and cleared again in onDestroy.
            val paymentData = AppSettings2.getResumePaymentData()
            val paymentFragment = EmbeddedCheckoutFragment.newInstance(
                paymentData.selectedPaymentMethods,
                paymentData.returnUrl,
                paymentData.isDonation,
                paymentData.itemId,
                paymentData.hasBeenRedirected,
                viewModel.savedStateHandle.get<String>("item_id")
            )
            // The tag must match the one every lookup in this activity uses; otherwise results and
            // actions would be dropped.
            paymentFragment.show(supportFragmentManager, "EmbeddedPaymentFragment")
        }
        val marginObserver = CallbackObserver(ResultDispatcher(0x16, ItemDetailsCallback(this, 0)))
        marginEmmitter.subscribe(marginObserver)
        // Tied to the activity's disposables so the subscription ends with it.
        addDisposable(marginObserver)
        // Window flags are changed before the status bar colour is set, and light status bar icons
        // are then requested to match the light background.
        window.addFlags(Integer.MIN_VALUE)
        window.clearFlags(0x4000000)
        window.setStatusBarColor(FontResolver.getColor(resources, R.color.color_transparent_white_70))
        GooglePayButtonBinding(window, window.getDecorView()).isAppearanceLightStatusBars = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two request-code checks are independent, and each does nothing if no payment
        // fragment is attached.
        if (requestCode == 0x4dd) {
            val paymentFragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedActionListener
            paymentFragment?.onActivityResultHandled(resultCode, data)
        }
        if (requestCode == BraintreeRequestCodes.VENMO) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedActionListener)?.onVenmoResult(resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when {
            // A new item id replaces this screen: the activity finishes and relaunches with the
            // new intent and a slide animation.
            intent != null && intent.hasExtra("item_id") -> {
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            // Any other non-null intent is treated as a payment redirect return and handed to the
            // fragment's redirect component; a null intent is ignored.
            intent != null -> {
                val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedActionListener
                fragment?.let {
                    (it.redirectComponent.value as RedirectComponent).handleIntent(intent)
                }
            }
        }
    }

    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedActionListener?)?.submitResult(error = error)
    }

    override fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedActionListener)?.onPaymentAction(provider, action, payload)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedActionListener?)?.submitResult(nonce = venmoAccountNonce)
    }

    override fun onAction() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? EmbeddedActionListener)?.let {
            // Dismisses only while the fragment is added, so a detached fragment is not dismissed
            // twice.
            if (it.isAdded) {
                it.dismiss()
            }
        }
    }

    override fun showCheckoutDialog(item: Item, errorMessage: String?) {
        // Each of the three checkout variants passes the same return URL scheme and shows under
        // the "CHECKOUT" tag.
        CheckoutDialogs.newCheckoutDialog(item, errorMessage, "adyencheckout://com.app.tgtg.manufacture").show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckoutSheet(item: Item, errorMessage: String?) {
        CheckoutDialogs.newCheckoutSheet(item, errorMessage, "adyencheckout://com.app.tgtg.manufacture").show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckout(item: Item, errorMessage: String?, isSellerFeatureEnabled: Boolean) {
        CheckoutDialogs.newCheckout(item, errorMessage, "adyencheckout://com.app.tgtg.manufacture", isSellerFeatureEnabled).show(supportFragmentManager, "CHECKOUT")
    }

    override fun onResume() {
        super.onResume()
        // Tracking happens here only when hasTrackedImpression is already true; otherwise nothing
        // is tracked on resume.
        if (viewModel.hasTrackedImpression) {
            viewModel.trackItemScreen()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading overlay once the window is detached.
        binding.loadingView.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored resume data so a later launch does not reopen a stale payment.
        AppSettings2.setResumePaymentData(null)
        backPressedCallback.remove()
    }

    fun loadPendingItems(items: List<ItemDetailsFaqItem>?) {
        val currentIdx = currentIndex
        // Example: currentIndex -1 with three entry views gives -1 < 2, so trackers are launched
        // for indices 0, 1 and 2, skipping any in loadedIndices; once currentIndex reaches 2 the
        // else branch sets loadComplete.
        if (currentIdx < itemViews.size - 1) {
            // The loop runs up to the size of items, not itemViews, and items must be non-null on
            // this branch.
            for (i in currentIdx + 1 until items!!.size) {
                if (!loadedIndices.contains(i) && i < items.size) {
                    CoroutineLauncher.launch(lifecycleScope, null, null, FaqImpressionTracker(items, i, this, null), 3)
                }
            }
        } else {
            loadComplete = true
        }
    }

    /**
     * itemIndex must be a valid index into itemViews.
     */
    fun collapseItem(itemIndex: Int) {
        val itemViewBinding = itemViews[itemIndex]
        itemViewBinding.linkText.setTextAppearance(this, R.style.Body1_Black)
        // Applies the same 16 dp padding to all four sides of the footer row.
        val padding = DimensionUtils.dpToPx(0x10)
        itemViewBinding.footerRow.setPadding(padding, padding, padding, padding)
        // Hiding both the content and the button row, then switching the icon to a down chevron,
        // puts the entry into its collapsed look.
        itemViewBinding.contentRoot.visibility = View.GONE
        itemViewBinding.buttonRow.visibility = View.GONE
        itemViewBinding.iconView.setImageDrawable(ResourcesCompatHelper.getDrawable(resources, R.drawable.system_icon_chevron_down_primary_30, null))
    }

    fun applyStepBackgrounds(isStep2Filled: Boolean, isStep3Filled: Boolean) {
        // The left segment is always filled green_30; only the middle and right segments depend on
        // the flags.
        val step1Drawable = ResourcesCompatHelper.getDrawable(resources, R.drawable.rectangle_rounded_left, null) as GradientDrawable
        step1Drawable.setColor(ContextColors.getColor(this, R.color.green_30))
        binding.galleryFrame.background = step1Drawable
        val step2Drawable = ResourcesCompatHelper.getDrawable(resources, R.drawable.rectangle, null) as GradientDrawable
        // Middle segment: green_40 when isStep2Filled, else neutral_30.
        step2Drawable.setColor(ContextColors.getColor(this, if (isStep2Filled) R.color.green_40 else R.color.neutral_30))
        binding.footerFrame.background = step2Drawable
        val step3Drawable = ResourcesCompatHelper.getDrawable(resources, R.drawable.rectangle_rounded_right, null) as GradientDrawable
        // Right segment: green_50 when isStep3Filled, else neutral_30; the two flags are
        // independent.
        step3Drawable.setColor(ContextColors.getColor(this, if (isStep3Filled) R.color.green_50 else R.color.neutral_30))
        binding.mapFrame.background = step3Drawable
        // The layout is revealed only after all three backgrounds are set.
        binding.rootLayout.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun isItemFullyVisible(activity: ManufacturerItemDetailsActivity, itemIndex: Int): Boolean {
            val visibleRect = Rect()
            // visibleRect receives the scroll view's currently visible area in its own
            // coordinates.
            activity.binding.scrollView.getLocalVisibleRect(visibleRect)
            val targetView = activity.itemViews[itemIndex].linkText
            // Sum the view's offsets up to the enclosing scroll view (at most 10 levels)
            var offsetY = 0f
            var currentView: View = targetView
            for (i in 0 until 10) {
                if (currentView is NestedScrollView) {
                    break
                } else {
                    // Each y is relative to the view's parent, so the sum is the link text's
                    // offset inside the scroll content.
                    offsetY += currentView.y
                    currentView = currentView.parent as View
                }
            }
            val itemBottom = offsetY + activity.itemViews[itemIndex].root.height
            // This equals offsetY plus 20% of the entry's height, so the check needs only the top
            // fifth of the entry on screen, not the whole of it.
            val visibleBottom = itemBottom - activity.itemViews[itemIndex].root.height * 0.8
            // Example: offsetY 1000, height 500 gives itemBottom 1500 and visibleBottom 1100; with
            // marginOffset 24 and itemIndex 2 the threshold is 1100 + 24 + 12 = 1136, so the
            // result is true once visibleRect.bottom exceeds 1136.
            return visibleRect.bottom > visibleBottom + (activity.marginOffset.value as Number).toInt() + (itemIndex * 6)
        }
    }
}
