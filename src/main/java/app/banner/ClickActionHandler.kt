/*
 * Dispatches one of many unrelated UI actions according to caseId, with target and payload as the
 * values each case casts to its own types. The entry point is invoke: view-click ids go to
 * onViewClicked, a few ids are handled inline, and 19 or any unlisted id goes to onError. The
 * click cases start activities with slide transitions, show ConfirmPopupBuilder dialogs, or
 * validate form input and then launch a view-model coroutine. The types of target and payload are
 * set only by caseId, so a handler built with the wrong pair fails with a ClassCastException when
 * it is invoked, not when it is constructed.
 */
package app.banner

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.media.b_2
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.os.Handler
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.sync.Mutex
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.actions.DispatchLambda
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.databinding.SolbeNiaBinding
import app.discover.view.DiscoverBucketView
import app.ui.ViewUtils
import app.discover.view.DimensionUtils
import event.Event
import app.feedback.ClickFeedback
import helpers.ActivityHelper
import solbenia.unlockHiddenStoreJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.mapping.OrderOverviewModule
import app.model.mapping.OrderRatingView
import app.login.LoginHandler
import app.main.VoucherDetailsController
import animation.DateFormatter
import animation.Destination as MainTab
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.PaymentFlowHandler
import rating.RatingSource
import drawables.DrawableUtils
import android.support.v4.media.b_2 as SearchAndFilterBinding
import app.store.signup.StoreLoginBaseFragment
import app.store.signup.StoreLoginLambda
import app.store.signup.StoreSuggestionCoroutine
import app.storesignup.StoreSignupBinding
import app.storeview.StoreAddressView
import app.storeview.StoreContactView
import app.storeview.StoreDescriptionView
import app.support.ContactReason
import app.popup.DefaultPopupAction
import com.app.tgtg.R
import app.activity.BaseDisposableActivity as BaseActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.voucher.Voucher
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.jvm.internal.Lambda

/**
 * A single function object stands in for many small callbacks, and caseId picks which one runs. It
 * extends Lambda with arity 1 and also implements (Any?) -> Unit, so it can be passed wherever a
 * one-argument callback is expected.
 */
