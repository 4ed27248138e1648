/*
 * Packs many small two-argument callbacks into one class: the kind fixed at construction picks the
 * body, and owner and data hold captured values whose types depend on that kind. invoke handles
 * some kinds directly (demographics answers, provided-value maps, pointer positions, app bar
 * offsets), sends float pairs to applyDelta, and passes the rest to Content with a composer and
 * change flags. Each Content branch starts with the same skip test and builds its reusable objects
 * through a marker check on B(). The rating-questions kind assembles pager, focus, keyboard and
 * layout state and hands all of it to RatingQuestionsContent.
 */
package app.ui.compose3

import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.Order
import com.google.android.material.appbar.AppBarLayout
import demographics.DemographicsAnswerJob
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ratingquestions.RatingNextAction
import ratingquestions.RatingOrderEffect
import ratingquestions.RatingPageEffect
import app.rating.lambdas.RatingQuestionsContent

/** Shared two-argument lambda; [kind] selects which body runs. */
class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Set in the constructor and never changed; 1 and 2 reach applyDelta, 0, 4, 9 and 10 run
     * directly in invoke, and every other value reaches Content.
     */
    val kind: Int

    /**
     * owner and data are untyped, and each branch casts them to the types it expects, so a kind
     * paired with the wrong captured values fails with a ClassCastException when invoked.
     */
    constructor(owner: Any?, kind: Int, data: Any?) : super(2) {
        this.kind = kind
        this.owner = owner
        this.data = data
    }
    val owner: Any?
    val data: Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        7 -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
        9 -> run {
            val first = p1 as String
            val second = p2 as String
            val fragment = owner as DemographicsQuestionsFragment
            val model: DemographicsViewModel = fragment.viewModel
            // The job carries the view model and both strings; the Function0 in data is invoked
            // right after M returns, within the same call.
            j1.c_2.M(dg.a_2.y0(model), null, null, DemographicsAnswerJob(model, first, second, null), 3)
            (data as Function0<*>).invoke()
            Unit
        }
        4 -> run {
            val impl = p1 as l0.x_2
            impl.X(935231726)
            // owner holds the l0.p1_2 entries and data the parent map; each entry contributes key
            // a and a value computed by a from b and the composer.
            val provided = owner as Array<l0.p1_2>
            val parent = data as n0.e_2
            impl.X(721128344)
            val builder = p0.e_2(pn.g0_2.H0())
            // Entries with c set always overwrite; the others are skipped when the parent already
            // has the key. Example: if the parent holds A, an entry for A with c false and one for
            // B with c true lead to only B being put.
            for (value in provided) {
                impl.X(680853375)
                val canOverride = value.c
                val local = value.a
                if (!canOverride) {
                    // Only provided when the parent scope has no value for this local yet.
                    if (!parent.containsKey(local)) {
                        builder.put(local, local.a(value.b, impl))
                    }
                } else {
                    builder.put(local, local.a(value.b, impl))
                }
                // Each X in the loop pairs with this r(false) in the same iteration, and the two X
                // calls before the loop pair with the two r(false) calls after it; keep this
                // pairing when editing.
                impl.r(false)
            }
            val result = builder.e()
            impl.r(false)
            impl.r(false)
            result
        }
        3 -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
        0 -> run {
            val event = p1 as l1.p_2
            // The position comes from field a of p2 and is written to the shared LongRef only
            // after pn.g0_2.y and the event's a() have run, so other holders of that ref see it
            // once this call returns.
            val position = (p2 as a1.c_2).a
            pn.g0_2.y(owner as m1.d_2, event)
            event.a()
            (data as Ref.LongRef).element = position
            Unit
        }
        10 -> run {
            val listener = p1 as u9.a_2
            val triggered = p2 as Boolean
            // Nothing happens when triggered is false. When it is true, the Function0 in owner
            // runs first, and then p1 is removed from the AppBarLayout in data, so that listener
            // gets no further offset changes from that layout.
            if (triggered) {
                (owner as Function0<*>).invoke()
                (data as AppBarLayout).removeOnOffsetChangedListener(listener)
            }
            Unit
        }
        // Kinds 1 and 2 both reach applyDelta, which switches on kind again to choose its body.
        2 -> run { applyDelta((p1 as Number).toFloat(), (p2 as Number).toFloat()); Unit }
        6 -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
        5 -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
        1 -> run { applyDelta((p1 as Number).toFloat(), (p2 as Number).toFloat()); Unit }
        11 -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
        8 -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
        else -> run { Content(p1 as l0.i_2, (p2 as Number).toInt()); Unit }
    }

    /**
     * The kind chooses the body again here; every branch begins with the skip test and then reads
     * owner and data as that kind's captured values.
     */
    fun Content(composer: l0.i_2, changed: Int) {
        // Marker used in this method: when B() returns this object, the branch builds a new value
        // and passes it to i0; otherwise it reuses the value B() returned.
        val empty: ei.e_2 = ce.f_2.f
        val modifier = w0.i_2.b
        when (kind) {
    7 -> {
                // Skip test: masking with 0xb keeps bits 0, 1 and 3, and only a result of 2
                // consults y(), returning after S() when y() is true. Example: changed 2 or 6
                // gives 2 and may skip, while changed 3 gives 3 and always runs the body.
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                // active is read from field e of owner; the content in data is invoked with flags
                // 0 only while it is true.
                val active = (owner as o1.x_2).e.value as Boolean
                val content = data as Function2<Any?, Any?, Any?>
                val impl = composer as l0.x_2
                impl.Z(active)
                // When inactive, the Boolean returned by f decides between a plain R() and the
                // walk over the reader's range below.
                val activeChanged = impl.f(active)
                if (active) {
                    content.invoke(composer, 0)
                } else {
                    if (impl.l != 0) {
                        l0.y_2.b("No nodes can be emitted before calling dactivateToEndGroup")
                        throw NullPointerException()
                    }
                    if (!impl.L) {
                        if (!activeChanged) {
                            impl.R()
                        } else {
                            // Walks the skipped groups and hands every node and slot to the deactivation callbacks.
                            val reader = impl.D
                            // The walk covers indices from g up to, but not including, h.
                            val start = reader.g
                            val end = reader.h
                            var index = start
                            while (index < end) {
                                // A node is passed to I, wrapped in l0.m_2, only when i(index) is
                                // true and the node is an l0.h_2; other nodes are ignored.
                                if (impl.D.i(index)) {
                                    val node = impl.D.j(index)
                                    if (node is l0.h_2) {
                                        impl.I(l0.m_2(0, node))
                                    }
                                }
                                val slotReader = impl.D
                                val action = l0.o_2(impl, index)
                                val slotStart = pn.g0_2.u(index, slotReader.b)
                                // index advances before slotEnd is computed, so the end comes from
                                // the next record. Example: for index 3 the read is table.b[4 * 5
                                // + 4], that is b[24]; once index is not below table.c, table.e is
                                // used instead.
                                index++
                                val table = slotReader.a
                                val slotEnd = if (index < table.c) table.b[index * 5 + 4] else table.e
                                for (slot in slotStart until slotEnd) {
                                    // Each slot is handed to the action with its offset from
                                    // slotStart, so the first slot of every group arrives as 0.
                                    action.invoke(slot - slotStart, slotReader.d[slot])
                                }
                            }
                            // After every index is visited, l0.y_2.a receives the same start and
                            // end with r, and the reader is moved back to start before o() is
                            // called.
                            l0.y_2.a(start, end, impl.r)
                            impl.D.m(start)
                            impl.D.o()
                        }
                    }
                }
                // y is reset to -1 together with x only once the reader's i reaches it; otherwise
                // both keep their values.
                if (impl.x && impl.D.i == impl.y) {
                    impl.y = -1
                    impl.x = false
                }
                impl.r(false)
            }
3 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                a0.a_2.w(owner)
                throw NullPointerException()
            }
6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                // owner must be an f1.j1_2 and data a map; both go straight to oi.b_2.M with the
                // composer and flags 64 and 0.
                oi.b_2.M(owner as f1.j1_2, data as Map<*, *>, composer, 64, 0)
            }
