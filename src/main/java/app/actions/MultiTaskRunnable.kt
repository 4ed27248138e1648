/*
 * Runs one of many unrelated no-argument actions chosen by caseId, using the untyped fields owner,
 * state and payload, whose types differ per case and are recovered by casts that throw if a field
 * holds another type. invoke returns a value for cases 0 to 2, sends 3 to 13 to runAction and
 * returns Unit, and sends every other caseId to invokeList, which returns a list. The secondary
 * constructor fixes caseId at 13 and stores scope as owner, dateState as state and expanded as
 * payload, so its parameter order differs from the field order.
 */
package app.actions

import android.app.Activity
import android.text.style.URLSpan
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * No-argument lambda shared by several call sites; [caseId] selects the body that runs.
 */
class MultiTaskRunnable(
    @JvmField val caseId: Int,
    @JvmField val owner: Any?,
    @JvmField val state: Any?,
    @JvmField val payload: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    constructor(scope: pn.d0_2, expanded: l0.e1_2<Boolean>, dateState: v.d_2) : this(13, scope, dateState, expanded)

    /**
     * Reached only for caseId 3 to 13; caseId 13, and any other value not listed, takes the last
     * branch, which sets payload's value to the negation of ee.l_2.c(payload) and then calls
     * j1.c_2.M on the scope in owner.
     */
    @Suppress("UNCHECKED_CAST")
    fun runAction() {
        val notUsed = q1.c0_2.NotUsed
        val inLayoutBlock = q1.c0_2.InLayoutBlock
        when (caseId) {
            3 -> {
                val content = owner as Function2<*, *, *>?
                val composer = state as l0.x_2
                if (content != null) {
                    composer.V(200, l0.y_2.a)
                    pn.g0_2.i0(composer, content)
                    composer.r(false)
                } else if (composer.v && payload != null && payload != ce.f_2.f) {
                    composer.V(200, l0.y_2.a)
                    pn.g0_2.i0(composer, payload as Function2<*, *, *>)
                    composer.r(false)
                } else if (composer.r.isEmpty()) {
                    val skipped = composer.l
                    composer.l = composer.D.n() + skipped
                } else {
                    val reader = composer.D
                    val groupSize = reader.f()
                    val current = reader.g
                    val end = reader.h
                    val groups = reader.b
                    // key is read only while the reader's g is below h; at or past h it is null.
                    val key: Any? = if (current < end) reader.k(current, groups) else null
                    val aux = reader.e()
                    // key, groupSize and aux are captured before reader.d() runs and are passed
                    // unchanged to both d0 and e0, which bracket W, H and reader.d().
                    composer.d0(key, groupSize, aux)
                    composer.W(null, pn.g0_2.r(reader.g, groups))
                    composer.H()
                    reader.d()
                    composer.e0(key, groupSize, aux)
                }
            }
            4 -> {
                val container = owner as q1.i0_2
                val nodes = container.q.a.w()
                val size = nodes.d
                if (size > 0) {
                    val array = nodes.b
                    var index = 0
                    // Each loop here is a do-while guarded by size > 0, so an empty collection
                    // skips the body; the !! on D.l throws NullPointerException for any node whose
                    // l is null.
                    do {
                        val delegate = (array[index] as q1.e0_2).D.l!!
                        // k keeps the old j and j is cleared, so the last loop calls b0() on every
                        // node whose j is still false after the calls in between.
                        delegate.k = delegate.j
                        delegate.j = false
                    } while (++index < size)
                }
                val nodes1 = (state as q1.l0_2).a.w()
                val size1 = nodes1.d
                if (size1 > 0) {
                    val array = nodes1.b
                    var index = 0
                    do {
                        val node = array[index] as q1.e0_2
                        // Only nodes whose y equals InLayoutBlock are reset to NotUsed; other y
                        // values are left as they are.
                        if (node.y == inLayoutBlock) {
                            node.y = notUsed
                        }
                    } while (++index < size1)
                }
                // payload's g0().c() runs between C(t0.f_2.x) and C(t0.f_2.y); the loops before
                // and after rely on running around this pair.
                container.C(t0.f_2.x)
                (payload as q1.n0_2).g0().c()
                container.C(t0.f_2.y)
                val nodes2 = container.q.a.w()
                val size2 = nodes2.d
                if (size2 > 0) {
                    val array = nodes2.b
                    var index4 = 0
                    do {
                        val delegate = (array[index4] as q1.e0_2).D.l!!
                        if (!delegate.j) {
                            delegate.b0()
                        }
                    } while (++index4 < size2)
                }
            }
            5 -> {
                val container = owner as q1.l0_2
                val root = container.a
                root.w_3 = 0
                val nodes = root.w()
                val size = nodes.d
                if (size > 0) {
                    val array = nodes.b
                    var index = 0
                    do {
                        val node = array[index] as q1.e0_2
                        // v keeps the old u and u is set to Int.MAX_VALUE. Example: with u = 3, v
                        // becomes 3; if u is 5 afterwards, K and z run but H does not; if u stays
                        // at Int.MAX_VALUE, H runs too. A node that started at Int.MAX_VALUE and
                        // stays there triggers nothing.
                        node.v = node.u
                        node.u = Int.MAX_VALUE
                        if (node.x == inLayoutBlock) {
                            node.x = notUsed
                        }
                    } while (++index < size)
                }
                val coordinates = state as q1.k0_2
                coordinates.C(t0.f_2.B)
                (payload as q1.e0_2).s().g0().c()
                val root1 = container.a
                val nodes1 = root1.w()
                val size1 = nodes1.d
                if (size1 > 0) {
                    val array = nodes1.b
                    var index = 0
                    do {
                        val node = array[index] as q1.e0_2
                        if (node.v != node.u) {
                            // K and z run once per differing node, so several changed nodes call
                            // them several times.
                            root1.K()
                            root1.z()
                            if (node.u == Int.MAX_VALUE) {
                                node.H()
                            }
                        }
                    } while (++index < size1)
                }
                coordinates.C(t0.f_2.C)
            }
            6 -> {
                val capturedView = owner as androidx.compose.ui.platform.a_2
                // Removes the m.f_2 listener from the view and removes payload from the collection
                // a of pn.g0_2.e0(view).
                capturedView.removeOnAttachStateChangeListener(state as m.f_2)
                val capturedContext = payload as he.h_2
                pn.g0_2.e0(capturedView).a.remove(capturedContext)
            }
            7 -> {
                val changes = owner as List<*>
                val modifierSource = state as k2.w_2
                val modifierList = payload as k2.r_2
                val last = changes.size - 1
                var index = 0
                // The loop covers indices 0 to last inclusive; an empty list gives last = -1 and
                // skips it.
                if (last >= 0) {
                    while (true) {
                        val next = index + 1
                        // as? gives null instead of throwing when h() does not return a k2.n_2.
                        val modifierElement = (changes[index] as o1.e0_2).h() as? k2.n_2
                        if (modifierElement != null) {
                            val modifierScope = k2.e_2(modifierElement.b.a)
                            modifierElement.c.invoke(modifierScope)
                            for (apply in modifierScope.b as ArrayList<Function1<k2.w_2, *>>) {
                                apply.invoke(modifierSource)
                            }
                        }
                        // The element is added even when null, so g gets one entry per change, in
                        // list order.
                        modifierList.g.add(modifierElement)
                        if (next > last) {
                            break
                        }
                        index = next
                    }
                }
            }
            8 -> {
                j1.c_2.M(owner as pn.d0_2, null, null, m8.a_2(state as Function0<*>, payload as l0.e1_2<*>, null), 3)
            }
            9 -> {
                val answerState = payload as l0.e1_2<*>
                // An empty answer reports "skip" and passes null; any non-empty string, even one
                // made only of spaces, reports "answer" and passes the string.
                if ((answerState.value as String).length == 0) {
                    (owner as Function1<String, Unit>).invoke("skip")
                    (state as Function1<String?, Unit>).invoke(null)
                } else {
                    (owner as Function1<String, Unit>).invoke("answer")
                    (state as Function1<String?, Unit>).invoke(answerState.value as String)
                }
            }
            // Cases 10 and 11 report "answer" first and then hand the payload value to the
            // function in state.
            10 -> {
                (owner as Function1<String, Unit>).invoke("answer")
                (state as Function1<DietaryPreferences, Unit>).invoke(payload as DietaryPreferences)
            }
            11 -> {
                (owner as Function1<String, Unit>).invoke("answer")
                (state as Function1<UserGender, Unit>).invoke(payload as UserGender)
            }
            12 -> {
                val internalCall = owner as TermsConsentView
                val activity = state as Activity
                val url: String = (payload as URLSpan).url
                // Checks run in this order: a null s shows the country toast, then a false
                // va.c0_2.K result shows the connection toast. Only after that is url compared
                // with privacyUrl and then termsUrl; a URL matching neither does nothing.
                if (internalCall.s == null) {
                    Toast.makeText(internalCall.context, R.string.terms_choose_country_toast, Toast.LENGTH_LONG)
                        .show()
                } else if (!va.c0_2.K(internalCall.context)) {
                    Toast.makeText(
                        internalCall.context,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_LONG
                    ).show()
                } else if (url == internalCall.s!!.privacyUrl) {
                    he.h_2.p(
                        activity,
                        "privacy",
                        url,
                        R.string.webview_privacy_title,
                        false,
                        48,
                    )
                } else if (url == internalCall.s!!.termsUrl) {
                    he.h_2.p(
                        activity,
                        "termsAndConditions",
                        url,
                        R.string.webview_terms_and_condition_title,
                        false,
                        48,
                    )
                }
            }
            else -> {
                val dateRangeState = payload as l0.e1_2<Boolean>
                dateRangeState.value = !ee.l_2.c(dateRangeState)
                j1.c_2.M(owner as pn.d0_2, null, null, pa.b_2(state as v.d_2, dateRangeState, null), 3)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val position = (((state as l0.t2_2<*>).value as Function1<Any?, *>)
                    .invoke(owner as h2.b_2) as a1.c_2).a
                val offsetState = payload as l0.e1_2<*>
                // a1.c_2.h is used only when dg.a_2.F0 holds for both the stored offset and the
                // new position; otherwise the constant a1.c_2.e is wrapped.
                val spanEnd = if (dg.a_2.F0((offsetState.value as a1.c_2).a) && dg.a_2.F0(position)) {
                    a1.c_2.h((offsetState.value as a1.c_2).a, position)
                } else {
                    a1.c_2.e
                }
                a1.c_2(spanEnd)
            }
            1 -> {
                val firstIndex = ((owner as Function0<*>).invoke() as Number).toInt()
                val sliceItemCount = ((state as Function0<*>).invoke() as Number).toInt()
                val extraCount = ((payload as Function0<*>).invoke() as Number).toInt()
                // Integer division rounds firstIndex down to a multiple of sliceItemCount. For
                // example, 23, 10 and 5 give sliceStart 20 and the arguments 15 and 35. The lower
                // bound is clamped at 0, and a sliceItemCount of 0 throws ArithmeticException.
                val sliceStart = firstIndex / sliceItemCount * sliceItemCount
                mn.k_2.g(Math.max(sliceStart - extraCount, 0), sliceStart + sliceItemCount + extraCount)
            }
            2 -> {
                val requester = owner as e0.o_2
                val request = e0.o_2.k(requester, state as o1.r_2, payload as Function0<*>)
                var result: a1.d_2? = null
                // The result is null when e0.o_2.k gives null. Otherwise a null requester.e throws
                // UninitializedPropertyAccessException, and a true h2.i_2.a(k, 0L) throws
                // IllegalStateException through error().
                if (request != null) {
                    val parent = requester.e
                        ?: throw UninitializedPropertyAccessException("lateinit property responder has not been initialized")
                    val bringIntoView = parent as x.e_2
                    if (h2.i_2.a(bringIntoView.k, 0L)) {
                        error("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val ownBounds = bringIntoView.n(bringIntoView.k, request)
                    result = request.d(dg.a_2.n(-a1.c_2.d(ownBounds), -a1.c_2.e(ownBounds)))
                }
                result
            }
            // These cases run only for their effect and always return Unit.
            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                runAction()
                Unit
            }
            14 -> invokeList()
            else -> invokeList()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invokeList(): List<*> = when (caseId) {
        14 -> {
            val strictness = (owner as fo.g_2).b
            val sourceChain = payload as String
            // If owner's b is null or its b(...) returns null, the list in state is used as given;
            // either way every element is cast to X509Certificate, so any other Certificate type
            // throws ClassCastException.
            val resolvedChain: List<*>? = strictness?.b(sourceChain, state as List<Certificate>)
            val chain = (resolvedChain ?: state as List<*>) as Iterable<Certificate>
            val certificates = ArrayList<X509Certificate>(vm.z_2.j(chain, 10))
            for (certificate in chain) {
                certificates.add(certificate as X509Certificate)
            }
            certificates
        }
        else -> {
            // Unlike case 14, the !! throws NullPointerException when owner's b is null instead of
            // falling back.
            val trustManager = (owner as fo.g_2).b!!
            val config = (state as fo.p_2).a()
            val deps = payload as fo.a_2
            trustManager.b(
                deps.i.d,
                config,
            )
        }
    }
}
