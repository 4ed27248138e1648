/*
 * Runs one of eleven one-shot layout callbacks, chosen by kind, once the observed view has been
 * laid out and measured sizes can be read. host and payload are untyped, and each branch casts
 * them to the pair it expects, so kind must match the objects passed to the constructor. Every
 * branch first unregisters the listener from view's tree observer, so its work runs once per
 * registration. The branches rebuild payment icon rows, pad scroll views and slide bottom bars
 * into view, size a description, show a loyalty banner and welcome dialog, or pass a measured
 * banner height on.
 */
package app.checkout

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import animation.AnimationCallbacks

import app.adapters.ClickListener
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.checkout3.CheckoutOverviewFragment
import app.checkout3.PaymentOptionIconView
import app.databinding.BucketListBinding
import app.databinding.DescriptionModuleBinding
import app.databinding.DetailBaseBinding
import app.databinding.ItemViewBinding
import app.databinding.LoyaltyStampViewBinding
import app.discover.DialogClickListener
import app.discover.DiscoverFragment
import app.discover.view.DimensionUtils
import app.image.loader.NavigationFunction
import app.itemview.BindingAnimationCallback
import app.layout.getBooleanPreference
import app.layout.readBusinessPreference
import app.order2.AppSettings2
import app.order2.UserSession
import app.ui.dispatch.SwitchLambda
import app.ui.ViewUtils

import android.support.v4.media.b_2

import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import androidx.viewbinding.ViewBindings

/**
 * kind is fixed at construction and selects the branch in onGlobalLayout; any value outside 0 to 9
 * goes to the CheckoutOverviewFragment branch, whose cast then requires host to be that fragment.
 */
