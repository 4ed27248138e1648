/*
 * Adapts the invite-friends screen to a one-argument callback. The action code fixed at
 * construction decides how each value is read. With ACTION_IS_LOADING, the value is a nullable
 * Boolean: true shows the loading dialog over the container, false hides it, and null does
 * nothing. Any other code treats the value as an ApiError: the dialog is hidden and the scroll
 * content is swapped for the error view.
 */
package app.userreferral

import android.widget.ScrollView
import androidx.core.view.isVisible
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import app.network.ApiError

class InviteFriendsCallback(
    val activity: InviteFriendsActivity,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            ACTION_IS_LOADING -> {
                (value as Boolean?)?.let { isLoading ->
                    if (isLoading) {
                        with(activity) {
                            loadingDialog().show(binding.container)
                        }
                    } else {
                        with(activity) {
                            loadingDialog().hide()
                        }
                    }
                }
            }
            else -> {
                // Every code other than ACTION_IS_LOADING requires an ApiError here. Any other
                // value, including null, makes the cast throw.
                val error = value as ApiError
                with(activity) {
                    loadingDialog().hide()
                    (binding.scrollView as ScrollView).isVisible = false
                    (binding.errorView as GenericErrorView).isVisible = true
                    (binding.errorView as GenericErrorView).showError(error)
                }
            }
        }
    }

    companion object {
        const val ACTION_IS_LOADING = 0
    }
}