5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                val content = owner as gn.d_2
                val layout = data as f1.l1_2
                // Only fields g and h of layout.g are passed on, together with the composer and
                // flags 0.
                content.I(layout.g.g, layout.g.h, composer, 0)
            }
11 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                // The pager state is obtained first, because both effects, both actions and the
                // content below capture it.
                val pagerState = d0.d0_2.a(composer)
                val impl = composer as l0.x_2
                impl.X(773894976)
                impl.X(-492369756)
                // The scope is built from ym.l_2.b only when the slot holds the marker, and it is
                // stored inside an l0.g0_2 holder whose field b is read back as the scope on every
                // pass.
                var scopeSlot = impl.B()
                if (scopeSlot === empty) {
                    val scope = r5.f_2.h(ym.l_2.b, impl)
                    val holder = l0.g0_2(scope)
                    impl.i0(holder)
                    scopeSlot = holder
                }
                impl.r(false)
                val coroutineScope = (scopeSlot as l0.g0_2).b
                impl.r(false)
                val fragment = owner as RatingQuestionsFragment
                // size is the length of the list read through pn.g0_2.O from the view model's
                // questions, taken again on every pass.
                val size = (pn.g0_2.O(fragment.viewModel.questions, impl).value as List<*>).size
                impl.X(-492369756)
                // Two Boolean holders start as false; nextAction and the content both receive the
                // same two holders.
                var firstSlot = impl.B()
                if (firstSlot === empty) {
                    firstSlot = pn.g0_2.y0(false)
                    impl.i0(firstSlot)
                }
                impl.r(false)
                val firstFlag = firstSlot as l0.e1_2
                impl.X(-492369756)
                var secondSlot = impl.B()
                if (secondSlot === empty) {
                    secondSlot = pn.g0_2.y0(false)
                    impl.i0(secondSlot)
                }
                impl.r(false)
                val secondFlag = secondSlot as l0.e1_2
                impl.X(-492369756)
                // The focus requester obtained here is shared by RatingPageEffect and the content.
                var focusSlot = impl.B()
                if (focusSlot === empty) {
                    focusSlot = z0.j_2()
                    impl.i0(focusSlot)
                }
                impl.r(false)
                val focusRequester = focusSlot as z0.j_2
                val focusManager = impl.k(androidx.compose.ui.platform.b1_2.f) as z0.d_2
                impl.X(-664428688)
                impl.X(-1466917860)
                val insets = ck.d_2.e(impl)
                impl.r(false)
                val density = impl.k(androidx.compose.ui.platform.b1_2.e) as h2.b_2
                // The flag is true only when the value computed by insets.c.c with the current
                // density is above 0, so an inset of exactly 0 gives false.
                val keyboardShown = pn.g0_2.P0(insets.c.c(density) > 0, impl)
                impl.r(false)
                // Both actions capture the same focus manager, scope, fragment and pager state;
                // pageAction is built with code 5.
                val nextAction = RatingNextAction(focusManager, coroutineScope, fragment, pagerState, firstFlag, secondFlag)
                val pageAction = b0.w_2(focusManager, coroutineScope, fragment, pagerState, 5)
                val order = data as Order
                // RatingOrderEffect is registered with the order as first argument, and
                // RatingPageEffect with the page index read from pagerState.j; the page effect
                // also gets the focus requester.
                r5.f_2.d(order, RatingOrderEffect(fragment, pagerState, null), impl)
                r5.f_2.d((pagerState.j.value as Number).toInt(), RatingPageEffect(fragment, pagerState, focusRequester, null), impl)
                val background = a0.i1_2.e(a0.i1_2.g(h0.c1_2.h(modifier, cd.a_2.m, ue.a_2.a)))
                val layoutModifier = dg.a_2.I(background, q1.j1_2.F, w.g_2(18))
                impl.X(-270267587)
                impl.X(-3687241)
                // The measurer, the layout scope and a third Boolean holder all go through the
                // same marker check, and they feed mj.f_2.B, whose pair yields the measure policy
                // and a Function0.
                var measurerSlot = impl.B()
                if (measurerSlot === empty) {
                    measurerSlot = k2.v_2()
                    impl.i0(measurerSlot)
                }
                impl.r(false)
                val measurer = measurerSlot as k2.v_2
                impl.X(-3687241)
                var layoutScopeSlot = impl.B()
                if (layoutScopeSlot === empty) {
                    layoutScopeSlot = k2.p_2()
                    impl.i0(layoutScopeSlot)
                }
                impl.r(false)
                val layoutScope = layoutScopeSlot as k2.p_2
                impl.X(-3687241)
                var stateSlot = impl.B()
                if (stateSlot === empty) {
                    stateSlot = pn.g0_2.y0(false)
                    impl.i0(stateSlot)
                }
                impl.r(false)
                val pair = mj.f_2.B(layoutScope, stateSlot as l0.e1_2, measurer, impl)
                val measurePolicy = pair.first as o1.f0_2
                val onHelpersChanged = pair.second as Function0<*>
                // The modifier adds n8.l_2, built from the measurer, to layoutModifier, and the
                // content lambda receives every value built above, including size and
                // keyboardShown.
                androidx.compose.ui.layout.a_2.a(
                    oi.b_2.y0(layoutModifier, false, n8.l_2(measurer, 1)),
                    oi.b_2.T(
                        impl, -819894182,
                        RatingQuestionsContent(
                            layoutScope, onHelpersChanged, order, fragment, pagerState, pageAction,
                            secondFlag, size, nextAction, keyboardShown, firstFlag, focusRequester
                        )
                    ),
                    measurePolicy, impl, 48, 0
                )
                impl.r(false)
            }
