package androidx.activity

import android.window.OnBackInvokedCallback
import app.consent.TrackingConsentDialogFragment

/**
 * An [OnBackInvokedCallback] that forwards invocation to the target in [b], handled
 * according to [a]: a function, a [Runnable] or a [TrackingConsentDialogFragment].
 */
class r_2(@JvmField val a: Int, @JvmField val b: Any) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        // Any a other than 0 and 1 is treated as a TrackingConsentDialogFragment. A b of the wrong
        // type throws ClassCastException.
        when (this.a) {
            0 -> (this.b as Function0<*>).invoke()

            1 -> (this.b as Runnable).run()

            else -> (this.b as TrackingConsentDialogFragment).optInAndDismiss()
        }
    }
}
