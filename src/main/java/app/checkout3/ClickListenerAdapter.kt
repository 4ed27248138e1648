/*
 * Turns a click on any view into a call of the action carried by an ApiError subclass. The clicked
 * view itself is ignored.
 */
package app.checkout3

import android.view.View
import apierrors.ApiError
import apierrors.AuthApiError
import apierrors.ForbiddenApiError
import apierrors.GenericApiError
import apierrors.NetworkApiError
import apierrors.NotFoundApiError
import apierrors.ServerApiError
import apierrors.TimeoutApiError
import kotlin.jvm.internal.Lambda

class ClickListenerAdapter(val target: ApiError, val kind: Int) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        // kind must match the runtime type of target: 0 network, 1 server, 2 timeout, 3 auth, 4
        // not found, 5 forbidden, anything else generic. A mismatch throws ClassCastException at
        // click time.
        when (kind) {
            0 -> (target as NetworkApiError).action.invoke()
            1 -> (target as ServerApiError).action.invoke()
            2 -> (target as TimeoutApiError).action.invoke()
            3 -> (target as AuthApiError).action.invoke()
            4 -> (target as NotFoundApiError).action.invoke()
            5 -> (target as ForbiddenApiError).action.invoke()
            else -> (target as GenericApiError).action.invoke()
        }
    }
}
