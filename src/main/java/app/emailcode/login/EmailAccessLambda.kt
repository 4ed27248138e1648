/*
 * Routes callbacks of EmailAccessActivity by kind: kind 0 handles navigation events, kind 1 login
 * errors, kind 2 DeltaPoint margin updates, and any other kind view clicks. Clicks with kind 3
 * validate the email field and start authentication in the LoginViewModel scope while showing the
 * loading view, which the kind 0 branch hides when the navigation event arrives. Each branch casts
 * its argument, so a wrong pairing throws ClassCastException.
 */
package app.emailcode.login

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.activity.DeltaPoint
import app.login.model.ErrorInfo
import app.analytics3.TrackingEvent
import app.login.emailAuthenticateCoroutine
import app.checkout3.ConfirmPopupBuilder
import app.discover.view.DimensionUtils
import event.ActivityLaunchEvent
import event.NavigationEvent
import app.image.loader.ActionDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailAccessActivity
import kotlinx.coroutines.launch

internal class EmailAccessLambda(
    private val activity: EmailAccessActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val event = p1 as NavigationEvent
                // Any navigation event ends the pending request, so the loading view shown by
                // onViewClicked is hidden whatever the event type.
                activity.binding!!.loadingView.visibility = View.GONE
                if (event is ActivityLaunchEvent) {
                    activity.startActivity(event.createIntent(activity))
                    // With reverseAnimation, screens slide left to right as when going back;
                    // otherwise they slide right to left.
                    if (event.reverseAnimation) {
                        activity.overridePendingTransition(R.anim.slide_out_from_left_to_right, R.anim.slide_in_from_left_to_right)
                    } else {
                        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    }
                    // finishAffinity runs after startActivity so the new activity is launched
                    // before this activity and those below it with the same affinity finish.
                    if (event.clearTask) {
                        activity.finishAffinity()
                    }
                }
            }
            1 -> {
                val errorInfo = p1 as ErrorInfo
                // Status 8 gets a popup plus a tracked error and keeps the screen open; every
                // other status shows its optional message and leaves the screen.
                if (errorInfo.status == 8) {
                    DimensionUtils.hideKeyboard(activity)
                    val confirmPopupBuilder = ConfirmPopupBuilder(activity)
                    confirmPopupBuilder.setTitleRes(R.string.email_login_too_many_attempts_title)
                    confirmPopupBuilder.setDescriptionRes(R.string.email_login_too_many_attempts_body)
                    confirmPopupBuilder.setPositiveTextRes(R.string.email_login_too_many_attempts_button)
                    confirmPopupBuilder.onPositiveClick = ActionDispatcher(11, activity)
                    confirmPopupBuilder.show()
                    val viewModel = activity.viewModelLazy.value as LoginViewModel
                    viewModel.trackEvent(TrackingEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
                } else {
                    val resId = errorInfo.messageRes
                    if (resId != null) {
                        Toast.makeText(activity, resId, 0).show()
                    }
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                val deltaPoint = p1 as DeltaPoint
                val binding = activity.binding!!
                // The column value becomes the header's top margin and the row value the content's
                // bottom margin.
                DimensionUtils.applyTopMargin(binding.header, deltaPoint.column)
                DimensionUtils.applyBottomMargin(activity.binding!!.content, deltaPoint.row)
            }
            else -> {
                val view = p1 as View
                onViewClicked(view)
            }
        }
    }

    /**
     * Clicks with kind 3 submit the email; any other kind reaching here just goes back.
     */
    fun onViewClicked(view: View) {
        if (kind == 3) {
            val editText = activity.binding!!.emailInput
            val text = editText.text

            var isValid = true
            // Checks run only when the field's text is non-null; text that is empty, blank after
            // trimming or fails isInvalidEmail shows the error and stops the submit.
            if (text != null) {
                if (editText.text!!.length != 0) {
                    val trimmed = editText.text!!.toString().trim()
                    if (trimmed.isEmpty() || DimensionUtils.isInvalidEmail(trimmed)) {
                        activity.showEmailError(true)
                        isValid = false
                    }
                } else {
                    activity.showEmailError(true)
                    isValid = false
                }
            }

            if (!isValid) {
                return
            }

            activity.binding!!.loadingView.visibility = View.VISIBLE
            val viewModel = activity.viewModelLazy.value as LoginViewModel
            val email = activity.binding!!.emailInput.text.toString().trim()
            // The trimmed email is stored on the view model and also passed to a coroutine in
            // viewModelScope, so the request is tied to the view model rather than to this click.
            viewModel.email = email
            viewModel.viewModelScope.launch { viewModel.emailAuthenticateCoroutine(email) }
            DimensionUtils.hideKeyboard(activity)
            return
        }
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
