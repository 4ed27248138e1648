package app.actions

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import app.checkout3.ConfirmationListener
import app.checkout3.VoucherPopupFragment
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
            val name = p1 as Offset
            // The Function0 is read from the state at call time, so the current value runs, and
            // only when flag is true.
            if (flag) ((target as State<*>).value as Function0<*>).invoke()
            Unit
        }
        1 -> {
            // Cases 1 to 3 cast p1 to a class that nothing creates, so only null passes, and then
            // always end with a NullPointerException from throwUnreachable, so they never return
            // a value.
            if (p1 != null) throw ClassCastException()
            throwUnreachable()
            throw java.lang.NullPointerException()
        }
        2 -> {
            if (p1 != null) throw ClassCastException()
            throwUnreachable()
            throw java.lang.NullPointerException()
        }
        3 -> {
            if (p1 != null) throw ClassCastException()
            throwUnreachable()
            throw java.lang.NullPointerException()
        }
        4 -> {
            val semantics = p1 as SemanticsPropertyReceiver
            // The description is applied only when flag is true; target must then be a String.
            if (flag) {
                val description = target as String
                semantics.error(description)
            }
            Unit
        }
        else -> {
            p1 as View
            val dialog = target as VoucherPopupFragment
            // Nothing happens unless the parent fragment is a ConfirmationListener; flag then
            // picks onNegative() over onPositive().
            if (dialog.requireParentFragment() is ConfirmationListener) {
                if (flag) (dialog.requireParentFragment() as ConfirmationListener).onNegative()
                else (dialog.requireParentFragment() as ConfirmationListener).onPositive()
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