8 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                val semanticsModifier = oi.b_2.y0(modifier, false, i2.g_2.h)
                val popupLayout = owner as i2.m_2
                // onSizeChanged wraps the popup layout and is attached through o1.q0_2 to the
                // semantics modifier before the alpha is applied.
                val onSizeChanged = i2.d_2(popupLayout, 1)
                // Hidden until the popup position can be calculated.
                val alphaModifier = androidx.compose.ui.draw.a_2.a(
                    semanticsModifier.y(o1.q0_2(onSizeChanged)),
                    if (popupLayout.canCalculatePosition) 1.0f else 0.0f
                )
                // data must be an l0.t2_2; the content built from it is invoked last, with flags
                // 6.
                val content = oi.b_2.T(composer, 606497925, a0.h1_2(8, data as l0.t2_2))
                val impl = composer as l0.x_2
                impl.X(1406149896)
                val measurePolicy = i2.i_2.a
                impl.X(-1323940314)
                val density = impl.k(androidx.compose.ui.platform.b1_2.e) as h2.b_2
                val layoutDirection = impl.k(androidx.compose.ui.platform.b1_2.k) as h2.j_2
                val viewConfiguration = impl.k(androidx.compose.ui.platform.b1_2.p) as androidx.compose.ui.platform.d2_2
                val factory = q1.g_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.l(alphaModifier)
                // If the composer's a is not an l0.d_2, pn.g0_2.g0 runs and a NullPointerException
                // is thrown, so nothing below runs.
                if (impl.a !is l0.d_2) {
                    pn.g0_2.g0()
                    throw NullPointerException()
                }
                impl.a0()
                // L decides between passing factory to l and calling k0.
                if (impl.L) {
                    impl.l(factory)
                } else {
                    impl.k0()
                }
                // The measure policy, density, layout direction and view configuration are each
                // passed to T0 with their matching q1.g_2 entry, in this order.
                pn.g0_2.T0(composer, measurePolicy, q1.g_2.e)
                pn.g0_2.T0(composer, density, q1.g_2.d)
                pn.g0_2.T0(composer, layoutDirection, q1.g_2.f)
                pn.g0_2.T0(composer, viewConfiguration, q1.g_2.g)
                skippableContent.invoke(l0.d2_2(composer), composer, 0)
                impl.X(2058660585)
                content.invoke(composer, 6)
                impl.r(false)
                // These four r calls match one for one the three X calls and the a0 call above,
                // and only the second of them passes true.
                impl.r(true)
                impl.r(false)
                impl.r(false)
            }
        else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as l0.x_2
                    if (impl.y()) {
                        impl.S()
                        return
                    }
                }
                val order = owner as Order
                val impl = composer as l0.x_2
                impl.X(-492369756)
                // The holder starts from order.overallRating, or from 0 when that is null, and is
                // built only when the slot holds the marker.
                var ratingSlot = impl.B()
                if (ratingSlot === empty) {
                    val overallRating = order.overallRating
                    ratingSlot = pn.g0_2.y0(overallRating ?: 0)
                    impl.i0(ratingSlot)
                }
                impl.r(false)
                val rating = ratingSlot as l0.e1_2
                // The current rating is passed as an Int, and w.u_2 receives the order, the holder
                // and data, so that callback shares the same holder.
                fg.g_2.c(null, (rating.value as Number).toInt(), w.u_2(order, rating, data as va.y_2, 16), impl, 0, 1)
            }
        }
    }

    /**
     * Receives a value and a velocity. Kind 1 passes the difference from the last value to dragBy;
     * any other kind stores the value and velocity in the state held by owner.
     */
    fun applyDelta(value: Float, velocity: Float) {
        when (kind) {
            1 -> {
                val last = owner as Ref.FloatRef
                val previous = last.element
                // The ref becomes previous plus whatever dragBy returns. Example: with previous 10
                // and value 25, 15 is sent; if dragBy returns 12 the ref holds 22, so a next value
                // of 30 sends 8.
                last.element = (data as CRCoroutineScope).dragBy(value - previous) + previous
            }
            else -> {
                // value is written both to state.g and to the FloatRef in data, and velocity is
                // written to state.h.
                val state = owner as j0.n2_2
                state.g.value = value
                (data as Ref.FloatRef).element = value
                state.h.value = velocity
            }
        }
    }
}