class GlobalLayoutListener(@JvmField val view: View, @JvmField val host: Any?, @JvmField val payload: Any?,
    @JvmField val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(kind) {
            0->{
                // Removing the listener before doing the work means the layout passes this branch
                // causes itself, such as removeAllViews and addView, do not run it again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val me = host as EmbeddedCheckoutFragment
                val displayMetrics = DisplayMetrics()
                me.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

                val firstItemRect = Rect()
                val lastItemMetrics = Rect()

                val firstView = me.binding!!.llPaymentMethods.getChildAt(0)
                val lastView = me.binding!!.llPaymentMethods.getChildAt(me.binding!!.llPaymentMethods.childCount - 1)

                // getLocalVisibleRect returns false when a view is clipped out entirely, so the
                // row is rebuilt only if the first or last icon is fully off screen. The rebuilt
                // icons follow the HashSet's iteration order, not the order the ids were added.
                if (!firstView.getLocalVisibleRect(firstItemRect) || !lastView.getLocalVisibleRect(lastItemMetrics)) {
                    me.binding!!.llPaymentMethods.removeAllViews()
                    for (optionId: Int in payload as HashSet<Int>) {
                        val pay = PaymentOptionIconView(me.requireActivity(), optionId)
                        // Weight 1 on every icon shares the row's leftover width equally, even
                        // when it is negative: a 300 px row holding four 90 px icons (360 px)
                        // gives each -15 px, so each ends at 75 px.
                        pay.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

                        me.binding!!.llPaymentMethods.addView(pay)
                    }
                }
            }
            1->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val binding = host as ItemViewBinding
                // The bottom padding equals the bottom container's height, with dpToPx(26) added
                // when the pause-or-retire state is shown. For a 200 px container that is 200, or
                // 200 + dpToPx(26).
                ViewUtils.setScrollPadding(
                    binding.itemViewScrollView,
                    0,
                    if (!((payload as ItemViewActivity).viewModel.shouldShowPauseOrRetire)) binding.bottomContainer.height else binding.bottomContainer.height + DimensionUtils.dpToPx(26),
                    7,
                )

                // The bar starts 1.5 times its own height below its resting place, for example 300
                // px for a 200 px container, so it begins fully out of view.
                val bottomBarStartOffset = binding.bottomContainer.height.times(1.5).toFloat()

                val popAnimation = TranslateAnimation(0f, 0f, bottomBarStartOffset, 0f)
                    .apply {
                        duration = 500L

                        setAnimationListener(
                            AnimationCallbacks(
                                BindingAnimationCallback(payload as ItemViewActivity, binding, 0),
                                BindingAnimationCallback(payload as ItemViewActivity, binding, 1),
                                4,
                            )
                        )
                    }

                // The 500 ms slide starts 500 ms after this callback, so the bar reaches its place
                // about one second after the first layout.
                Handler(Looper.getMainLooper()).postDelayed({ binding.bottomContainer.startAnimation(popAnimation) }, 500L)
            }
            2->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val me = host as DescriptionModuleView
                // A line count of 0 means the description has not been measured yet. Later layout
                // passes keep the first measurement and do not reapply the height or line limit.
                if (me.descriptionLineCount == 0) {
                    val b = payload as DescriptionModuleBinding
                    me.descriptionLineCount = b.descriptionText.lineCount

                    // Short texts keep their full size and lose the fade: 3 lines at a line height
                    // of 40 px give a fixed height of 120 px.
                    if (me.descriptionLineCount < 5) {
                        b.gradient.visibility = View.INVISIBLE

                        //set the height
                        b.descriptionText.height = (b.descriptionText.lineCount.times(b.descriptionText.lineHeight))

                    } else {
                        //set the maxLines
                        b.descriptionText.maxLines = 5

                        b.expandButton.setOnClickListener(ClickListener(2, me))
                    }
                }
            }
            3->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val binding = host as BucketListBinding
                val loyaltyBanner: View = binding.loyaltyCard as LoyaltyCardView
                val discoverFragment = payload as DiscoverFragment
                // The banner is shown only when the user has a loyalty card setting and the
                // business-mode preference is off. Otherwise showBanner is false and the banner
                // ends up GONE.
                val showBanner = if (discoverFragment.discoverViewModel.userRepository.settings().mobileUserLoyaltyCard != null) {
                    val settings = AppSettings2.settings
                    !readBusinessPreference(UserSession.current, settings, "isBusinessMode")
                } else {
                    false
                }
                if (showBanner) {
                    val preferences = AppSettings2.userPreferences()
                    // The banner is animated in only if it has not been marked seen, there are no
                    // active orders, the banner state is not hidden and the stamp count is below
                    // 9. Failing any of these still leaves the banner VISIBLE, just without the
                    // animation and stamp update.
                    if (!getBooleanPreference(AppSettings2.userId(), "_loyaltyCardBannerSeen", preferences, false)
                        && !discoverFragment.discoverViewModel.userRepository.settings().hasActiveOrders
                        && !discoverFragment.discoverViewModel.bannerState.isHidden
                        && discoverFragment.discoverViewModel.userRepository.loyaltyStampCount() < 9) {
                        (binding.loyaltyCard as LoyaltyCardView).setStamps(discoverFragment.discoverViewModel.userRepository.loyaltyStampCount())
                        DiscoverFragment.animateLoyaltyBanner(discoverFragment, true)
                        // The welcome dialog is considered only at exactly one stamp, and only if
                        // its seen flag is false. This branch only reads both seen flags and never
                        // writes them.
                        if (discoverFragment.discoverViewModel.userRepository.loyaltyStampCount() == 1) {
                            val welcomePreferences = AppSettings2.userPreferences()
                            if (!getBooleanPreference(AppSettings2.userId(), "_loyaltyCardWelcomeDialogSeen", welcomePreferences, false)) {
                                // Inflate the welcome dialog and look up each of its required views
                                val dialogView = LayoutInflater.from(discoverFragment.context)
                                    .inflate(R.layout.loyalty_card_welcome_dialog, discoverFragment.binding!!.loyaltyCardFrame as FrameLayout, false)
                                // missingId is moved forward before each lookup, so if a lookup
                                // returns null, the exception below names the first required view
                                // that could not be found.
                                var missingId = R.id.ivDialogClose
                                val ivDialogClose = ViewBindings.findChildViewById(dialogView, R.id.ivDialogClose) as ImageView?
                                if (ivDialogClose != null) {
                                    missingId = R.id.ivHeaderGraphic
                                    val ivHeaderGraphic = ViewBindings.findChildViewById(dialogView, R.id.ivHeaderGraphic) as ImageView?
                                    if (ivHeaderGraphic != null) {
                                        val dialogRoot = dialogView as FrameLayout
                                        missingId = R.id.tvDialogDescription1
                                        val tvDialogDescription1 = ViewBindings.findChildViewById(dialogView, R.id.tvDialogDescription1) as TextView?
                                        if (tvDialogDescription1 != null) {
                                            missingId = R.id.tvDialogDescription2
                                            val tvDialogDescription2 = ViewBindings.findChildViewById(dialogView, R.id.tvDialogDescription2) as TextView?
                                            if (tvDialogDescription2 != null) {
                                                missingId = R.id.tvDialogTitle1
                                                val tvDialogTitle1 = ViewBindings.findChildViewById(dialogView, R.id.tvDialogTitle1) as TextView?
                                                if (tvDialogTitle1 != null) {
                                                    missingId = R.id.tvDialogTitle2
                                                    val tvDialogTitle2 = ViewBindings.findChildViewById(dialogView, R.id.tvDialogTitle2) as TextView?
                                                    if (tvDialogTitle2 != null) {
                                                        val dialogBinding = b_2(dialogRoot, ivDialogClose, ivHeaderGraphic, dialogRoot,
                                                            tvDialogDescription1, tvDialogDescription2, tvDialogTitle1, tvDialogTitle2, 3)
                                                        val builder = DialogBuilder(discoverFragment.requireContext())
                                                        builder.setView(dialogBinding.b as FrameLayout)
                                                        val dialog = builder.create()
                                                        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                                                        dialog.setCanceledOnTouchOutside(false)
                                                        // The dialog cannot be dismissed by back or by an
                                                        // outside touch, so it closes only through the
                                                        // DialogClickListener attached on the next lines.
                                                        dialog.setCancelable(false)
                                                        (dialogBinding.e as FrameLayout).setOnClickListener(null)
                                                        (dialogBinding.c as ImageView).setOnClickListener(DialogClickListener(discoverFragment, dialog))
                                                        dialog.show()
                                                        // The visibility is set here as well because the
                                                        // return skips both the exception and the final
                                                        // assignment below.
                                                        loyaltyBanner.visibility = if (!showBanner) View.GONE else View.VISIBLE
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // This is reached only when one of the six nested lookups returned
                                // null.
                                throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(missingId))
                            }
                        }
                    }
                }
                // Every path that does not show the dialog ends here, and the visibility depends
                // only on showBanner.
                loyaltyBanner.visibility = if (!showBanner) View.GONE else View.VISIBLE
            }
            4->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The list margins get the measured banner height minus 2 px: a 120 px banner
                // gives 118.
                val bannerHeight = (payload as LoyaltyStampViewBinding).rootLayout.height - 2
                (host as DiscoverFragment).adjustListMargins(bannerHeight)
            }
            5->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Same as kind 4: the banner height minus 2 px goes to adjustListMargins.
                val bannerHeight = (payload as LoyaltyStampViewBinding).rootLayout.height - 2
                (host as DiscoverFragment).adjustListMargins(bannerHeight)
            }
            6->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val binding = host as DetailBaseBinding
                // Same steps as kind 1, but for the manufacturer details screen, with pickupLayout
                // as the bottom bar.
                ViewUtils.setScrollPadding(
                    binding.scrollView,
                    0,
                    if (!(payload as ManufacturerItemDetailsActivity).viewModel.shouldShowPauseOrRetire) binding.pickupLayout.height else binding.pickupLayout.height + DimensionUtils.dpToPx(26),
                    7,
                )

                // The bar starts 1.5 times its height below its resting place: 180 px for a 120 px
                // pickup layout.
                val bottomBarStartOffset = binding.pickupLayout.height.times(1.5).toFloat()

                val popAnimation = TranslateAnimation(0f, 0f, bottomBarStartOffset, 0f)
                    .apply {
                        duration = 500L
                        setAnimationListener(
                            AnimationCallbacks(
                                SwitchLambda(29, binding),
                                NavigationFunction.ANIMATION_END,
                                4,
                            )
                        )
                    }

                // The slide of 500 ms begins 500 ms after layout, the same timing as kind 1.
                Handler(Looper.getMainLooper()).postDelayed({ binding.pickupLayout.startAnimation(popAnimation) }, 500L)
            }
            7->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // set data
                (host as ManufacturerItemDetailsActivity).loadPendingItems((payload as Item).information.manufacturerInformation?.faqList)
            }
            8->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // If the TextView has no layout yet, the branch returns without retrying, because
                // the listener has already been removed.
                val layout = (host as TextView).layout ?: return

                val lines = layout.lineCount
                // A positive ellipsis count on the last line means the text was cut off; for
                // example, a 3-line TextView with text truncated at the end reports it on line
                // index 2. The payload view is only ever made visible here, never hidden.
                if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                    (payload as TextView).visibility = TextView.VISIBLE
                }
            }
            9->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val firstItemMetrics = Rect()
                val lastItemMetrics = Rect()
                val me = host as PaymentDetailActivity
                val lastIconIndex = (me.binding.iconContainer as LinearLayout).childCount - 1
                val firstView = (me.binding.iconContainer as LinearLayout).getChildAt(0)
                val lastView = (me.binding.iconContainer as LinearLayout).getChildAt(lastIconIndex)

                // Beyond the visibility checks, the row is also rebuilt when the first and last
                // icons differ in width, so that after the rebuild the weights give the icons
                // matching widths.
                if (!firstView.getLocalVisibleRect(firstItemMetrics) || !lastView.getLocalVisibleRect(lastItemMetrics)
                    || firstView.width != lastView.width) {
                    (me.binding.iconContainer as LinearLayout).removeAllViews()
                    // Null entries and entries whose provider type is not adyenPaymentMethod get
                    // no icon.
                    for (method in (payload as List<PaymentMethods?>)) {
                        if (method != null) {
                            if (method.providerType == "adyenPaymentMethod") {
                                val paymentType: PaymentType? = method.paymentType
                                // Each kept method must carry a payment type, because its icon
                                // resource comes from that type.
                                val pay = PaymentOptionIconView(me, paymentType!!.iconResId)
                                pay.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

                                (me.binding.iconContainer as LinearLayout).addView(pay)
                            }
                        }
                    }

                }
            }
            else->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Same steps as kind 0 but for CheckoutOverviewFragment, whose binding is used
                // without a null check.
                val me = host as CheckoutOverviewFragment
                val displayMetrics = DisplayMetrics()
                me.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

                val firstItemRect = Rect()
                val lastItemMetrics = Rect()

                val firstView = me.binding.llPaymentMethods.getChildAt(0)
                val lastView = me.binding.llPaymentMethods.getChildAt(me.binding.llPaymentMethods.childCount - 1)

                // As in kind 0, the icons are rebuilt only when the first or last one is fully
                // clipped, and they follow the HashSet's iteration order.
                if (!firstView.getLocalVisibleRect(firstItemRect) || !lastView.getLocalVisibleRect(lastItemMetrics)) {
                    me.binding.llPaymentMethods.removeAllViews()
                    for (optionId: Int in payload as HashSet<Int>) {
                        val pay = PaymentOptionIconView(me.requireActivity(), optionId)
                        pay.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

                        me.binding.llPaymentMethods.addView(pay)
                    }
                }
            }
        }
    }
}
