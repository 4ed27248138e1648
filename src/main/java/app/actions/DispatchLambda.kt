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
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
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
import checkout.CheckoutFragment
import checks.Checks
import colls.ListOps
import contactus.FetchSupportRequestJob
import app.discover.view.DimensionUtils
import directions.FocusDirections
import app.discover.DiscoverFragment
import dispatch.TaskScope
import draw.DrawCacheNode
import enums.EnumTypeDescriptor
import enums.EnumTypeSerializer
import focus.FocusController
import focus.FocusTarget
import geometry.Bounds
import geometry.Point
import graphics.DrawCanvas
import helpdesk.HelpDeskObject
import helpnav.AccountDestination
import helpnav.FoodSafetyDestination
import helpnav.OtherTopicsDestination
import solbenia.RemoveHiddenStoreJob
import input.TextFieldState
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.ReservationAlertView
import app.checkout3.PaymentFlowHandler
import kinds.DescriptorKinds
import ktx.Extensions
import launching.Launcher
import layout.DrawParams
import layout.LayerOwner
import app.main.loadAndPostValueJob
import app.main.refreshUserJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observe.ObserverRunner
import app.postpurchase.PostPurchaseState
import relocation.BoundsSource
import selection.HandleWhenMappings
import selection.SelectionManager
import serializers.ElementsBuilder
import serializers.OwnerSerializer
import shapes.GeometryUtils
import sheet.CloseSheetJob
import sheet.EntryQueue
import sheet.EntryRule
import sheet.SheetState
import sheet.SheetValue
import snapshot.ObserverHolder
import state.RecordTarget
import state.Recorder
import state.ScopeImpl
import state.ValueHolder
import store.PriceFormatter
import text.TextSpan
import textfield.HandleKind
import toggles.ToggleState
import app.tracking.UpdateDemographicsJob
import units.PixelSize
import vectors.ItemVector
import app.navigation.openWebView

