/*
 * Handles many unrelated UI events in one consumer, where the caseId picks both the type the
 * target is cast to and the type expected for the input. It covers setting up the location picker
 * map and wiring its listeners, hiding or fading views when an Animator event arrives, hiding an
 * error text on a text change, refreshing a carousel, handling clicks that open a campaign or go
 * back, and choosing which payment controls the checkout overview shows. Because target is cast
 * inside accept, the caseId and target passed at construction must match, or the cast fails on the
 * first event.
 */
package animations

import android.animation.Animator
import android.text.Editable
import android.view.View
import callbacks.BindingTextCallback
import app.checkout.DebouncedFragmentClickListener
import app.checkout3.CheckoutOverviewFragment
import app.checkout3.ViewClickHandler
import com.adyen.checkout.card.d_2
import com.adyen.checkout.qrcode.b_2
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import consumer.ActionConsumer
import app.databinding.LoyaltyStampViewBinding
import app.databinding.MainActivityBinding
import focus.FocusChangeHandler
import app.map.bounds.CameraUpdateOptions
import helpers.ActivityHelper
import app.model.mapping.OrderStatusView
import app.discover.view.CarouselBucketView
import app.ui.ViewUtils
import watchers.AfterTextChangedWatcher
import widgets.ClickActionListener
import widgets.TextChangedWatcher

