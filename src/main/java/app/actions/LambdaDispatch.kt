package app.actions

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda shared by several call sites; [caseId] selects the body that runs.
 */
class LambdaDispatch(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Takes flag before target and forwards them to the primary constructor in its order, so call
     * sites may pass either argument order.
     */
    constructor(flag: Boolean, target: Any?, caseId: Int) : this(target, flag, caseId)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val name = (p1 as a1.c_2).a
            // The Function0 is read from the state at call time, so the current value runs, and
            // only when flag is true.
            if (flag) ((target as l0.t2_2<*>).value as Function0<*>).invoke()
            Unit
        }
        1 -> {
            // Cases 1 to 3 pass p1 to w and then always end with a NullPointerException from
            // throwUnreachable, so they never return a value.
            a0.a_2.w(p1)
            throwUnreachable()
            throw java.lang.NullPointerException()
        }
        2 -> {
            a0.a_2.w(p1)
            throwUnreachable()
            throw java.lang.NullPointerException()
        }
        3 -> {
            a0.a_2.w(p1)
            throwUnreachable()
            throw java.lang.NullPointerException()
        }
        4 -> {
            val semantics = p1 as t1.s_2
            // The description is applied only when flag is true; target must then be a String.
            if (flag) {
                val description = target as String
                (semantics as t1.h_2).d(t1.o_2.z, description)
            }
            Unit
        }
        else -> {
            p1 as View
            val dialog = target as yb.k_2
            // Nothing happens unless the parent fragment is a yb.j_2; flag then picks c() over
            // b().
            if (dialog.requireParentFragment() is yb.j_2) {
                if (flag) (dialog.requireParentFragment() as yb.j_2).c()
                else (dialog.requireParentFragment() as yb.j_2).b()
            }
            Unit
        }
    }

    // These receivers are never set, so every case fails with a null receiver.
    fun throwUnreachable() {
        when (caseId) {
            1 -> throw java.lang.NullPointerException()
            2 -> throw java.lang.NullPointerException()
            3 -> throw java.lang.NullPointerException()
            else -> throw java.lang.NullPointerException()
        }
    }
}