class ClickActionHandler(
    val target: Any?,
    val caseId: Int,
    val payload: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Picks the branch only from caseId, target and payload. Any id without its own branch, which
     * includes 17 coming from invoke, falls through to the payment waiting popup in the else
     * branch.
     */
    fun onViewClicked(view: View) {
        when (caseId) {
            0 -> {
                // Opens the detail screen for the first voucher in the payload's list. An empty
                // list throws on index 0 before any navigation happens.
                val controller = target as VoucherDetailsController
                val voucherDetailsList = (payload as VoucherTooltipStep).voucherDetailsList
                val navigator = controller.host.navigator
                val voucher = voucherDetailsList[0] as Voucher
                val activity = navigator.activity
                // The extras ask the detail screen to show its toolbar and to hide its button.
                val intent = Intent(activity, VoucherDetailActivity::class.java)
                intent.putExtra("voucher_id", voucher.id)
                intent.putExtra("show_toolbar", true)
                intent.putExtra("show_button", false)
                activity.startActivity(intent)
                // This must follow startActivity directly so that the slide pair applies to the
                // transition that was just started.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            1 -> {
                val code = target as String
                // Only codes of five or more characters count. For example, "ABCDE" is copied in
                // when the field holds "1234" or is empty, but a four-character target is dropped
                // without any change.
                if (code.length > 4) {
                    val activity = payload as OrderActivity
                    // Only prefill when the field does not already hold a code
                    if (activity.binding.redeemLayout.codeInput.text.toString().length <= 4) {
                        activity.binding.redeemLayout.codeInput.setText(code)
                    }
                }
            }

            2 -> {
                // Shows the payload text as the description of a food-handling popup. The view's
                // context must itself be an Activity, or the cast fails.
                val descriptionView = target as OrderOverviewModule
                val text = payload as String
                val builder = ConfirmPopupBuilder(descriptionView.context as Activity)
                builder.setTitleRes(R.string.item_view_description_food_handling_popup_title)
                builder.description = text
                builder.setPositiveTextRes(R.string.allergens_popup_positive_button)
                builder.show()
            }

            3 -> {
                val ratingView = target as OrderRatingView
                val order = payload as Order
                val context = ratingView.context
                // The feedback object is created once from the first view's context and reused
                // afterwards. Later calls do not replace it with a newer context.
                if (ClickFeedback.instance == null) {
                    ClickFeedback.instance = ClickFeedback(context)
                }
                val feedback = ClickFeedback.instance!!
                feedback.perform()
                // Turns off the stars so that further taps are ignored while the rating screen is
                // opening.
                for (item in ratingView.starViews) {
                    (item as View).isClickable = false
                }
                // Resolves the activity behind the view's context, which may be a wrapper, and
                // expects it to be a BaseActivity.
                val activity = FragmentComponentManager.findActivity(ratingView.context) as BaseActivity
                val score = ratingView.ratingItem.overallRating.score
                val source = RatingSource.ORDER
                val intent = Intent(activity, RatingActivity::class.java)
                intent.putExtra("order", order)
                intent.putExtra("rating", score)
                intent.putExtra("source", source)
                // The activity's result handling matches on request code 128. The order, the
                // current overall score and the ORDER source travel as extras.
                activity.startActivityForResult(intent, 128)
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }

            6 -> {
                // Opens the map only when both a street address and coordinates exist. If either
                // is missing, the click does nothing.
                val storeLocation = (target as StoreInformation).storeLocation
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val context = (payload as StoreAddressView).context as Activity
                    val streetAddress = storeLocation.address.streetAddress!!
                    val latitude = storeLocation.latLngInfo!!.latitude
                    ActivityHelper.openMap(context, streetAddress, latitude, storeLocation.latLngInfo!!.longitude)
                }
            }

            7 -> {
                // Opens the store website from the payload through the context of the contact
                // view.
                val context = (target as StoreContactView).context as Activity
                ActivityHelper.openWebsite(context, (payload as StoreInformation).website)
            }

            8 -> {
                // Works the same as case 6, except that the context comes from a
                // StoreDescriptionView.
                val storeLocation = (target as StoreInformation).storeLocation
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val context = (payload as StoreDescriptionView).context as Activity
                    val streetAddress = storeLocation.address.streetAddress!!
                    val latitude = storeLocation.latLngInfo!!.latitude
                    ActivityHelper.openMap(context, streetAddress, latitude, storeLocation.latLngInfo!!.longitude)
                }
            }

            9 -> {
                // FAVORITES and MANUFACTURER buckets switch the MainActivity tab, and the second
                // passes a source label. Any other display type opens BrowseBucketActivity with
                // the bucket's filler type, display type and title.
                val bucketView = target as DiscoverBucketView
                val bucket = payload as DiscoverBucket
                val displayType = bucket.displayType
                if (displayType == "FAVORITES") {
                    val activity = FragmentComponentManager.findActivity(bucketView.context) as MainActivity
                    activity.selectTab(MainTab.FAVORITES, null)
                } else if (displayType == "MANUFACTURER") {
                    (FragmentComponentManager.findActivity(bucketView.context) as MainActivity).selectTab(MainTab.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intent = Intent(bucketView.context, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", bucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                    intent.putExtra("TITLE", bucket.bucketTitle)
                    val activity = FragmentComponentManager.findActivity(bucketView.context) as Activity
                    activity.startActivity(intent)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
                // Runs after any of the three branches, so every "see all" click is tracked with
                // the bucket's filler type.
                EventTrackingManager.instance.trackEvent(
                    TrackingEvent.ACTION_SEE_ALL_CLICKED,
                    mapOf(AnalyticsKey.DISCOVER_BUCKET to bucket.fillerType)
                )
            }

            10 -> {
                val activity = target as ContactUsActivity
                val imageView = payload as View
                // The same index removes the view and the attached image. This only works while
                // the container's child order matches the order of the attachedImages list.
                val index = activity.binding.imagesContainer.indexOfChild(imageView)
                activity.binding.imagesContainer.removeViewAt(index)
                activity.viewModel.attachedImages.removeAt(index)
                // Picking is possible again while fewer than two images are attached
                val enabled = activity.viewModel.attachedImages.size < 2
                ContactUsActivity.setViewsEnabled(enabled, activity.binding.ivPickImage)
            }

            11 -> {
                val activity = target as HiddenStoresActivity
                // Trims the typed code first, so input made only of spaces takes the error path.
                val code = ((payload as SolbeNiaBinding).codeInput as EditText).text.toString().trim()
                if (code.isNotEmpty()) {
                    (activity.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                    val model = activity.viewModel
                    model.viewModelScope.launch { unlockHiddenStoreJob(model, code) }
                } else {
                    activity.showError(R.string.unlock_hidden_store_error)
                }
                // The keyboard is hidden on both paths, whether or not the code was valid.
                DimensionUtils.hideKeyboard(activity)
            }

            13 -> {
                val fragment = target as RecommendStoreFragment
                StoreLoginBaseFragment.hideKeyboard(fragment.activity)
                val binding = fragment.binding!!
                val isValid: Boolean
                // The email is optional. Only a non-empty email that fails the check blocks the
                // submission.
                if (fragment.viewModel.email.isNotEmpty() && ViewUtils.isInvalidEmail(fragment.viewModel.email)) {
                    val emailInput = binding.e as InputFieldView
                    val string = fragment.getString(R.string.profil_edit_email_error_valid_email)
                    emailInput.showError(string)
                    isValid = false
                } else {
                    isValid = true
                }
                if (isValid) {
                    // Joins the filled fields as label = value pairs separated by ", ". For
                    // example, storeName "Bakery" with only postalCode "1000" gives "<name label>
                    // = Bakery, <postal label> = 1000". The phone part is added only when both the
                    // country code and the number are non-empty, and it gets a "+" prefix.
                    val message = fragment.getString(R.string.recommend_store_name) + " = " +
                        fragment.viewModel.storeName +
                        (if (fragment.viewModel.email.isNotEmpty())
                            ", " + fragment.getString(R.string.recommend_store_email) + " = " +
                                fragment.viewModel.email
                        else "") +
                        (if (fragment.viewModel.phoneCountryCode.isNotEmpty() &&
                            fragment.viewModel.phoneNumber.isNotEmpty())
                            ", " + fragment.getString(R.string.recommend_store_phone_number) + " = +" +
                                fragment.viewModel.phoneCountryCode + fragment.viewModel.phoneNumber
                        else "") +
                        (if (fragment.viewModel.postalCode.isNotEmpty())
                            ", " + fragment.getString(R.string.recommend_store_postal_code) + " = " +
                                fragment.viewModel.postalCode
                        else "")
                    val model = fragment.viewModel
                    val reason = ContactReason.STORE_SUGGESTION
                    val subject = fragment.getString(R.string.contact_us_reason_consumer_store_suggestion)
                    // The loading event is posted before the suggestion coroutine starts, so
                    // progress shows while the request runs.
                    model.loadingEvent.value = Event(true)
                    model.viewModelScope.launch {
                        StoreSuggestionCoroutine(model, message, subject, reason, null).run()
                    }
                } else {
                    ((payload as b_2).c as Button).isEnabled = false
                }
            }

            14 -> {
                // Validates the email first. The phone is checked only when the email passes, so
                // at most one error is shown per tap.
                val fragment = target as StoreSignupFragment
                StoreLoginBaseFragment.hideKeyboard(fragment.activity)
                val binding = fragment.binding!!
                val emailInput = binding.emailInput as InputFieldView
                val isValid: Boolean
                // An invalid email shows its error and ends validation.
                if (ViewUtils.isInvalidEmail(emailInput.text)) {
                    val string = fragment.getString(R.string.profil_edit_email_error_valid_email)
                    emailInput.showError(string)
                    isValid = false
                } else {
                    val text = (binding.phoneInput as InputFieldView).text
                    val countryCode = (binding.phoneInput as InputFieldView).countryCode
                    // An empty number gets the country-code error, drawn by hand: error text,
                    // visible error view and the error background on the edit text.
                    if (text.isEmpty()) {
                        val phoneInput = binding.phoneInput as InputFieldView
                        val string = fragment.getString(R.string.profile_edit_phone_error_invalid_country_code)
                        (phoneInput.errorView as TextView).text = string
                        (phoneInput.errorView as TextView).visibility = View.VISIBLE
                        (phoneInput.editText as EditText).background = DrawableUtils.getDrawable(
                            phoneInput.context,
                            R.drawable.input_text_field_background_error
                        )
                        isValid = false
                    } else if (!countryCode.isNullOrEmpty()) {
                        isValid = true
                    } else {
                        val phoneInput = binding.phoneInput as InputFieldView
                        val string = fragment.getString(R.string.profile_edit_phone_error_invalid_number)
                        phoneInput.showError(string)
                        isValid = false
                    }
                }
                // On success, a confirmation dialog appears and its positive button runs
                // StoreLoginLambda with id 1 for this fragment. On failure, the submit button from
                // the payload binding is turned off.
                if (isValid) {
                    val builder = ConfirmPopupBuilder(fragment.activity)
                    builder.setTitleRes(R.string.store_signup_dialog_title)
                    builder.setDescriptionRes(R.string.store_signup_dialog_description)
                    builder.setPositiveTextRes(R.string.store_signup_dialog_positive_btn)
                    builder.onPositiveClick = StoreLoginLambda(1, fragment)
                    builder.setNegativeTextRes(R.string.store_signup_dialog_negative_btn)
                    builder.show()
                } else {
                    ((payload as StoreSignupBinding).submitButton as Button).isEnabled = false
                }
            }

            16 -> {
                // Clears the search text and hides the clear-search layout.
                val binding = payload as SearchAndFilterBinding
                val searchText: TextView = binding.searchText as EditText
                searchText.setText("")
                (binding.clearSearchLayout as ConstraintLayout).visibility = View.GONE
            }

            else -> {
                // Asks the user to wait for a third-party payment. The payload string is kept for
                // the negative action.
                val fragment = target as PaymentFlowHandler
                val text = payload as String
                val description: String
                // The description only names the provider when one was passed in the arguments
                if (fragment.requireArguments().containsKey("name")) {
                    // The "name" argument holds a string resource id, which is resolved and used
                    // as the provider name in the description format.
                    val providerName = fragment.requireContext().getString(fragment.requireArguments().getInt("name"))
                    val format = fragment.getString(R.string.waiting_third_party_popup_description)
                    description = String.format(format, *arrayOf<Any?>(providerName))
                } else {
                    description = fragment.getString(R.string.waiting_third_party_popup_description)
                }
                val builder = ConfirmPopupBuilder(fragment.requireActivity())
                builder.setAnchorView(fragment.requireView())
                // Cancelable lets the user dismiss the popup without choosing a button.
                builder.cancelable = true
                builder.setTitleRes(R.string.waiting_third_party_popup_title)
                builder.description = description
                builder.setPositiveTextRes(R.string.waiting_third_party_popup_positive_btn)
                builder.onPositiveClick = DefaultPopupAction.INSTANCE
                builder.setNegativeTextRes(R.string.waiting_third_party_popup_negative_btn)
                // The negative button dispatches case 27 of DispatchLambda with this fragment and
                // the payload text.
                builder.onNegativeClick = DispatchLambda(fragment, 27, text)
                builder.show()
            }
        }
    }

    /**
     * Reached from invoke for id 19 and for any id without an inline branch. The throwable is
     * passed in, but neither branch reads it.
     */
    fun onError(throwable: Throwable?) {
        when (caseId) {
            // Id 19 cancels the pending runnable. Every other id hands the payload to the target.
            // The delay's handler is private to kotlinx's HandlerContext: it is read by reflection.
            19 -> ((target as HandlerDispatcher).javaClass.getDeclaredField("handler").apply { isAccessible = true }.get(target) as Handler).removeCallbacks(payload as Runnable)
            else -> (target as Mutex).unlock(payload)
        }
    }

    /**
     * The argument's type depends on caseId: a View, a ConstrainScope, a FocusState, a Boolean?, a
     * ShortDynamicLink, an ActivityResult or a Throwable?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (caseId) {
            // Click ids only cast the argument to View before delegating, so a non-View argument
            // fails here.
            0, 1, 2, 3 -> onViewClicked(p1 as View)
            4 -> {
                // Fills the width between the target's end and the payload's start.
                val scope = p1 as ConstrainScope
                scope.start.linkTo((target as ConstrainedLayoutReference).end)
                val anchor = (payload as ConstrainedLayoutReference).start
                scope.end.linkTo(anchor)
                // fillToConstraints stretches the width across the span between the two links, so
                // both links must be set for it to work.
                scope.width = Dimension.fillToConstraints
            }

            // Keeps two flags in opposite states. Gaining focus sets target to true and payload to
            // false, and losing focus does the reverse.
            5 -> {
                val state = p1 as androidx.compose.ui.focus.FocusState
                val focusState = state
                (target as androidx.compose.runtime.MutableState<Boolean>).value = focusState.isFocused
                (payload as androidx.compose.runtime.MutableState<Boolean>).value = !focusState.isFocused
            }

            6, 7, 8, 9, 10, 11 -> onViewClicked(p1 as View)
            12 -> {
                // A null result is ignored, and false changes nothing. A true result ends the
                // loading state, turns off submit, and goes back when the view model asks to
                // finish on save.
                val saved = p1 as Boolean?
                if (saved != null) {
                    val notificationSettingsActivity = target as NotificationSettingsActivity
                    val viewModel = payload as NotificationSettingsViewModel
                    if (saved) {
                        notificationSettingsActivity.hideLoadingState()
                        (notificationSettingsActivity.binding.submitButton as Button).isEnabled = false
                        if (viewModel.finishOnSave) {
                            notificationSettingsActivity.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }

            13, 14 -> onViewClicked(p1 as View)
            15 -> {
                // Builds the share text from four format arguments: the payload string, the
                // country name, the formatted share-by date and the short link.
                val link = p1 as ShortDynamicLink
                val shortLink: Uri? = link.shortLink
                val activity = target as InviteFriendsActivity
                val body = activity.getString(R.string.user_referral_invite_friend_voucher_share_body)
                val args = arrayOfNulls<Any>(4)
                args[0] = payload as String
                val viewModel = activity.viewModel()
                val baseContext = activity.baseContext
                args[1] = viewModel.getCountryName(baseContext)
                val mobileUserReferral = activity.viewModel().userRepository.getUserSettings().mobileUserReferral
                // The referral settings may be missing, and in that case null is passed to the
                // date formatter.
                args[2] = DateFormatter.formatDate(mobileUserReferral?.userReferralShareByDateUtc)
                // If shortLink is null, Kotlin's nullable toString puts the text "null" into the
                // message.
                args[3] = shortLink.toString()
                val shareText = String.format(body, *args)
                val header = activity.getString(R.string.user_referral_invite_friend_voucher_share_header)
                val trackingViewModel = activity.viewModel()
                val event = TrackingEvent.ACTION_SEND_INVITE
                trackingViewModel.eventTrackingManager.logEvent(event)
                ViewUtils.dpToPx(48)
                ViewUtils.dpToPx(10)
                // Shares plain text through a chooser with an empty title. The subject is added
                // only when the header string is non-null.
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", shareText)
                if (header != null) {
                    intent.putExtra("android.intent.extra.SUBJECT", header)
                }
                intent.setFlags(1)
                activity.startActivity(Intent.createChooser(intent, ""))
            }

            16, 17 -> onViewClicked(p1 as View)
            18 -> {
                val result = p1 as ActivityResult
                // A resultCode of -1 is Activity.RESULT_OK. The result is forwarded to the
                // Facebook callback manager under the login request code, and any other result
                // finishes the payload activity.
                if (result.resultCode == -1) {
                    (target as LoginHandler).callbackManager().onActivityResult(com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), result.resultCode, result.data)
                } else {
                    (payload as FragmentActivity).finish()
                }
            }

            // Id 19 cancels a pending runnable, and unlisted ids unlock the mutex with payload as
            // the owner. Both branches reach onError the same way.
            19 -> onError(p1 as Throwable?)
            else -> onError(p1 as Throwable?)
        }
    }
}
