/*
 * Packs many unrelated zero-argument callbacks into one class. invoke switches on kind and either
 * computes a value itself or hands off to computeFlag, runAction or getDescriptor, each of which
 * switches on kind again. first and second are cast to whatever the chosen case expects, so an
 * instance only works when it was built with the pair of types its kind needs; a mismatch shows up
 * as a ClassCastException when invoke runs, not at construction. Some cases touch Compose state,
 * focus, drawing and text selection, while others drive screens and view models and launch
 * coroutines. The class itself holds only its three read-only fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.descriptors.SerialDescriptor
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.banner.BriefOrderPopupBanner
import app.banner.ConditionalPopupBanner
import app.banner.OrderBriefPopupStep
import app.checkout.EmbeddedCheckoutFragment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.DrawCacheModifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import contactus.FetchSupportRequestJob
import app.discover.view.DimensionUtils
import app.discover.DiscoverFragment
import helpdesk.HelpDeskObject
import helpnav.AccountDestination
import helpnav.FoodSafetyDestination
import helpnav.OtherTopicsDestination
import solbenia.removeHiddenStoreJob
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.ReservationAlertView
import app.checkout3.PaymentFlowHandler
import app.main.loadAndPostValueJob
import app.main.refreshUserJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.postpurchase.PostPurchaseState
import kotlin.jvm.internal.Ref
import app.tracking.UpdateDemographicsJob
import app.navigation.openWebView

/** Zero-argument lambda whose behaviour is chosen by [kind]; [first] and [second] are the captured values. */
class DispatchLambda(val first: Any?, val kind: Int, val second: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Puts the State into first and reorders the arguments to (first, kind, second), so the cases
     * that read first as a State (0, 1 and 4) get it typed at the call site.
     */
    constructor(second: Any?, first: State<*>, kind: Int) : this(first, kind, second)

    override fun invoke(): Any? {
        // Kinds 0, 1 and 5 yield a Boolean, 2 a nullable Rect, 6 a new DrawerState and 15 a
        // SharedPreferences. The runAction kinds yield Unit, and 28 or any kind not listed yields
        // a SerialDescriptor, so a caller must know the kind to use the result.
        return when (kind) {
            0 -> computeFlag()
            1 -> computeFlag()
            2 -> {
                // Explicit bounds win. Only when they are null are the coordinates used, as a rect
                // from the origin. Example: first null and a 100x40 layout give Rect(0, 0, 100,
                // 40); both null give null.
                var bounds = first as Rect?
                if (bounds == null) {
                    val coordinates = second as LayoutCoordinates?
                    bounds = if (coordinates != null) {
                        val size = coordinates.size.toSize()
                        Rect(Offset.Zero, size)
                    } else {
                        null
                    }
                }
                bounds
            }
            3 -> { runAction(); Unit }
            4 -> {
                // Position for the dragged selection handle, kept on the handle's line: the
                // text field magnifier's centre, from foundation's own calculation.
                val manager = second as TextFieldSelectionManager
                // first is a State holding the container's IntSize, read at call time, so the
                // latest size is used on every invoke.
                val containerSize = (first as State<*>).value as IntSize
                calculateSelectionMagnifierCenterAndroid(manager, containerSize)
            }
            5 -> computeFlag()
            // Builds a new drawer state with first as the initial value and second as the
            // confirmStateChange veto, so each call returns a separate instance.
            6 -> DrawerState(first as DrawerValue, second as (DrawerValue) -> Boolean)
            7, 8, 9, 10, 11, 12, 13, 14 -> { runAction(); Unit }
            // second is the preferences file name, opened in private mode on the given context.
            15 -> (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
            16, 17, 18, 19, 20, 21 -> { runAction(); Unit }
            // Moves the post-purchase screen to the state carried in second.
            22 -> { PostPurchaseActivity.navigateToStep(first as PostPurchaseActivity, second as PostPurchaseState); Unit }
            23, 24, 25, 26, 27 -> { runAction(); Unit }
            28 -> getDescriptor()
            else -> getDescriptor()
        }
    }

    fun computeFlag(): Boolean {
        // The OR short-circuits: when the state holds true, the function in second is never
        // called. Example: state false and the function returns true gives true; state true gives
        // true without a call.
        if (kind == 0) return (first as State<*>).value as Boolean || (second as Function0<*>).invoke() as Boolean
        // Focus is moved to the next target before the state is read, so the value returned is
        // whatever the state holds after the move.
        if (kind == 1) { (second as FocusManager).moveFocus(FocusDirection.Next); return (first as State<*>).value as Boolean }
        // Kind 5 and any other kind routed here: the sheet is closed only if its own
        // confirmStateChange accepts Closed. The close runs in the given scope, and true is
        // returned whether or not it was allowed.
        val sheet = first as DrawerState
        if (sheet.confirmStateChange.invoke(DrawerValue.Closed)) {
            (second as CoroutineScope).launch { sheet.close() }
        }
        return true
    }

    fun runAction() {
        when (kind) {
            7 -> {
                // Compose Material's snackbar fade state, private to that library (not served
                // here): first is a cast to a class that nothing creates, so only null passes; the
                // owning scope is then invalidated so that the list is laid out again.
                if (first != null) throw ClassCastException()
                (second as RecomposeScope?)?.invalidate()
            }
            8 -> { if (second != null) throw ClassCastException(); throw NullPointerException() }
            3 -> {
                val g = second as TextFieldValue
                val e = first as MutableState<TextFieldValue>
                // Writes only when the selection or the composition changed. A value that matches
                // on both is dropped even if its text differs, which avoids a state write and the
                // recomposition it would trigger.
                if (g.selection == e.value.selection && g.composition == e.value.composition) return
                e.value = g
            }
            // Appends each element of the vector in index order to dst without clearing it first,
            // so an empty vector leaves dst unchanged and repeated calls add duplicates.
            9 -> { val c = first as MutableVector<*>; val dst = second as MutableCollection<Any?>; var i = 0; val n = c.size; while (i < n) { dst.add(c.get(i)); i++ } }
            // Runs the block in second with first as the read observer and no write observer; the
            // block's result is discarded.
            10 -> { val e = first as (Any) -> Unit; Snapshot.observe(e, null, second as () -> Any?) }
            // Stores the node's current focus properties in the shared ref, so the caller can read
            // them after invoke returns.
            11 -> { (first as Ref.ObjectRef<Any?>).element = (second as FocusTargetModifierNode).fetchFocusProperties() }
            12 -> {
                // The cache scope takes the params, its result is cleared and onBuild must set it
                // again; the modifier's own onBuildCache does that and throws without a result.
                (first as DrawCacheModifier).onBuildCache(second as BuildDrawCacheParams)
            }
            // Draws by running the captured draw block on the given canvas.
            13 -> { (first as (Canvas) -> Unit).invoke(second as Canvas) }
            // Flips the boolean state and records in the ref that a flip happened, so the caller
            // can tell the callback ran.
            14 -> { (first as MutableState<Boolean>).value = !(first as MutableState<Boolean>).value; (second as Ref.BooleanRef).element = true }
            16 -> {
                val f = first as EmbeddedCheckoutFragment
                val v = second as URLSpan
                val url = v.url
                // The clicked URL is matched against the settings in order: privacy, then terms,
                // then manufacturer terms. The first equal value wins, and a URL matching none of
                // them opens nothing.
                when (url) {
                    f.viewModel.userRepository.settings().privacyUrl -> openWebView(f.requireActivity(), "privacy", url, com.app.tgtg.R.string.webview_privacy_title)
                    f.viewModel.userRepository.settings().termsUrl -> openWebView(f.requireActivity(), "termsAndConditions", url, com.app.tgtg.R.string.webview_terms_and_condition_title)
                    f.viewModel.userRepository.settings().manufacturerTermsUrl -> openWebView(f.requireActivity(), "privacy", url, com.app.tgtg.R.string.webview_terms_and_condition_title, true)
                }
            }
            17 -> {
                val f = first as DemographicsQuestionsFragment
                val q = second as DemographicsScreens
                // The close is tracked before anything else, with the question screen as text.
                f.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION, mapOf(Pair(AnalyticsKey.QUESTION, q.toString()), Pair(AnalyticsKey.ACTION, "close")))
                val model = f.viewModel
                val repository = model.userRepository
                val update = UserDemographicsUpdate(userId = repository.currentUser().userId, skipped = true)
                // The skipped update runs in a new IO scope not tied to the fragment, so finishing
                // the activity on the next line does not cancel it.
                CoroutineScope(Dispatchers.IO).launch { UpdateDemographicsJob(repository, update)() }
                f.activity?.finish()
            }
            18 -> {
                val vm = first as HelpCenterViewModel
                // Destinations follow the enum's declaration order: 0 is food safety, 1 other
                // topics, 2 account. Any further constant navigates nowhere.
                when ((second as HelpDeskObject).type.ordinal) {
                    0 -> vm.navigate(FoodSafetyDestination())
                    1 -> vm.navigate(OtherTopicsDestination())
                    2 -> vm.navigate(AccountDestination())
                }
            }
            19 -> {
                val a = first as MainActivity
                val order = (second as BriefOrderPopupBanner).briefOrder
                // The brief order is stored on the view model before its details load, and the
                // load is started only when it has an id.
                a.viewModel.briefOrder = order
                val orderId = order.orderId
                if (orderId != null) {
                    val model = a.viewModel
                    model.viewModelScope.launch(Dispatchers.IO) { model.loadAndPostValueJob(orderId) }
                }
                // The popup is closed whether or not a load started; binding must be non-null here
                // or this throws.
                a.popupQueue.close(a.binding!!)
            }
            20 -> {
                if ((first as ConditionalPopupBanner).userDismissible) {
                    val a = second as MainActivity
                    // Refreshing happens only for a dismissible banner while the discover screen
                    // is showing; otherwise the callback does nothing.
                    if (a.navigator.getCurrentFragment() is DiscoverFragment) {
                        (a.navigator.getCurrentFragment() as DiscoverFragment).refresh()
                        val model = a.viewModel
                        model.viewModelScope.launch { model.refreshUserJob() }
                    }
                }
            }
            21 -> {
                val s = first as OrderBriefPopupStep
                // Order details open only when the order has an id; a missing order type is
                // treated as MAGICBAG. The popup is closed in every case.
                s.briefOrder.orderId?.let { (second as MainActivity).navigator.openOrderDetails(it, s.briefOrder.orderType ?: OrderType.MAGICBAG) }
                val a = second as MainActivity
                a.popupQueue.close(a.binding!!)
            }
            26 -> {
                val b = first as ConfirmPopupBuilder
                val v = second as URLSpan
                val url = v.url
                // Opens the URL only while the builder still has an activity; with none, the click
                // does nothing.
                b.activity?.let { openWebView(it, "allergensCustomUrl", url, com.app.tgtg.R.string.item_view_description_tab_text) }
            }
            25 -> {
                val v = first as ReservationAlertView
                val a = second as URLSpan
                val url = a.url
                // Opens the link only when the device is online and the URL is valid; otherwise a
                // connection error toast is shown.
                if (DimensionUtils.isOnline(v.context) && URLUtil.isValidUrl(url)) {
                    openWebView(v.activity, "allergensManufacturer", url, com.app.tgtg.R.string.item_view_description_tab_text, true)
                } else {
                    Toast.makeText(v.context, v.context.getString(com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                }
            }
            24 -> {
                // The list is hidden and emptied, with the adapter notified, before the removal
                // job starts, so the loading view is the only thing visible until the job
                // refreshes the screen.
                val a = first as HiddenStoresActivity
                (a.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                (a.binding.recyclerView as RecyclerView).visibility = View.GONE
                val adapter = a.adapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val model = a.viewModel
                val item = second as Item
                model.viewModelScope.launch { removeHiddenStoreJob(model, item) }
            }
            23 -> {
                val a = first as ContactUsActivity
                val requestId = second as String
                // Loading is shown before the fetch is launched in the view model's scope.
                a.showLoading()
                val model = a.viewModel
                model.viewModelScope.launch { FetchSupportRequestJob(model, requestId).run() }
            }
            else -> {
                // Kind 27 and any runAction kind not listed above land here. Nothing happens
                // unless a payment dialog is open.
                val h = first as PaymentFlowHandler
                val d = h.dialog
                if (d != null) {
                    val l = second as String?
                    val current = h.activity
                    if (current is ItemViewActivity) {
                        val itemActivity = h.activity as ItemViewActivity
                        // For item and donation screens a callback is posted to the main thread
                        // 500 ms later, while tracking and dismissal below run at once.
                        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(19, itemActivity), 500L)
                    } else if (current is DonationActivity) {
                        val donationActivity = h.activity as DonationActivity
                        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(18, donationActivity), 500L)
                    }
                    // The cancel event carries the order id from second.
                    EventTrackingManager.instance.track(TrackingEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, AnalyticsKey.ORDER_ID, l ?: "")
                    d.dismiss()
                }
            }
        }
    }

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun getDescriptor(): SerialDescriptor {
        // Kind 28 builds an object descriptor named by first, with no elements.
        if (kind == 28) return buildSerialDescriptor(first as String, StructureKind.OBJECT)
        // The enum serializer's own descriptor: the one it was given, or one built with each
        // constant's name in declaration order.
        val serializer = first as KSerializer<*>
        return serializer.descriptor
    }
}
