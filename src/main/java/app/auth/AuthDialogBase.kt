/*
 * Holds the context, caller extras and an optional login client for authentication dialogs, with
 * an application id resolved once at construction.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import validation.Validate

abstract class AuthDialogBase constructor(
    context: FragmentActivity,
    applicationId: String?,
    var extras: Bundle?,
    theme: Int
) {
    val applicationId: String = run {
        var applicationId = applicationId
        // A null id falls back to the context's default before it is validated.
        if (applicationId == null) {
            applicationId = CameraAuthResult.defaultApplicationId(context)
        }
        Validate.notNull(applicationId, "applicationId")
        applicationId
    }
    var context: Context = context
    var loginClient: LoginClient? = null
}
