package app.actions

import adapter.SubItemAdapter
import android.app.Activity
import android.graphics.Path
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.`WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1`
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.google.android.gms.internal.measurement.k3_2
import app.databinding.SubItemsViewBinding
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import popup.InfoPopup
import dagger.hilt.android.internal.managers.FragmentComponentManager
import subitems.SubItemsView
import app.network.NetworkUtils
import util.RatingTracker
import app.navigation.openWebView

/**
 * Single-argument lambda whose behaviour is chosen by [kind]; the captured values are
 * interpreted differently for each kind.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The first argument lands in captured2 and the state in captured1, so callers of this form
     * pass them in a different order from the primary constructor.
     */
    constructor(captured2: Any?, state: l0.e1_2, captured3: Any?, kind: Int) :
        this(kind, state, captured2, captured3)

    fun disposableEffect(scope: l0.q0_2): l0.p0_2 {
        when (kind) {
            0 -> {
                val state = captured1 as l0.e1_2
                val map = captured2 as Map<*, *>
                val holder = captured3 as z.m_2
                return DisposeHandle(0, state, map, holder)
            }
            else -> {
                // captured3 is only updated when EffectChecks.isActive passes, but the returned
                // value is always built around captured3.
                if (EffectChecks.isActive(captured1 as l0.e1_2)) {
                    val target = captured3 as l0.e1_2
                    val item = captured2 as c0.t_2?
                    item?.b()
                    target.value = item
                }
                val target = captured3 as l0.e1_2
                return v.k1_2(1, target)
            }
        }
    }

    fun onClick(view: View) {
        when (kind) {
            14 -> {
                (captured1 as ItemViewActivity).trackEvent("Item_View")
                val manufacturer = (captured2 as Item).store.isManufacturer
                // Manufacturer items open a web page; every other item shows the allergens popup.
                if (manufacturer) {
                    val moduleView = captured3 as DescriptionModuleView
                    val context = moduleView.context
                    // Offline shows a toast; online with an invalid URL does nothing at all.
                    if (NetworkUtils.isConnected(context)) {
                        val url = moduleView.item?.information?.manufacturerInformation?.foodInfoUrl
                        if (URLUtil.isValidUrl(url)) {
                            openWebView(
                                moduleView.context as Activity, "allergensManufacturer", url,
                                R.string.item_view_description_tab_text, true
                            )
                        }
                    } else {
                        Toast.makeText(
                            moduleView.context,
                            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val moduleView = captured3 as DescriptionModuleView
                    // The activity may come back null, in which case no popup is shown.
                    val activity = FragmentComponentManager.findActivity(moduleView.context) as Activity?
                    val url = moduleView.item?.information?.allergensInfo?.url
                    val description = moduleView.item?.information?.allergensInfo?.description
                    val title = moduleView.item?.information?.allergensInfo?.title
                        ?: moduleView.context.getString(R.string.allergens_popup_title)
                    val message: String?
                    if (!(description == null || description.length == 0)) {
                        message = moduleView.item?.information?.allergensInfo?.description
                    } else if (url == null || url.length == 0) {
                        val resources = moduleView.resources
                        val itemType = moduleView.item?.itemType
                        message = resources.getString(
                            if (itemType == ItemType.CHARITY) R.string.allergens_popup_text_charity
                            else R.string.allergens_popup_text_v2
                        )
                    } else {
                        val resources = moduleView.resources
                        val itemType = moduleView.item?.itemType
                        val string = resources.getString(
                            if (itemType == ItemType.CHARITY) R.string.allergens_popup_text_charity_with_url
                            else R.string.allergens_popup_text_with_url
                        )
                        // The text carries placeholders that wrap part of it in a link to the URL.
                        message = String.format(string, "<a href='$url'>", "</a>")
                    }
                    if (activity != null) {
                        val popup = InfoPopup(activity)
                        popup.title = title
                        popup.animationFile = "star.json"
                        // The link is shown only when a non-empty URL exists, which matches the
                        // message built with the link placeholders.
                        popup.showLink = !(url == null || url.length == 0)
                        popup.message = message
                        popup.setPositiveButtonText(R.string.allergens_popup_positive_button)
                        popup.show()
                    }
                }
            }
            else -> {
                // Content is shown and both placeholder views are hidden before the list is
                // filled.
                val binding = captured1 as SubItemsViewBinding
                binding.contentLayout.visibility = View.VISIBLE
                binding.placeholderLayout.visibility = View.GONE
                binding.placeholderText.visibility = View.GONE
                val subItemsView = captured2 as SubItemsView
                // A new adapter and layout manager are set on every click.
                val adapter = SubItemAdapter(subItemsView.subItemActionListener)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(subItemsView.context, LinearLayoutManager.VERTICAL, false)
                @Suppress("UNCHECKED_CAST")
                val listItems = captured3 as ArrayList<Any?>
                val items = adapter.itemsDelegate
                @Suppress("UNCHECKED_CAST")
                (items.value as ArrayList<Any?>).clear()
                @Suppress("UNCHECKED_CAST")
                (items.value as ArrayList<Any?>).addAll(listItems)
                // The whole list changed, so every row is rebound.
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun handleThrowable(cause: Throwable?) {
        when (kind) {
            // The callback in captured1 runs first, then the cause is passed to e, and only then
            // are buffered elements drained until a returns null.
            10 -> {
                (captured1 as (Throwable?) -> Any?).invoke(cause)
                val holder = captured2 as r5.i_2
                (holder.e as rn.i_2).e(cause)
                // Hand every element still buffered to the undelivered-element callback.
                var unit: Unit?
                do {
                    val element = rn.l_2.a((holder.e as rn.i_2).h())
                    if (element == null) {
                        unit = null
                    } else {
                        (captured3 as (Any?, Throwable?) -> Any?).invoke(element, cause)
                        unit = Unit
                    }
                } while (unit != null)
            }
            11 -> {
                val dispatcher = captured1 as pn.z_2
                val emptyContext = ym.l_2.b
                // When p0() is true the removal is handed to n0 with ym.l_2.b; otherwise the
                // observer is removed here on the calling thread.
                if (dispatcher.p0()) {
                    dispatcher.n0(
                        emptyContext,
                        androidx.lifecycle.n1_2(
                            captured2 as Lifecycle,
                            captured3 as `WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1`,
                            1
                        )
                    )
                } else {
                    (captured2 as Lifecycle)
                        .removeObserver(captured3 as `WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1`)
                }
            }
            13 -> {
                val source = captured1 as p6.e_2
                val observer = captured2 as ViewTreeObserver
                val listener = captured3 as p6.h_2
                // Calling removeOnPreDrawListener on a ViewTreeObserver that is no longer alive
                // throws IllegalStateException, so the view's current observer is used instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    source.a.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            17 -> if (captured1 !== rn.g_2.l) {
                (captured2 as rn.e_2).c
                a0.a_2.w(captured3)
                throw NullPointerException()
            }
            else -> {
                val onUndeliveredElement = captured1 as (Any?) -> Any?
                val context = captured3 as CoroutineContext
                val exception = k3_2.j(onUndeliveredElement, captured2, null)
                // A non-null result from k3_2.j is passed to G with the context in captured3
                // rather than thrown from here.
                if (exception != null) {
                    j1.c_2.G(context, exception)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 share disposableEffect; kind 1 takes its else branch.
            0 -> return disposableEffect(p1 as l0.q0_2)
            1 -> return disposableEffect(p1 as l0.q0_2)
            // The delta is passed with the sign from captured1 and the result is flipped back by
            // the same sign; with sign -1 and delta 10, a(-10) returning -6 gives consumed 6, and
            // 6 < 10 cancels the job.
            2 -> {
                val delta = (p1 as Number).toFloat()
                val sign = if ((captured1 as x.e_2).e) 1.0f else -1.0f
                val consumed = (captured2 as x.i1_2).a(sign * delta) * sign
                if (consumed < delta) {
                    val job = captured3 as pn.m1_2
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val cancellation = CancellationException(message)
                    // This fixes the cause as null; any later initCause on this exception throws
                    // IllegalStateException.
                    cancellation.initCause(null)
                    job.a(cancellation)
                }
                return Unit
            }
            3 -> {
                // Valid indexes are 0 until f(); with f() of 5, index 4 is accepted and 5 throws.
                val index = (p1 as Number).toInt()
                val inBounds = index >= 0 && index < (captured1 as c0.o_2).f()
                val listState = captured1 as c0.o_2
                if (!inBounds) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $index, it is out of bounds [0, ${listState.f()})"
                    )
                }
                j1.c_2.M(captured2 as pn.d0_2, null, null, c0.f0_2(captured3 as c0.b0_2, index, null), 3)
                // The result is true as soon as the call on captured2 returns, whatever that call
                // does afterwards.
                return true
            }
            4 -> {
                val newValue = p1 as b2.g0_2
                (captured1 as l0.e1_2).value = newValue
                val textState = captured3 as l0.e1_2
                val changed = (textState.value as String?) != newValue.a.b
                val annotated = newValue.a
                textState.value = annotated.b
                // The callback runs only when the text differs from the previous one, so a new
                // value with the same text updates the states without calling it.
                if (changed) {
                    (captured2 as (Any?) -> Any?).invoke(annotated.b)
                }
                return Unit
            }
            5 -> {
                val drawScope = p1 as d1.g_2
                val fieldState = captured1 as h0.b2_2
                val layoutResult = fieldState.c()
                if (layoutResult != null) {
                    val value = captured2 as b2.g0_2
                    val offsetMapping = captured3 as b2.t_2
                    val canvas = drawScope.t().a()
                    val textLayoutResult = layoutResult.a
                    val selectionPaint = fieldState.t
                    if (!v1.a0_2.b(value.b)) {
                        val selection = value.b
                        val start = offsetMapping.f(v1.a0_2.e(selection))
                        val end = offsetMapping.f(v1.a0_2.d(selection))
                        // A highlight is built only when the mapped start and end differ; an empty
                        // range draws nothing extra.
                        if (start != end) {
                            val multiParagraph = textLayoutResult.b
                            val ordered = start >= 0 && start <= end
                            val intrinsics = multiParagraph.a
                            // This requires 0 <= start <= end <= text length; with a length of 10,
                            // start 3 and end 12 throws.
                            if (!(ordered && end <= intrinsics.a.b.length)) {
                                throw IllegalArgumentException(
                                    "Start($start) or End($end) is out of range [0..${intrinsics.a.b.length}), or start > end!"
                                )
                            }
                            val selectionPath: b1.g_2
                            if (start != end) {
                                val paragraphs = multiParagraph.h
                                // The walk begins at the paragraph found for start and stops at
                                // the first paragraph that begins at or after end.
                                var paragraphIndex = j1.c_2.v(start, paragraphs)
                                selectionPath = androidx.compose.ui.graphics.a_2.g()
                                val size = paragraphs.size
                                while (paragraphIndex < size) {
                                    val paragraphInfo = paragraphs[paragraphIndex] as v1.l_2
                                    val paragraphStart = paragraphInfo.b
                                    if (paragraphStart >= end) {
                                        break
                                    }
                                    // A paragraph whose b equals c adds nothing to the path.
                                    if (paragraphStart != paragraphInfo.c) {
                                        // Offsets in the whole text are turned into offsets inside
                                        // this paragraph before asking its layout for a path.
                                        val localStart = paragraphInfo.b(start)
                                        val localEnd = paragraphInfo.b(end)
                                        val paragraph = paragraphInfo.a
                                        val localOrdered = localStart >= 0 && localStart <= localEnd
                                        val text = paragraph.e
                                        if (!localOrdered || localEnd > text.length) {
                                            throw AssertionError(
                                                "Start($localStart) or End($localEnd) is out of Range(0..${text.length}), or start > end!"
                                            )
                                        }
                                        val platformPath = Path()
                                        val layout = paragraph.d
                                        layout.d.getSelectionPath(localStart, localEnd, platformPath)
                                        val topPadding = layout.f
                                        // The top padding is added only when it is non-zero and
                                        // the path has something in it.
                                        if (topPadding != 0 && !platformPath.isEmpty) {
                                            platformPath.offset(0.0f, topPadding.toFloat())
                                        }
                                        val paragraphPath = b1.g_2(platformPath)
                                        // Move the paragraph's path to the paragraph's top in the whole text.
                                        val offset = dg.a_2.n(0.0f, paragraphInfo.f)
                                        val matrix = paragraphPath.d
                                        matrix.reset()
                                        matrix.setTranslate(a1.c_2.d(offset), a1.c_2.e(offset))
                                        paragraphPath.a.transform(matrix)
                                        // Each paragraph's piece is appended to the single
                                        // selectionPath drawn below.
                                        a0.a_2.c(selectionPath, paragraphPath)
                                    }
                                    paragraphIndex++
                                }
                            } else {
                                selectionPath = androidx.compose.ui.graphics.a_2.g()
                            }
                            canvas.b(selectionPath, selectionPaint)
                        }
                    }
                    // This comes after the selection path is drawn, so anything it paints on the
                    // canvas goes over the highlight.
                    yd.g_2.x(canvas, textLayoutResult)
                }
                return Unit
            }
            6 -> {
                // The ObjectRef element is read at every call, so whatever was last assigned to it
                // is used, not the value present when this lambda was made.
                val commands = p1 as List<Any?>
                ck.d_2.h(
                    commands, captured1 as b2.i_2, captured2 as (Any?) -> Any?,
                    (captured3 as Ref.ObjectRef<*>).element as b2.o0_2
                )
                return Unit
            }
            // The branch is picked by the ordinal of captured1, so reordering that enum's
            // constants changes which edit each constant performs.
            7 -> {
                val commandContext = p1 as i0.u_2
                when ((captured1 as h0.n0_2).ordinal) {
                    // When v1.a0_2.b holds for the selection the fallback handles the command;
                    // otherwise the caret collapses to one end of the selection, chosen by f().
                    0 -> {
                        val fallback = y.i_2.r
                        commandContext.e.a = null
                        if (commandContext.g.b.length > 0) {
                            if (v1.a0_2.b(commandContext.f)) {
                                fallback.invoke(commandContext)
                            } else if (commandContext.f()) {
                                val selectionStart = v1.a0_2.e(commandContext.f)
                                commandContext.y(selectionStart, selectionStart)
                            } else {
                                val selectionEnd = v1.a0_2.d(commandContext.f)
                                commandContext.y(selectionEnd, selectionEnd)
                            }
                        }
                    }
                    // Mirror of case 0 with the ends swapped and a different fallback.
                    1 -> {
                        val fallback = y.i_2.s
                        commandContext.e.a = null
                        if (commandContext.g.b.length > 0) {
                            if (v1.a0_2.b(commandContext.f)) {
                                fallback.invoke(commandContext)
                            } else if (commandContext.f()) {
                                val selectionEnd = v1.a0_2.d(commandContext.f)
                                commandContext.y(selectionEnd, selectionEnd)
                            } else {
                                val selectionStart = v1.a0_2.e(commandContext.f)
                                commandContext.y(selectionStart, selectionStart)
                            }
                        }
                    }
                    2 -> commandContext.r()
                    3 -> commandContext.j()
                    4 -> commandContext.l()
                    5 -> commandContext.o()
                    6 -> commandContext.w()
                    7 -> commandContext.t()
                    8 -> commandContext.u()
                    9 -> commandContext.v()
                    // Moves in cases 10 to 13 need text and a layout; with empty text or a null
                    // layout the selection is left as it is.
                    10 -> if (commandContext.g.b.length > 0) {
                        val layout = commandContext.c
                        if (layout != null) {
                            val target = commandContext.g(layout, -1)
                            commandContext.y(target, target)
                        }
                    }
                    11 -> if (commandContext.g.b.length > 0) {
                        val layout = commandContext.c
                        if (layout != null) {
                            val target = commandContext.g(layout, 1)
                            commandContext.y(target, target)
                        }
                    }
                    12 -> if (commandContext.g.b.length > 0) {
                        val layout = commandContext.i
                        if (layout != null) {
                            val target = commandContext.h(layout, -1)
                            commandContext.y(target, target)
                        }
                    }
                    13 -> if (commandContext.g.b.length > 0) {
                        val layout = commandContext.i
                        if (layout != null) {
                            val target = commandContext.h(layout, 1)
                            commandContext.y(target, target)
                        }
                    }
                    14 -> {
                        commandContext.e.a = null
                        if (commandContext.g.b.length > 0) {
                            commandContext.y(0, 0)
                        }
                    }
                    15 -> commandContext.s()
                    16 -> (captured2 as h0.p1_2).b.d(false)
                    17 -> (captured2 as h0.p1_2).b.l()
                    18 -> (captured2 as h0.p1_2).b.f()
                    19 -> {
                        val commands = commandContext.a(y.i_2.t)
                        // A null from commandContext.a means nothing is applied to captured2.
                        if (commands != null) {
                            (captured2 as h0.p1_2).a(commands)
                        }
                    }
                    20 -> {
                        val commands = commandContext.a(y.i_2.u)
                        if (commands != null) {
                            (captured2 as h0.p1_2).a(commands)
                        }
                    }
                    21 -> {
                        val commands = commandContext.a(y.i_2.v)
                        if (commands != null) {
                            (captured2 as h0.p1_2).a(commands)
                        }
                    }
                    22 -> {
                        val commands = commandContext.a(y.i_2.w)
                        if (commands != null) {
                            (captured2 as h0.p1_2).a(commands)
                        }
                    }
                    23 -> {
                        val commands = commandContext.a(y.i_2.x_3)
                        if (commands != null) {
                            (captured2 as h0.p1_2).a(commands)
                        }
                    }
                    24 -> {
                        val commands = commandContext.a(y.i_2.y)
                        if (commands != null) {
                            (captured2 as h0.p1_2).a(commands)
                        }
                    }
                    // Selects the whole text, so a 7-long text gives y(0, 7); on empty text only
                    // e.a is cleared.
                    25 -> {
                        commandContext.e.a = null
                        val text = commandContext.g
                        if (text.b.length > 0) {
                            commandContext.y(0, text.b.length)
                        }
                    }
                    26 -> {
                        commandContext.i()
                        commandContext.x()
                    }
                    27 -> {
                        commandContext.q()
                        commandContext.x()
                    }
                    // Cases 28 to 41 each repeat one of the moves above and then call x().
                    28 -> {
                        if (commandContext.g.b.length > 0) {
                            val layout = commandContext.c
                            if (layout != null) {
                                val target = commandContext.g(layout, -1)
                                commandContext.y(target, target)
                            }
                        }
                        commandContext.x()
                    }
                    29 -> {
                        if (commandContext.g.b.length > 0) {
                            val layout = commandContext.c
                            if (layout != null) {
                                val target = commandContext.g(layout, 1)
                                commandContext.y(target, target)
                            }
                        }
                        commandContext.x()
                    }
                    30 -> {
                        if (commandContext.g.b.length > 0) {
                            val layout = commandContext.i
                            if (layout != null) {
                                val target = commandContext.h(layout, -1)
                                commandContext.y(target, target)
                            }
                        }
                        commandContext.x()
                    }
                    31 -> {
                        if (commandContext.g.b.length > 0) {
                            val layout = commandContext.i
                            if (layout != null) {
                                val target = commandContext.h(layout, 1)
                                commandContext.y(target, target)
                            }
                        }
                        commandContext.x()
                    }
                    32 -> {
                        commandContext.e.a = null
                        if (commandContext.g.b.length > 0) {
                            commandContext.y(0, 0)
                        }
                        commandContext.x()
                    }
                    33 -> {
                        commandContext.s()
                        commandContext.x()
                    }
                    34 -> {
                        commandContext.j()
                        commandContext.x()
                    }
                    35 -> {
                        commandContext.r()
                        commandContext.x()
                    }
                    36 -> {
                        commandContext.l()
                        commandContext.x()
                    }
                    37 -> {
                        commandContext.o()
                        commandContext.x()
                    }
                    38 -> {
                        commandContext.w()
                        commandContext.x()
                    }
                    39 -> {
                        commandContext.t()
                        commandContext.x()
                    }
                    40 -> {
                        commandContext.u()
                        commandContext.x()
                    }
                    41 -> {
                        commandContext.v()
                        commandContext.x()
                    }
                    42 -> {
                        commandContext.e.a = null
                        if (commandContext.g.b.length > 0) {
                            val target = v1.a0_2.c(commandContext.f)
                            commandContext.y(target, target)
                        }
                    }
                    43 -> {
                        val input = captured2 as h0.p1_2
                        // When input.e is set nothing is inserted and the flag in captured3 is
                        // cleared instead.
                        if (!input.e) {
                            input.a(vm.x_2.b(b2.c_2("\n", 1)))
                        } else {
                            (captured3 as Ref.BooleanRef).element = false
                        }
                    }
                    44 -> {
                        val input = captured2 as h0.p1_2
                        if (!input.e) {
                            input.a(vm.x_2.b(b2.c_2("\t", 1)))
                        } else {
                            (captured3 as Ref.BooleanRef).element = false
                        }
                    }
                    // The current value is added to the history before stepping back, so the value
                    // on screen is what redo later brings back.
                    45 -> {
                        // Undo: snapshot the current value, then step back one entry.
                        val input = captured2 as h0.p1_2
                        val history = input.h
                        if (history != null) {
                            val selection = commandContext.f
                            history.a(b2.g0_2.a(commandContext.h, commandContext.g, selection, 4))
                        }
                        val undoHistory = input.h
                        if (undoHistory != null) {
                            var restored: b2.g0_2? = null
                            val current = undoHistory.b
                            // Undo needs a current entry with a previous link, so the oldest entry
                            // can never be undone.
                            if (current != null) {
                                val previous = current.c as r5.l_2?
                                if (previous != null) {
                                    undoHistory.b = previous
                                    // d drops by the text length of the entry being removed; with
                                    // d at 30 and an entry whose text is 12 long, d becomes 18.
                                    undoHistory.d -= (current.d as b2.g0_2).a.b.length
                                    val undone = current.d as b2.g0_2
                                    val redoStack = undoHistory.c
                                    // The undone entry goes onto the head of the redo chain c, so
                                    // redo returns the most recently undone value first.
                                    undoHistory.c = r5.l_2(redoStack, undone)
                                    restored = previous.d as b2.g0_2
                                }
                            }
                            if (restored != null) {
                                input.k.invoke(restored)
                            }
                        }
                    }
                    // Redo is the mirror of undo: it pops the head of c, pushes it onto b and adds
                    // its text length to d, so with d at 18 and a 12-long entry d is back to 30.
                    46 -> {
                        // Redo: move the latest undone value back onto the history.
                        val input = captured2 as h0.p1_2
                        val history = input.h
                        if (history != null) {
                            var restored: b2.g0_2? = null
                            val redoStack = history.c
                            if (redoStack != null) {
                                history.c = redoStack.c as r5.l_2?
                                val redone = redoStack.d as b2.g0_2
                                val undoStack = history.b
                                history.b = r5.l_2(undoStack, redone)
                                val length = history.d
                                history.d = (redoStack.d as b2.g0_2).a.b.length + length
                                restored = redoStack.d as b2.g0_2
                            }
                            // input.k only runs when an entry actually moved; an empty chain
                            // leaves the value untouched.
                            if (restored != null) {
                                input.k.invoke(restored)
                            }
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            8 -> {
                val semantics = p1 as t1.s_2
                val description = captured1 as String
                t1.o_2.d.a(semantics, t1.q_2.a[2], description)
                val sheetState = captured2 as j0.d0_2
                // The content description is always set; the dismiss action is added only while
                // the sheet state is Open.
                if ((sheetState.a.d() as j0.e0_2) == j0.e0_2.Open) {
                    val dismissAction = ScopedAction(sheetState, 5, captured3 as pn.d0_2)
                    val key = t1.g_2.n
                    val accessibilityAction = t1.a_2(null, dismissAction)
                    (semantics as t1.h_2).d(key, accessibilityAction)
                }
                return Unit
            }
            10 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            11 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            12 -> {
                val backStackEntry = p1 as l4.j_2
                // The result is null when the entry's destination isn't an l4.y_2 or when the
                // navigator returns null.
                val destination = backStackEntry.c as? l4.y_2
                var result: Any? = null
                if (destination != null) {
                    val navigator = captured1 as l4.q0_2
                    val navOptions = captured2 as l4.f0_2?
                    a0.a_2.w(captured3)
                    val arguments = backStackEntry.d
                    val navigated = navigator.c(destination, arguments, navOptions)
                    if (navigated != null) {
                        // The same entry is reused when the navigator keeps the destination;
                        // otherwise a new entry is made from navigated.c(arguments).
                        result = if (navigated == destination) {
                            backStackEntry
                        } else {
                            navigator.b().b(navigated, navigated.c(arguments))
                        }
                    }
                }
                return result
            }
            13 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            14 -> {
                onClick(p1 as View)
                return Unit
            }
            15 -> {
                onClick(p1 as View)
                return Unit
            }
            16 -> {
                val rating = (p1 as Number).toInt()
                // Once the order is rated, further ratings are ignored and nothing is tracked.
                if (!(captured2 as Order).isRated) {
                    (captured1 as l0.e1_2).value = rating
                    RatingTracker.onRatingChanged(captured3 as RatingTracker, rating)
                }
                return Unit
            }
            17 -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
            else -> {
                handleThrowable(p1 as Throwable?)
                return Unit
            }
        }
    }
}
