/*
 * Runs one of many screen-specific actions from a single one-argument callback. The constructor
 * fixes an integer kind and a target object, and each invoke casts both the target and the
 * argument to the types that kind expects before it acts. Kinds 0 to 28 each cover one case:
 * fitting a view to a bottom inset, opening another activity with extras, updating adapter or
 * view-model state, or reacting to a voucher, unlock or tracking result. Any other kind fills in
 * annotations on a serial descriptor builder. Nothing changes between calls, so one instance can
 * be invoked repeatedly, but a wrong pairing of kind, target and argument fails at the first cast.
 */
package app.mepage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.activity.DeltaPoint
import app.analytics.AnalyticsModule
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.Impression
import app.analytics3.TrackingEvent
import app.analytics3.TrackingPlacement
import app.databinding.CartFactory
import app.checkout3.ConfirmationListener as ApeListener
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.VoucherPopupFragment
import app.databinding.EditDataBinding
import app.databinding.NotificationSettingsBinding
import app.databinding.OptInTemplateBinding
import app.discover.view.DimensionUtils
import app.discover.view.DiscoverBucketItemView
import app.discover.view.DiscoverBucketView
import app.discover.view.DonationBucketView
import app.discover.view.RunnableHolder
import app.discover.view.StoreReferralView
import app.discover.view.UserReferralView
import app.discover2.DiscoverCarouselAdapter
import app.discover2.DiscoverItemView as DiscoverItemView2
import app.image.loader.ActionDispatcher
import app.map.api.MapAdapter
import app.model.mapping.OrderCollectionReminderCard
import app.network.NoInternetError
import app.network.ServerError
import app.order.OrderActivityListener
import app.order2.AppSettings2
import app.storeview.StoreDescriptionView
import app.webview.WebViewFragment
import event.Event
import animation.AnimationInterpolator as ScaleInterpolator
import app.callback.ErrorCallback
import app.errors.ErrorReason
import logging.ErrorLogger as Logger
import app.popup.DefaultPopupAction
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import app.serial.SerializerHolder
import app.serial.serializer
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.net.UnknownHostException
import kotlin.jvm.internal.Lambda