/** Zero-argument lambda whose behaviour is chosen by [kind]; [first] and [second] are the captured values. */
class DispatchLambda(val first: Any?, val kind: Int, val second: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Argument order differs from the primary constructor; the holder becomes first and kind stays
     * in the middle.
     */
    constructor(second: Any?, first: ValueHolder<*>, kind: Int) : this(first, kind, second)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> computeFlag()
            1 -> computeFlag()
            2 -> {
                // A bounds value held in first wins. Otherwise bounds start at the origin with the
                // coordinates' size, or stay null when there are no coordinates.
                var bounds = first as Bounds?
                if (bounds == null) {
                    val coordinates = (second as BoundsSource).coordinates()
                    bounds = if (coordinates != null) {
                        val size = GeometryUtils.toFloatSize(coordinates.size())
                        GeometryUtils.boundsOf(Point.ORIGIN, size)
                    } else {
                        null
                    }
                }
                bounds
            }
            3 -> { runAction(); Unit }
            4 -> {
                // Position for the dragged selection handle, kept on the handle's line
                val manager = second as SelectionManager
                val containerSize = ((first as ValueHolder<*>).value as PixelSize).packed
                var position = Point.UNSPECIFIED
                // Empty text, a null dragging handle or any missing layout, coordinates or drag
                // point leaves the position unspecified.
                if (manager.textValue().text.content.length != 0) {
                    val handle = manager.draggingHandle.value as HandleKind?
                    val branch = if (handle == null) -1 else HandleWhenMappings.`$EnumSwitchMapping$0`[handle.ordinal]
                    if (branch != -1) {
                        // Branches 1 and 2 take the selection start, packed in the high 32 bits.
                        // Branch 3 takes the selection end. Any other mapped value throws.
                        val offset = if (branch != 1 && branch != 2) {
                            if (branch != 3) {
                                throw NoWhenBranchMatchedException()
                            }
                            TextSpan.end(manager.textValue().selection)
                        } else {
                            (manager.textValue().selection shr 32).toInt()
                        }
                        var transformed = manager.offsetMapping.toTransformed(offset)
                        val textLayout = manager.fieldState?.layoutResult()?.layout
                        if (textLayout != null) {
                            val text = manager.fieldState?.delegate?.text
                            if (text != null) {
                                // Clamps into 0..length-1 of the delegate text before asking for
                                // the cursor rect. For example, offset 12 on a 10-character text
                                // becomes 9.
                                transformed = transformed.coerceIn(text.indices)
                                val center = textLayout.cursorRect(transformed).center()
                                val fieldState = manager.fieldState
                                val coordinates = fieldState?.coordinates
                                if (fieldState != null && coordinates != null) {
                                    val inner = fieldState.layoutResult()?.innerCoordinates
                                    if (inner != null) {
                                        val drag = manager.dragPosition.value as Point?
                                        if (drag != null) {
                                            val x = Point.x(inner.positionFrom(coordinates, drag.packed))
                                            val line = textLayout.lineForOffset(transformed)
                                            val lineStart = textLayout.lineStart(line)
                                            val lineEnd = textLayout.lineEnd(line, true)
                                            // The selection counts as reversed when its start, in
                                            // the high 32 bits, is past its end.
                                            val reversed = (manager.textValue().selection shr 32).toInt() > TextSpan.end(manager.textValue().selection)
                                            val startX = GeometryUtils.edgeX(textLayout, lineStart, true, reversed)
                                            val endX = GeometryUtils.edgeX(textLayout, lineEnd, false, reversed)
                                            // Uses min and max because the start edge can lie
                                            // right of the end edge, so the range is valid either
                                            // way.
                                            val clampedX = x.coerceIn(min(startX, endX), max(startX, endX))
                                            // The cutoff is half the container width, read from
                                            // the high 32 bits of the packed size. For example,
                                            // with width 40, line edges at 10 and 100 and a drag
                                            // at x = 125, the clamped x is 100; the gap of 25
                                            // exceeds 20, so the handle position becomes
                                            // unspecified.
                                            position = if (abs(x - clampedX) > (containerSize shr 32).toInt() / 2) {
                                                Point.UNSPECIFIED
                                            } else {
                                                // Keeps the clamped x and takes y from the cursor
                                                // centre, so the result stays on the handle's line.
                                                // It is converted back into field coordinates.
                                                coordinates.positionFrom(inner, Extensions.packOffset(clampedX, Point.y(center)))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Point(position)
            }
            5 -> computeFlag()
            6 -> SheetState(first as SheetValue, second as Function1<SheetValue, Boolean>)
            7, 8, 9, 10, 11, 12, 13, 14 -> { runAction(); Unit }
            // Preferences file named by second, private to this app.
            15 -> (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
            16, 17, 18, 19, 20, 21 -> { runAction(); Unit }
            22 -> { PostPurchaseActivity.handleState(first as PostPurchaseActivity, second as PostPurchaseState); Unit }
            23, 24, 25, 26, 27 -> { runAction(); Unit }
            28 -> getDescriptor()
            else -> getDescriptor()
        }
    }

    fun computeFlag(): Boolean {
        // The lambda in second runs only when the held flag is false.
        if (kind == 0) return (first as ValueHolder<*>).value as Boolean || (second as Function0<*>).invoke() as Boolean
        // Focus moves before the flag is read; the result comes from the holder, not from the
        // move.
        if (kind == 1) { (second as FocusController).moveFocus(FocusDirections.DEFAULT); return StateChecks.isSet(first as ValueHolder<*>) }
        val sheet = first as SheetState
        // Closing launches only when confirmChange accepts Closed, but true is returned either
        // way.
        if (sheet.swipe.confirmChange.invoke(SheetValue.Closed) as Boolean) {
            Launcher.launch(second as TaskScope, block = CloseSheetJob(sheet, null))
        }
        return true
    }

    fun runAction() {
        when (kind) {
            7 -> {
                Checks.throwIfNotNull(first)
                val queue = second as EntryQueue
                // Entries change only when the queue has a key; the owning scope is then
                // invalidated.
                if (queue.key != null) {
                    val entries = queue.entries
                    Checks.throwIfNotNull(first)
                    ListOps.update(entries, EntryRule(1))
                    val scope = queue.scope
                    if (scope != null) {
                        val scopeImpl = scope as ScopeImpl
                        scopeImpl.owner?.invalidate(scopeImpl, null)
                    }
                }
            }
            8 -> { Checks.throwIfNotNull(second); throw NullPointerException() }
            3 -> {
                val g = second as TextFieldState
                val e = first as ValueHolder<TextFieldState>
                // The held state is replaced only when selection or composition differs; equal
                // states leave the holder untouched.
                if (TextSpan.equalsPacked(g.selection, e.value.selection) && g.composition == e.value.composition) return
                e.value = g
            }
            // Records every element in index order.
            9 -> { val c = first as ItemVector; val dst = second as RecordTarget; var i = 0; val n = c.size; while (i < n) { (dst as Recorder).record(c.get(i)); i++ } }
            10 -> { val e = first as ObserverHolder; ObserverRunner.run(e.observer, second as Function0<*>) }
            11 -> { (first as kotlin.jvm.internal.e0_2).b = (second as FocusTarget).current() }
            12 -> {
                val node = first as DrawCacheNode
                val params = second as DrawParams
                val scope = node.scope
                scope.params = params
                // Clears the result before onBuild, so a result from an earlier build cannot pass
                // the check below; onBuild must set it again.
                scope.result = null
                node.onBuild.invoke(scope)
                if (scope.result == null) {
                    throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                }
            }
            13 -> { (first as LayerOwner).draw(second as DrawCanvas) }
            // Flips the flag and marks the toggle as changed in the same step.
            14 -> { (first as ValueHolder<Boolean>).value = !(first as ValueHolder<Boolean>).value; (second as ToggleState).changed = true }
            16 -> {
                val f = first as CheckoutFragment
                val v = second as URLSpan
                val url = v.url
                // URLs matching none of the three settings URLs are ignored.
                when (url) {
                    f.viewModel.repository.settings().privacyUrl -> openWebView(f.requireActivity(), "privacy", url, com.app.tgtg.R.string.webview_privacy_title)
                    f.viewModel.repository.settings().termsUrl -> openWebView(f.requireActivity(), "termsAndConditions", url, com.app.tgtg.R.string.webview_terms_and_condition_title)
                    f.viewModel.repository.settings().manufacturerTermsUrl -> openWebView(f.requireActivity(), "privacy", url, com.app.tgtg.R.string.webview_terms_and_condition_title, true)
                }
            }
            17 -> {
                val f = first as DemographicsQuestionsFragment
                val q = second as DemographicsScreens
                // The close is tracked with the question before the skip is sent.
                f.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_DEMOGRAPHICS_QUESTION, mapOf(Pair(AnalyticsKey.QUESTION, q.toString()), Pair(AnalyticsKey.ACTION, "close")))
                val model = f.viewModel
                val repository = model.userRepository
                val update = UserDemographicsUpdate(userId = repository.currentUser().userId, skipped = true)
                // Runs on a new background scope rather than the fragment's, so it is not tied to
                // the activity finished below.
                CoroutineScope(Dispatchers.IO).launch { UpdateDemographicsJob(repository, update)() }
                f.activity?.finish()
            }
            18 -> {
                val vm = first as HelpCenterViewModel
                // Only the first three type ordinals navigate; others do nothing.
                when ((second as HelpDeskObject).type.ordinal) {
                    0 -> vm.navigate(FoodSafetyDestination())
                    1 -> vm.navigate(OtherTopicsDestination())
                    2 -> vm.navigate(AccountDestination())
                }
            }
            19 -> {
                val a = first as MainActivity
                val order = (second as BriefOrderPopupBanner).order
                // The pending order is set even without an id. The popup closes in both cases, and
                // a null binding throws there.
                a.viewModel.pendingOrder = order
                val orderId = order.orderId
                if (orderId != null) {
                    val model = a.viewModel
                    model.viewModelScope.launch(Dispatchers.IO) { model.loadAndPostValueJob(orderId) }
                }
                a.popupQueue.close(a.popupBinding!!)
            }
            20 -> {
                if ((first as ConditionalPopupBanner).accepted) {
                    val a = second as MainActivity
                    // Discover refresh and user reload happen only for an accepted banner while
                    // Discover is the current fragment.
                    if (a.navigator.currentFragment() is DiscoverFragment) {
                        (a.navigator.currentFragment() as DiscoverFragment).refresh()
                        val model = a.viewModel
                        model.viewModelScope.launch { model.refreshUserJob() }
                    }
                }
            }
            21 -> {
                val s = first as OrderBriefPopupStep
                // Orders without a type open as MAGICBAG; without an id nothing opens, but the
                // popup still closes.
                s.order.orderId?.let { (second as MainActivity).navigator.openOrder(it, s.order.orderType ?: OrderType.MAGICBAG) }
                val a = second as MainActivity
                a.popupQueue.close(a.popupBinding!!)
            }
            26 -> {
                val b = first as ConfirmPopupBuilder
                val v = second as URLSpan
                val url = v.url
                b.activity?.let { openWebView(it, "allergensCustomUrl", url, com.app.tgtg.R.string.item_view_description_tab_text) }
            }
            25 -> {
                val v = first as ReservationAlertView
                val a = second as URLSpan
                val url = a.url
                // Needs both a connection and a valid URL; otherwise a short toast is shown
                // instead.
                if (DimensionUtils.isOnline(v.context) && URLUtil.isValidUrl(url)) {
                    openWebView(v.activity, "allergensManufacturer", url, com.app.tgtg.R.string.item_view_description_tab_text, true)
                } else {
                    Toast.makeText(v.context, v.context.getString(com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                }
            }
            24 -> {
                val a = first as HiddenStoresActivity
                (a.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                (a.binding.recyclerView as RecyclerView).visibility = View.GONE
                // Loading is shown and the list emptied before the removal job starts.
                val adapter = a.adapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val model = a.viewModel
                val item = second as Item
                model.viewModelScope.launch { RemoveHiddenStoreJob(model, item).run() }
            }
            23 -> {
                val a = first as ContactUsActivity
                val requestId = second as String
                // Loading is shown before the support request fetch starts.
                a.showLoading()
                val model = a.viewModel
                model.viewModelScope.launch { FetchSupportRequestJob(model, requestId).run() }
            }
            else -> {
                val h = first as PaymentFlowHandler
                val d = h.dialog
                // Without a dialog nothing is tracked or dismissed.
                if (d != null) {
                    val l = second as String?
                    val current = h.activity
                    if (current is ItemViewActivity) {
                        val itemActivity = h.activity as ItemViewActivity
                        // Posted 500 ms later on the main looper, so it runs after the dismiss
                        // below.
                        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(19, itemActivity), 500L)
                    } else if (current is DonationActivity) {
                        val donationActivity = h.activity as DonationActivity
                        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(18, donationActivity), 500L)
                    }
                    // A null order id is tracked as an empty string.
                    EventTrackingManager.instance.track(TrackingEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, AnalyticsKey.ORDER_ID, l ?: "")
                    d.dismiss()
                }
            }
        }
    }

    fun getDescriptor(): SerialDescriptor {
        // Kind 28 builds a descriptor named by first; every other kind reaching here describes an
        // enum.
        if (kind == 28) return PriceFormatter.buildDescriptor(first as String, DescriptorKinds.DEFAULT, emptyArray(), ElementsBuilder(second as OwnerSerializer, 1))
        val serializer = first as EnumTypeSerializer
        // Reuses the serializer's descriptor when present. Otherwise one is built on this call
        // with each constant's name in declaration order.
        var descriptor = serializer.descriptor as SerialDescriptor?
        if (descriptor == null) {
            val name = second as String
            val values = serializer.values as Array<Enum<*>>
            val enumDescriptor = EnumTypeDescriptor(name, values.size)
            descriptor = enumDescriptor
            for (value in values) {
                enumDescriptor.addElement(value.name, false)
            }
        }
        return descriptor
    }
}