class ViewActionConsumer(
    val caseId: Int,
    val target: Any,
) : ActionConsumer {
    /**
     * Any caseId other than 0 through 11 falls through to the checkout branch.
     */
    override fun accept(o: Any?) {
        when (caseId) {
            0 -> {
                val fragment = target as LocationPickerFragment
                val cameraUpdateWrapper = o as CameraUpdateOptions
                // The map is set up on every call, before the listeners are wired.
                fragment.view.setupMap(cameraUpdateWrapper)
                with(fragment.view) {
                    // Text watchers are only registered once per view
                    if (!isOnAddressTextChangeListenerSet) {
                        binding.cardSearch.txtAddress.addTextChangedListener(
                            AfterTextChangedWatcher(PickerViewAction(this, 3)),
                        )
                        val cardSearch = binding.cardSearch
                        cardSearch.txtAddress.addTextChangedListener(
                            TextChangedWatcher(BindingTextCallback(this, 2, cardSearch)),
                        )
                        // The flag is set only after both watchers are added, so a later call with
                        // new camera options does not stack duplicate watchers that would each
                        // fire on every edit.
                        isOnAddressTextChangeListenerSet = true
                    }
                    // These listeners are not guarded by the flag because each setter replaces the
                    // single listener the view holds, so repeating the calls is harmless.
                    binding.cardSearch.run {
                        // Inside run, this is the card search binding, while this@with is the
                        // picker view that receives the actions.
                        imgClearText.setOnClickListener(ClickActionListener(PickerViewAction(this@with, 4)))
                        lvLocation.setOnItemClickListener(d_2(1, this@with))
                        txtAddress.setOnFocusChangeListener(FocusChangeHandler(this@with, this, 1))
                        btnChoose.setOnClickListener(ClickActionListener(PickerViewAction(this@with, 5)))
                    }
                    binding.imgCurrentLocation.setOnClickListener(b_2(2, this))
                }
            }
            1 -> {
                val activity = target as MainActivity
                val animator = o as Animator
                // Cases 1 to 4 and 7 hide a layout with GONE when the animation event arrives, so
                // the layout stops taking space.
                activity.binding!!.constraintRoot.setVisibility(View.GONE)
            }
            2 -> {
                val binding = target as LoyaltyStampViewBinding
                val animator = o as Animator
                binding.rootLayout.setVisibility(View.GONE)
            }
            3 -> {
                val mainViewBinding = target as MainActivityBinding
                val animator = o as Animator
                mainViewBinding.constraintRoot.visibility = View.GONE
            }
            4 -> {
                val activity = target as ManufacturerOrderActivity
                val animator = o as Animator
                val binding = activity.binding
                binding.inclOrderStatus.paymentStatusLayout.setVisibility(View.GONE)
            }
            5 -> {
                val function = target as Function0<*>
                val animator = o as Animator
                // Case 5 runs whatever callback was supplied as the target.
                function.invoke()
            }
            6 -> {
                val view = target as LottieAnimationView
                val animator = o as Animator
                // Case 6 fades the animation view to transparent over 500 ms; its visibility is
                // unchanged, so it still takes up layout space.
                view.animate().alpha(0.0f).setDuration(500)
            }
            7 -> {
                val orderStatusView = target as OrderStatusView
                val animator = o as Animator
                orderStatusView.binding.paymentStatusLayout.setVisibility(View.GONE)
            }
            8 -> {
                val fragment = target as DrareFenFragment
                val editable = o as Editable
                // Hides the error text on any text change.
                fragment.binding!!.errorText.setVisibility(View.GONE)
            }
            9 -> {
                val bucketView = target as CarouselBucketView
                val b1 = o as Boolean
                // The carousel is refreshed whatever the Boolean value is.
                CarouselBucketView.refreshCarousel(bucketView)
            }
            10 -> {
                val activity = target as PaymentDetailActivity
                val view = o as View
                ActivityHelper.openCampaign(activity, "", false)
            }
            11 -> {
                val activity = target as AddVoucherActivity
                val view = o as View
                // Going through the dispatcher lets registered back callbacks handle the event
                // before the default back behavior.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Here the input says whether Google Pay is available, and the branch decides
                // which pay controls are shown.
                val fragment = target as CheckoutOverviewFragment
                val isGooglePayAvailable = o as Boolean
                if (isGooglePayAvailable) {
                    fragment.setOtherPaymentVisible(true)
                    fragment.setPaymentMethodsVisible(false)
                    // The regular pay button keeps its layout space but
                    // cannot be clicked while the Google Pay button is shown.
                    fragment.binding.btnBuy.setVisibility(View.INVISIBLE)
                    fragment.binding.btnBuy.setClickable(false)

                    fragment.binding.btnGooglePayBlack.root.setVisibility(View.VISIBLE)
                    val relativeLayout = fragment.binding.btnGooglePayBlack.root
                    // The Google Pay button's click is routed to the fragment through its handler.
                    ViewUtils.setOnClick(relativeLayout, ViewClickHandler(fragment, 5))
                } else {
                    // Preferred payment method that is not a credit card, if any
                    val paymentMethod: PaymentMethods? = fragment.viewModel.getPaymentMethods()?.firstOrNull {
                        it.isPreferred && it.paymentType != PaymentType.CREDITCARD
                    }
                    // For example, with a preferred credit card and a preferred non-card method,
                    // the non-card method becomes the default. If that method has no payment type,
                    // none of the views change.
                    if (paymentMethod != null) {
                        val paymentType = paymentMethod.paymentType
                        if (paymentType != null) {
                            fragment.viewModel.defaultPaymentMethod = paymentMethod
                            fragment.binding.selectedPaymentMethod.configure(
                                paymentType,
                                DebouncedFragmentClickListener(fragment, 2),
                            )
                            // GONE, unlike the INVISIBLE used in the Google Pay branch.
                            fragment.binding.btnBuy.setVisibility(View.GONE)
                            fragment.setOtherPaymentVisible(true)
                            fragment.setPaymentMethodsVisible(false)
                        }
                    } else {
                        // With no preferred non-card method, the method list and the regular pay
                        // button with its standard label are shown instead.
                        fragment.setPaymentMethodsVisible(true)
                        fragment.setOtherPaymentVisible(false)
                        val string: String = fragment.getString(R.string.mnu_checkout_overview_pay_btn)
                        fragment.showPayButton(string)
                    }
                }
            }
        }
    }
}
