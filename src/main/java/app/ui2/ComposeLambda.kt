/*
 * Implements a three-argument function object whose work is chosen by kind. invoke sends kinds 0,
 * 1, 2, 3, 8 and 9 to composed, which builds or reuses a value through the composer. It sends
 * kinds 4, 5 and 6 to applySlots, which works on a slot table, applies a typeface span for kind
 * 10, and otherwise lays out padded content with a HelpCenterViewModel. The fields first and
 * second hold per-kind payloads whose types are fixed only by the casts in each branch, so each
 * kind must be built with payloads that match those casts.
 */
package app.ui2

import app.layout.x0_2
import a2.a0_2
import a2.z_2
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.platform.d2_2
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import h0.c1_2
import h0.v1_2
import i0.q_2
import java.util.Collections
import kotlin.jvm.internal.Lambda
import l0.e1_2
import l0.f2_2
import l0.g0_2
import l0.i2_2
import l0.t2_2
import l0.x_2
import l0.y_2
import l1.c0_2
import l1.f0_2
import theme.AppColors
import app.ui2.n_2
import ui.ContentLambda
import v.b0_2
import v1.w_2
import app.actions.j2_2
import app.actions.q1_2
import app.actions.r0_2
import app.actions.t1_2
import app.actions.y1_2