// One-argument callback whose behaviour is selected by [kind] and applied to [target].
class MultiActionLambda(
    val kind: Int,
    val target: Any,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Branches on kind once per call. Most branches cast the argument even when they never read
     * it, such as the bare View casts. A wrong or null argument therefore throws before any side
     * effect happens.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // This is the only safe cast here, so a null or non-impact argument is skipped
                // instead of throwing.
                val impact = p1 as? UserImpactResponse
                    if (impact != null) {
                        (target as MePageFragment).setImpact2(impact)
                }
            }
            1 -> {
                val webPageController = target as WebViewFragment
                val applyBottomMargin = p1 as DeltaPoint
                // Only rowDelta of the DeltaPoint is used. The fragment's binding must be set when
                // this runs, or the !! throws.
                DimensionUtils.applyBottomMargin(
                    webPageController.binding!!.webView, applyBottomMargin.rowDelta
                )
            }
            2 -> {
                val orderRedeemer = target as OrderRedeemer
                p1 as View
                val redeemListener = orderRedeemer.redeemListener
                // Order submission goes through the listener's activity view model. With no
                // listener set, the click does nothing.
                if (redeemListener != null) {
                    (redeemListener as OrderActivityListener).activity.viewModel.submitOrder()
                }
            }
            3 -> {
                val orderCollectionReminderCard = target as OrderCollectionReminderCard
                p1 as View
                // The card's context must be an Activity, because the confirmation popup is built
                // on it.
                val activity = orderCollectionReminderCard.context as Activity
                ConfirmPopupBuilder(activity).apply {
                    setTitleRes(R.string.order_card_push_alert_title)
                    setDescriptionRes(R.string.order_card_push_alert_description)
                    setPositiveTextRes(R.string.order_card_push_alert_positive_btn)
                    // The positive button is handed an ActionDispatcher bound to this card. The
                    // popup runs no other action on confirm.
                    onPositiveClick = ActionDispatcher(17, orderCollectionReminderCard)
                    setNegativeTextRes(R.string.order_card_push_alert_negative_btn)
                    allCaps = false
                    show()
                }
            }
            4 -> {
                val emailPromptFragment = target as EmailPromptFragment
                val th = p1 as Throwable
                val requireContext = emailPromptFragment.requireContext()
                // The argument must be a non-null Throwable. requireContext throws if the fragment
                // is no longer attached, so the error is shown only while it is.
                DimensionUtils.showError(requireContext, th)
            }
            5 -> {
                val emailExplanationFragment = target as EmailExplanationFragment
                val applyBottomMargin2 = p1 as DeltaPoint
                // Same inset handling as kinds 6 and 7: the bound button's margin follows
                // rowDelta, and binding must be non-null.
                DimensionUtils.applyBottomMargin(
                    emailExplanationFragment.binding!!.identifier as Button, applyBottomMargin2.rowDelta
                )
            }
            6 -> {
                val notificationExplanationFragment = target as NotificationExplanationFragment
                val applyBottomMargin3 = p1 as DeltaPoint
                DimensionUtils.applyBottomMargin(
                    notificationExplanationFragment.binding!!.identifier as Button, applyBottomMargin3.rowDelta
                )
            }
            7 -> {
                val optInTemplateBinding = target as OptInTemplateBinding
                val applyBottomMargin4 = p1 as DeltaPoint
                DimensionUtils.applyBottomMargin(
                    optInTemplateBinding.identifier as Button, applyBottomMargin4.rowDelta
                )
            }
            8 -> {
                val donationSuccessFragment = target as DonationSuccessFragment
                p1 as View
                (donationSuccessFragment.postPurchaseViewModel as PostPurchaseViewModel).sendEmailChoice(
                    false
                )
            }
            9 -> {
                val cartFactory = target as CartFactory
                p1 as Animation
                // The incoming Animation is only type-checked. A new scale animation is started on
                // the cart image each time.
                val imageView = cartFactory.imageView as ImageView
                val scaleAnimation =
                    ScaleAnimation(0.9f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.8f)
                scaleAnimation.duration = 1000L
                scaleAnimation.interpolator = ScaleInterpolator()
                // fillAfter keeps the final 1.0 scale in place once the 1000 ms run ends, rather
                // than snapping back to the start values.
                scaleAnimation.fillAfter = true
                imageView.startAnimation(scaleAnimation)
            }
            10 -> {
                val storeDescriptionView = target as StoreDescriptionView
                val mapAdapter = p1 as MapAdapter
                // The adapter is stored before the store check so a later updateMap can use it.
                // Without a store, only the adapter is saved and the map is not redrawn here.
                storeDescriptionView.mapAdapter = mapAdapter
                if (storeDescriptionView.store != null) {
                    storeDescriptionView.updateMap()
                }
            }
            11 -> {
                val discoverBucketView = target as DiscoverBucketView
                p1 as Impression
                // The impression is forwarded unchanged. If no listener is set, it is dropped.
                discoverBucketView.bucketImpressionListener?.invoke(p1)
            }
            12 -> {
                val donationBucketView = target as DonationBucketView
                p1 as View
                // The view's context is resolved to its hosting activity, which must be a
                // BaseActivity or the cast throws.
                val baseActivity: BaseActivity = FragmentComponentManager.findActivity(donationBucketView.context) as BaseActivity
                val intent = Intent(baseActivity, DonationActivity::class.java)
                val bucket = donationBucketView.bucket
                // The bucket's donation travels under the "donation" extra, so bucket must be set
                // before the click.
                intent.putExtra("donation", bucket.donation)
                baseActivity.startActivity(intent)
                // The slide transition is called right after startActivity, which Android requires
                // for the override to apply to this launch.
                baseActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            13 -> {
                p1 as View
                (target as RunnableHolder).runnable?.run()
            }
            14 -> {
                val storeReferralView = target as StoreReferralView
                p1 as View
                // The click is logged before the activity is resolved, so it is recorded even if
                // the launch below throws.
                storeReferralView.eventTrackingManager.logEvent(TrackingEvent.ACTION_C2B_REFERRAL_CARD_CLICKED)
                val baseActivity2: BaseActivity = FragmentComponentManager.findActivity(storeReferralView.context) as BaseActivity
                val str = storeReferralView.sourceName
                val intent2 = Intent(baseActivity2, WebViewActivity::class.java)
                // sourceName is sent as the page URL, and STORE_REFERRAL is set to true alongside
                // it. A null sourceName still starts the activity, just with a null extra.
                intent2.putExtra("URL", str)
                intent2.putExtra("STORE_REFERRAL", true)
                baseActivity2.startActivity(intent2)
                baseActivity2.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            15 -> {
                val discoverBucketItemView = target as DiscoverBucketItemView
                p1 as View
                val bucket2 = discoverBucketItemView.bucket
                // Hand the bucket over to the browse screen
                AnalyticsModule.displayType = bucket2.displayType
                // The same bucket values go into the static module fields and into the intent
                // extras. The static fields outlive this call and are overwritten by the next
                // bucket click.
                AnalyticsModule.bucket = bucket2
                val intent3 = Intent(discoverBucketItemView.context, BrowseBucketActivity::class.java)
                intent3.putExtra("DISPLAY_TYPE", bucket2.displayType)
                intent3.putExtra("TITLE", bucket2.bucketTitle)
                // The intent is built from the view's context but started from the resolved
                // Activity. Unlike the other launches, this one only needs a plain Activity, not a
                // BaseActivity.
                val activity3: Activity = FragmentComponentManager.findActivity(discoverBucketItemView.context) as Activity
                activity3.startActivity(intent3)
                activity3.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            16 -> {
                val userReferralView = target as UserReferralView
                p1 as View
                // The invite event is logged with source DISCOVER before navigating. The
                // openedFrom extra carries the matching literal.
                EventTrackingManager.instance.logEventWithProperty(
                    TrackingEvent.ACTION_INVITE_FRIENDS,
                    AnalyticsKey.SOURCE,
                    TrackingPlacement.DISCOVER
                )
                val baseActivity4: BaseActivity = FragmentComponentManager.findActivity(userReferralView.context) as BaseActivity
                val intent4 = Intent(baseActivity4, InviteFriendsActivity::class.java)
                intent4.putExtra("openedFrom", "Discover")
                baseActivity4.startActivity(intent4)
                baseActivity4.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            17 -> {
                p1 as DiscoverBucket2
                val discoverCarouselAdapter = target as DiscoverCarouselAdapter
                val indexOfItemType = discoverCarouselAdapter.indexOfItemType(p1)
                // indexOfItemType gives -1 when the bucket is not in the list, so nothing is
                // removed. The list removal comes first so that the adapter's count already
                // matches the list when notifyItemRemoved fires with the same index.
                if (indexOfItemType != -1) {
                    discoverCarouselAdapter.discoverCarouselItems.removeAt(indexOfItemType)
                    discoverCarouselAdapter.notifyItemRemoved(indexOfItemType)
                }
                // The listener receives true whether or not an item was removed.
                discoverCarouselAdapter.listener?.accept(true)
            }
            18 -> {
                val discoverItemView2 = target as DiscoverItemView2
                p1 as View
                // A null favorite listener makes the click a no-op.
                discoverItemView2.favoriteOnClickLister?.invoke()
            }
            19 -> {
                val notificationSettingsBinding = target as NotificationSettingsBinding
                (p1 as Boolean).also {
                    (notificationSettingsBinding.favoriteIcon as FavoriteIconView).updateIcon(it, true, false)
                }
            }
            20 -> {
                val viewGroup = target as RecyclerView
                val applyBottomMargin5 = p1 as DeltaPoint
                // Left, top and right padding are read back and reused, so only the bottom padding
                // changes.
                val paddingLeft = viewGroup.getPaddingLeft()
                val paddingTop = viewGroup.getPaddingTop()
                val paddingRight = viewGroup.getPaddingRight()
                val row = applyBottomMargin5.row
                // The bottom padding is dpToPx(32) plus row. For example, if dpToPx(32) returns 84
                // and row is 120, the padding is 204 px. Unlike kinds 1 and 5 to 7, this uses row,
                // not rowDelta.
                viewGroup.setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    DimensionUtils.dpToPx(32) + row
                )
            }
            21 -> {
                val orderListViewModelNew = target as OrderListViewModelNew
                // A null argument means there is no error, and the view model is left as it is.
                val th2 = p1 as Throwable?
                if (th2 != null) {
                    // Both loading flags are cleared before the error is posted, so either kind of
                    // load stops showing progress once it fails.
                    orderListViewModelNew.isLoadingMoreOrder = false
                    orderListViewModelNew.isLoadingMonthly.value = false
                    // UnknownHostException, which is raised when a host name cannot be resolved,
                    // maps to NoInternetError. Every other throwable maps to a generic
                    // ServerError, and each is wrapped in an Event.
                    orderListViewModelNew.orderListError.value = if (th2 is UnknownHostException) {
                        Event(NoInternetError)
                    } else {
                        Event(ServerError(ErrorReason.GENERIC))
                    }
                    DimensionUtils.logException(null, th2)
                }
            }
            22 -> {
                val trackingConsentViewModel = target as TrackingConsentViewModel
                // The throwable is never read, so the tracking refresh below runs whether or not
                // an error arrived.
                p1 as Throwable?
                trackingConsentViewModel.eventTrackingManager.apply {
                    val userRepository = trackingConsentViewModel.userRepository
                    val userData = userRepository.getUserData()
                    val userSettings = userRepository.getUserSettings()
                    // The old value is captured before the refresh so the comparison further down
                    // can detect a change.
                    val wasTrackingEnabled = trackingEnabled
                    trackingEnabled = trackingSettingsManager.isTrackingAllowed()
                    // First run: switch on analytics collection and set up the trackers
                    if (!initialized) {
                        // initialized is set only after every setup call has returned. If one of
                        // them throws, this block runs again on the next call.
                        Logger.instance.flush()
                        // appContext must already be set when this first-run branch executes, or
                        // the !! throws.
                        FirebaseAnalytics.getInstance(appContext!!).setAnalyticsCollectionEnabled(true)
                        initAmplitude()
                        initBraze()
                        setBrazeUser(userData, userSettings)
                        identifyUser(userData)
                        initialized = true
                    }
                    if (wasTrackingEnabled != trackingEnabled) {
                        // The advertising ID is updated only when the allowed state flips, for
                        // example false to true, not on every call.
                        setBrazeAdvertisingId()
                    }
                    // Start or stop is applied on every call, so repeated calls with an unchanged
                    // state repeat the same start or stop.
                    if (trackingEnabled) {
                        startAppsFlyer()
                    } else {
                        stopAppsFlyer()
                    }
                }
            }
            23 -> {
                val editDataBinding = target as EditDataBinding
                // The click resets the phone fields: the prefix back to a lone plus sign and the
                // number to empty.
                p1 as View
                (editDataBinding.prefixField as EditText).setText("+")
                (editDataBinding.numberField as EditText).setText("")
            }
            24 -> {
                val solbeNiaActivity = target as HiddenStoresActivity
                // On true, a success popup is shown. Its positive button uses the default action,
                // and its dismissal is routed to an ActionDispatcher bound to this activity. On
                // false, only an error message is shown.
                if (p1 as Boolean) {
                    ConfirmPopupBuilder(solbeNiaActivity).apply {
                        setDescriptionRes(R.string.hidden_stores_unlock_succes_message)
                        setPositiveTextRes(R.string.hidden_stores_unlock_succes_btn)
                        onPositiveClick = DefaultPopupAction.INSTANCE
                        onDismiss = ActionDispatcher(28, solbeNiaActivity)
                        show()
                    }
                } else {
                    solbeNiaActivity.showError(R.string.unlock_hidden_store_error)
                }
            }
            25 -> {
                val addVoucherActivity = target as AddVoucherActivity
                val addVoucherResponse = p1 as AddVoucherResponse
                // Only OK with non-null voucherDetails leaves this screen. OK without details
                // shows a busy-servers message, each listed failure state maps to a fixed message,
                // and any other state is ignored.
                when (addVoucherResponse.state) {
                    AddVoucherState.OK -> {
                        if (addVoucherResponse.voucherDetails != null) {
                            DimensionUtils.hideLoading(addVoucherActivity)
                            AppSettings2.setNeedsRefresh(false)
                            // User-referral vouchers open the claimed screen with a slide
                            // transition. Every other type opens the detail screen with the
                            // toolbar hidden, the button shown and no custom transition.
                            if (addVoucherResponse.type === VoucherType.USER_REFERRAL) {
                                val voucherDetails = addVoucherResponse.voucherDetails!!
                                val b = addVoucherActivity.viewModel.isOnboarding()
                                val intent = Intent(
                                    addVoucherActivity,
                                    VoucherClaimedActivity::class.java
                                )
                                intent.putExtra("voucher", voucherDetails)
                                intent.putExtra("IS_ONBOARDING", b)
                                addVoucherActivity.startActivity(intent)
                                addVoucherActivity.overridePendingTransition(
                                    R.anim.slide_in_from_right_to_left,
                                    R.anim.slide_out_from_right_to_left
                                )
                                // Finishing after the launch removes the add form from the back
                                // stack, so Back does not return to it.
                                addVoucherActivity.finish()
                            } else {
                                val voucherDetails2 = addVoucherResponse.voucherDetails!!
                                val b2 = addVoucherActivity.viewModel.isOnboarding()
                                val intent2 = Intent(
                                    addVoucherActivity,
                                    VoucherDetailActivity::class.java
                                )
                                intent2.putExtra("voucher", voucherDetails2)
                                intent2.putExtra("show_toolbar", false)
                                intent2.putExtra("show_button", true)
                                intent2.putExtra("IS_ONBOARDING", b2)
                                addVoucherActivity.startActivity(intent2)
                                // As in the referral path, the add screen is finished once the
                                // detail screen is launched.
                                addVoucherActivity.finish()
                            }
                        } else {
                            addVoucherActivity.showMessage(R.string.generic_error_servers_are_busy)
                        }
                    }
                    AddVoucherState.EXPIRED -> {
                        addVoucherActivity.showMessage(R.string.voucher_add_error_expired_voucher)
                    }
                    AddVoucherState.NOT_VALID -> {
                        addVoucherActivity.showMessage(R.string.voucher_add_error_invalid_voucher)
                    }
                    // Three campaign-related states share one no-seats message.
                    AddVoucherState.NO_ITEMS_LEFT_IN_CAMPAIGN,
                    AddVoucherState.CAMPAIGN_NOT_ACTIVE,
                    AddVoucherState.NO_SEATS_LEFT -> {
                        addVoucherActivity.showMessage(R.string.voucher_add_error_no_seats_voucher)
                    }
                    AddVoucherState.USER_NOT_ELIGIBLE -> {
                        // The same ineligible state picks a referral-specific message when the
                        // voucher type is USER_REFERRAL.
                        if (addVoucherResponse.type === VoucherType.USER_REFERRAL) {
                            addVoucherActivity.showMessage(R.string.voucher_add_error_c2c_referral_user_not_eligible)
                        } else {
                            addVoucherActivity.showMessage(R.string.voucher_add_error_user_not_eligible)
                        }
                    }
                    AddVoucherState.ALREADY_USED -> {
                        addVoucherActivity.showMessage(R.string.voucher_add_error_already_used)
                    }
                    else -> {}
                }
            }
            26 -> {
                val voucherPopupFragment = target as VoucherPopupFragment
                p1 as View
                // requireParentFragment throws if the popup has no parent fragment. A parent that
                // is not a ConfirmationListener makes the click a no-op.
                if (voucherPopupFragment.requireParentFragment() is ApeListener) {
                    (voucherPopupFragment.requireParentFragment() as ApeListener).onPositive()
                }
            }
            27 -> {
                val searchAndFilterView = target as SearchAndFilterView
                p1 as View
                // A null filter listener makes the click a no-op.
                searchAndFilterView.getOnFilterListener()?.invoke()
            }
            28 -> {
                // The throwable, null or not, is not inspected. Every call reports onError to the
                // target.
                p1 as Throwable?
                (target as ErrorCallback).onError()
            }
            else -> {
                // Every kind outside 0 to 28 lands here, so a wrong kind number leads to a builder
                // cast failure rather than a silent no-op.
                val builder = p1 as SerialDescriptorBuilder
                val serializerHolder = target as SerializerHolder
                // Annotations are copied from the holder's serializer descriptor. If serializer is
                // null, the builder gets an empty list instead.
                builder.annotations =
                    serializerHolder.serializer?.descriptor?.annotations ?: emptyList<Annotation>()
                return
            }
        }
    }
}