/**
 * Three-argument lambda whose behaviour is selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(val first: Any?, val kind: Int, val second: Any?) :
    Lambda<Any?>(3), gn.c_2<Any?, Any?, Any?, Any?> {

    /**
     * Kind 9 is not listed in composed's when, so it reaches the else branch there, which reads
     * the block from first and the keys, possibly null, from second.
     */
    constructor(keys: Array<Any?>?, block: x.q0_2) : this(block, 9, keys)

    /**
     * Every branch caches the same way: the value from composerImpl.B() is compared with
     * emptyMarker, and a new object is built and passed to composerImpl.i0 when they match or when
     * composerImpl.e reports a change for a key; otherwise the stored object is reused. Each
     * composerImpl.X call is closed by a later composerImpl.r(false) in nesting order, so a change
     * that adds or removes a step must keep those pairs balanced.
     */
    fun composed(modifier: w0.l_2, composer: l0.i_2): w0.l_2 {
        val emptyMarker = ce.f_2.f
        return when (kind) {
            0 -> {
                val composerImpl = composer as x_2
                composerImpl.X(-843180607)
                val runtimeMarker = y_2.a
                composerImpl.X(773894976)
                composerImpl.X(-492369756)
                var holder: Any? = composerImpl.B()
                // The g0_2 holder is created only while the slot still holds emptyMarker; later
                // passes reuse the same holder and its b field.
                if (holder == emptyMarker) {
                    val coroutineScope = r5.f_2.h(ym.l_2.b, composerImpl)
                    val scopeHolder = g0_2(coroutineScope)
                    composerImpl.i0(scopeHolder)
                    holder = scopeHolder
                }
                composerImpl.r(false)
                val scope = (holder as g0_2).b
                composerImpl.r(false)
                val state = second as b0_2
                composerImpl.X(1157296644)
                val scopeChanged = composerImpl.e(scope)
                var remembered: Any? = composerImpl.B()
                // A new n_2 is built only when scope changes or nothing is stored, so a different
                // state in second with the same scope keeps the earlier node.
                if (scopeChanged || remembered == emptyMarker) {
                    remembered = n_2(state, scope)
                    composerImpl.i0(remembered)
                }
                composerImpl.r(false)
                val node = remembered as n_2
                // d is reassigned on every pass, even when the node is reused, so the node holds
                // the function from the latest first.
                node.d = first as Function2<Any?, Any?, Any?>
                val result = androidx.compose.ui.draw.a_2.c(modifier).y(node)
                composerImpl.r(false)
                result
            }
            1 -> {
                val composerImpl = composer as x_2
                composerImpl.X(-353972293)
                val runtimeMarker = y_2.a
                val indication = first as q1_2?
                val instance = (indication ?: j2_2.a).a(second as z.l_2, composerImpl)
                composerImpl.X(1157296644)
                val instanceChanged = composerImpl.e(instance)
                var remembered: Any? = composerImpl.B()
                if (instanceChanged || remembered == emptyMarker) {
                    remembered = t1_2(instance)
                    composerImpl.i0(remembered)
                }
                composerImpl.r(false)
                val indicationModifier = remembered as t1_2
                composerImpl.r(false)
                indicationModifier
            }
            2 -> {
                val composerImpl = composer as x_2
                composerImpl.X(-102778667)
                val runtimeMarker = y_2.a
                composerImpl.X(773894976)
                composerImpl.X(-492369756)
                var holder: Any? = composerImpl.B()
                if (holder == emptyMarker) {
                    val coroutineScope = r5.f_2.h(ym.l_2.b, composerImpl)
                    val scopeHolder = g0_2(coroutineScope)
                    composerImpl.i0(scopeHolder)
                    holder = scopeHolder
                }
                composerImpl.r(false)
                val scope = (holder as g0_2).b
                composerImpl.r(false)
                // This slot is filled from pn.g0_2.y0(null) once and keeps the same e1_2
                // afterwards; that e1_2 is a key for the effect below.
                composerImpl.X(-492369756)
                var stateHolder: Any? = composerImpl.B()
                if (stateHolder == emptyMarker) {
                    stateHolder = pn.g0_2.y0(null)
                    composerImpl.i0(stateHolder)
                }
                composerImpl.r(false)
                val state = stateHolder as e1_2
                // The callback goes through pn.g0_2.P0 on every pass instead of being a key, so a
                // new function here rebuilds neither the effect nor the v1_2.
                val updatedCallback = pn.g0_2.P0(first as Function1<Any?, Any?>, composerImpl)
                val interactionSource = second as z.m_2
                composerImpl.X(511388516)
                // The non-short-circuit or calls composerImpl.e for both keys on every pass; with
                // || the second call would be skipped whenever the first reports a change.
                val changed = composerImpl.e(state) or composerImpl.e(interactionSource)
                var effect: Any? = composerImpl.B()
                if (changed || effect == emptyMarker) {
                    effect = r0_2(state, interactionSource, 3)
                    composerImpl.i0(effect)
                }
                composerImpl.r(false)
                r5.f_2.a(interactionSource, effect as Function1<Any?, Any?>, composerImpl)
                val result = l1.g0_2.b(
                    w0.i_2.b,
                    interactionSource,
                    v1_2(scope, state, interactionSource, updatedCallback, null)
                )
                composerImpl.r(false)
                result
            }
            3 -> {
                val composerImpl = composer as x_2
                composerImpl.X(759876635)
                val runtimeMarker = y_2.a
                val targetCalculation = first as Function0<Any?>
                val animationSpec = q_2.a
                composerImpl.X(-1589795249)
                composerImpl.X(-492369756)
                var targetHolder: Any? = composerImpl.B()
                // first is read only on the pass that fills this slot; later passes reuse the
                // stored t2_2.
                if (targetHolder == emptyMarker) {
                    targetHolder = pn.g0_2.T(targetCalculation)
                    composerImpl.i0(targetHolder)
                }
                composerImpl.r(false)
                val targetState = targetHolder as t2_2
                composerImpl.X(-492369756)
                var animatableHolder: Any? = composerImpl.B()
                if (animatableHolder == emptyMarker) {
                    // The starting offset is copied from the target's value when the d_2 is
                    // created, with q_2.c as threshold and q_2.b as converter.
                    val initialValue = (targetState.value as a1.c_2).a
                    val initialOffset = a1.c_2(initialValue)
                    val threshold = q_2.c
                    val visibilityThreshold = a1.c_2(threshold)
                    val converter = q_2.b
                    animatableHolder = v.d_2(initialOffset, converter, visibilityThreshold)
                    composerImpl.i0(animatableHolder)
                }
                composerImpl.r(false)
                val animatable = animatableHolder as v.d_2
                // The Unit key passed to r5.f_2.d is the same on every pass.
                r5.f_2.d(Unit, i0.p_2(targetState, animatable, null), composerImpl)
                val animatedState = animatable.c
                composerImpl.r(false)
                val modifierFactory = second as Function1<Any?, Any?>
                composerImpl.X(1157296644)
                val stateChanged = composerImpl.e(animatedState)
                var remembered: Any? = composerImpl.B()
                // The y1_2 is rebuilt only when animatable.c differs from the last pass, and it is
                // what the factory from second receives.
                if (stateChanged || remembered == emptyMarker) {
                    remembered = y1_2(3, animatedState)
                    composerImpl.i0(remembered)
                }
                composerImpl.r(false)
                val result = modifierFactory.invoke(remembered) as w0.l_2
                composerImpl.r(false)
                result
            }
            8 -> {
                val composerImpl = composer as x_2
                composerImpl.X(410346167)
                val runtimeMarker = y_2.a
                composerImpl.X(773894976)
                composerImpl.X(-492369756)
                var holder: Any? = composerImpl.B()
                if (holder == emptyMarker) {
                    val coroutineScope = r5.f_2.h(ym.l_2.b, composerImpl)
                    val scopeHolder = g0_2(coroutineScope)
                    composerImpl.i0(scopeHolder)
                    holder = scopeHolder
                }
                composerImpl.r(false)
                val scope = (holder as g0_2).b
                composerImpl.r(false)
                var dispatcher = first as k1.d_2?
                composerImpl.X(100475956)
                // When first is null, a k1.d_2 is created once and cached, so later passes share
                // that instance; the X(100475956) and r(false) pair wraps both the null and the
                // non-null case.
                if (dispatcher == null) {
                    composerImpl.X(-492369756)
                    var created: Any? = composerImpl.B()
                    if (created == emptyMarker) {
                        created = k1.d_2()
                        composerImpl.i0(created)
                    }
                    composerImpl.r(false)
                    dispatcher = created as k1.d_2
                }
                composerImpl.r(false)
                val connection = second as k1.a_2
                composerImpl.X(1618982084)
                val changed = composerImpl.e(connection) or composerImpl.e(dispatcher) or composerImpl.e(scope)
                var remembered: Any? = composerImpl.B()
                // dispatcher.b is assigned only when a new k1.g_2 is built; passes that reuse the
                // cached value leave b as it was.
                if (changed || remembered == emptyMarker) {
                    dispatcher.b = scope
                    remembered = k1.g_2(dispatcher, connection)
                    composerImpl.i0(remembered)
                }
                composerImpl.r(false)
                val nestedScrollModifier = remembered as k1.g_2
                composerImpl.r(false)
                nestedScrollModifier
            }
            else -> {
                val composerImpl = composer as x_2
                composerImpl.X(664422852)
                val runtimeMarker = y_2.a
                val density = composerImpl.k(b1_2.e) as h2.b_2
                val viewConfiguration = composerImpl.k(b1_2.p) as d2_2
                composerImpl.X(1157296644)
                val densityChanged = composerImpl.e(density)
                var remembered: Any? = composerImpl.B()
                // Only density is a key, so a change in viewConfiguration alone does not rebuild
                // the c0_2.
                if (densityChanged || remembered == emptyMarker) {
                    remembered = c0_2(viewConfiguration, density)
                    composerImpl.i0(remembered)
                }
                composerImpl.r(false)
                val keys = second as Array<Any?>?
                val block = first as Function2<Any?, Any?, Any?>
                val filter = remembered as c0_2
                // The filter is always the first key, followed by the caller's keys in order; with
                // two caller keys the array has three entries.
                val allKeys = ArrayList<Any?>(2)
                allKeys.add(filter)
                if (keys != null && keys.size > 0) {
                    allKeys.ensureCapacity(allKeys.size + keys.size)
                    Collections.addAll(allKeys, *keys)
                }
                // The block and filter are bundled into f0_2 together with the full key array, and
                // the branch returns the filter itself.
                r5.f_2.e(allKeys.toArray(arrayOfNulls<Any>(allKeys.size)), f0_2(filter, block, null), composerImpl)
                composerImpl.r(false)
                filter
            }
        }
    }

    /**
     * invoke calls this only for kinds 4, 5 and 6; only kind 5 uses applier.
     */
    fun applySlots(applier: l0.d_2, slots: i2_2, rememberManager: l0.c0_2) {
        when (kind) {
            4 -> {
                (first as Function1<Any?, Any?>).invoke((second as x_2).g)
            }
            5 -> {
                val nodeCount = first as kotlin.jvm.internal.c0_2
                // anchorIndex is resolved from the l0.c_2 in second, and the comparison current <
                // anchorIndex is passed to y_2.e before the reader moves.
                val anchorIndex = slots.c(second as l0.c_2)
                val current = slots.r
                y_2.e(current < anchorIndex)
                x_2.A(slots, applier, anchorIndex)
                val currentGroup = slots.r
                // Walk up to the nearest enclosing node group.
                var group = slots.s
                while (group >= 0 && !slots.s(group)) {
                    group = slots.y(group)
                }
                group++
                var count = 0
                // Counts from just after the enclosing node group up to currentGroup. Where
                // slots.p(currentGroup, group) holds, the walk steps in one slot at a time and
                // resets count at a node. Any other group adds 1 if slots.s(group) is true, or
                // else the result of pn.g0_2.t, and is then skipped by its size slots.o(group).
                // For example, two such non-node groups giving 2 and 3 before currentGroup leave
                // count at 5.
                while (group < currentGroup) {
                    if (slots.p(currentGroup, group)) {
                        if (slots.s(group)) {
                            count = 0
                        }
                        group++
                        continue
                    }
                    val nodes = if (slots.s(group)) {
                        1
                    } else {
                        pn.g0_2.t(slots.n(group), slots.b)
                    }
                    count += nodes
                    group += slots.o(group)
                }
                var reached: Int
                // Moves the reader until it reaches anchorIndex. Where slots.p(anchorIndex,
                // reached) holds, slots.J is called, and a node at that slot is first passed to
                // applier.c with count reset to 0. Otherwise the value of slots.F() is added to
                // count.
                while (true) {
                    reached = slots.r
                    if (reached >= anchorIndex) {
                        break
                    }
                    if (slots.p(anchorIndex, reached)) {
                        val start = slots.r
                        val isNode = start < slots.g && pn.g0_2.r(slots.n(start), slots.b)
                        if (isNode) {
                            applier.c(slots.x(slots.r))
                            count = 0
                        }
                        slots.J()
                        continue
                    }
                    count += slots.F()
                }
                y_2.e(reached == anchorIndex)
                // The method returns nothing, so the count goes back to the caller through
                // nodeCount.b; it covers only the span since the last reset.
                nodeCount.b = count
            }
            // slots.u is called between slots.e() and slots.j() with the position that table.b
            // gives for the anchor in second; the three calls stay in that order.
            6 -> {
                slots.e()
                val table = first as f2_2
                val anchor = second as l0.c_2
                slots.u(table, table.b(anchor))
                slots.j()
            }
            else -> {
                val composerImpl = first as x_2
                a0.a_2.w(second)
                val writer = f2_2().j()
                try {
                    writer.e()
                    throw NullPointerException()
                } finally {
                    writer.f()
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0, 1, 2, 3, 8, 9 -> {
                (p3 as Number).toInt()
                return composed(p1 as w0.l_2, p2 as l0.i_2)
            }
            4, 5, 6 -> {
                applySlots(p1 as l0.d_2, p2 as i2_2, p3 as l0.c0_2)
                return Unit
            }
            // Sets a span over start until end of the Spannable in first, with the typeface
            // returned by the four-argument resolver in second.
            10 -> {
                val spanStyle = p1 as w_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val resolveTypeface = second as gn.d_2<Any?, Any?, Any?, Any?, Any?>
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // A missing weight, style or synthesis falls back to a2.d0_2.h, a raw 0 and a raw
                // 1 respectively, so a span style with none of them still resolves a typeface.
                val fontWeight = weight ?: a2.d0_2.h
                val style = spanStyle.d
                val fontStyle = z_2(if (style != null) style.a else 0)
                val synthesis = spanStyle.e
                val fontSynthesis = a0_2(if (synthesis != null) synthesis.a else 1)
                val typeface = resolveTypeface.I(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge of
                // the range is not covered by the span.
                spannable.setSpan(y1.m_2(typeface), start, end, 33)
                return Unit
            }
            else -> {
                val paddingValues = p1 as x0_2
                val composer = p2 as l0.i_2
                var changed = (p3 as Number).toInt()
                // When p3 has no bits in 0xe, they are filled from composer.e(paddingValues): 4 if
                // it reports a change, 2 if not; for example, p3 of 0 becomes 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as x_2).e(paddingValues)) 4 else 2
                }
                // S is called instead of the body only when the masked value is 18 and y() is
                // true. A p3 of 16 with e false becomes 18 and allows that path, while a p3 of 0
                // becomes 2 and always runs the body.
                if ((changed and 0x5b) == 18 && (composer as x_2).y()) {
                    (composer as x_2).S()
                } else {
                    val runtimeMarker = y_2.a
                    val modifier = c1_2.h(w0.i_2.b, AppColors.screenBackground, ue.a_2.a)
                    val controller = first as t8.c_2
                    val model = second as HelpCenterViewModel
                    // changed shl 6 and 0x380 moves bits 1 to 3 of changed up to bits 7 to 9, so 2
                    // becomes 128 and 4 becomes 256; the ContentLambda of kind 12 carries the
                    // controller and model into the content.
                    pn.g0_2.f(
                        modifier, null, paddingValues, false, null, null, null, false,
                        ContentLambda(controller, 12, model), composer,
                        changed shl 6 and 0x380, 250
                    )
                }
                return Unit
            }
        }
    }
}
