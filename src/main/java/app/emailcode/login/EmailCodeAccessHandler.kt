/*
 * Handles every callback of the email-code login screen in one class, and the variant fixed at
 * construction chooses the behaviour. As a one-argument function it receives navigation events,
 * the PIN check result, window inset points or clicked views. Each variant casts the argument to
 * the type it expects, so a value of the wrong type throws ClassCastException. The click variants
 * build the help popup, clear the code field or go back. Most branches read the activity binding
 * with !!, so they throw if the binding is null.
 */
package app.emailcode.login

import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import app.activity.DeltaPoint
import app.analytics3.TrackingEvent
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.MaxWidthLinearLayout
import app.compose.input.CallbackLambda
import app.discover.view.DimensionUtils
import app.image.loader.ActionDispatcher
import app.login.model.ErrorInfo
import event.ActivityLaunchEvent
import event.NavigationEvent
import app.ui.dispatch.SwitchLambda
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1, so an instance can be passed wherever a Kotlin one-argument
 * function is expected.
 */
class EmailCodeAccessHandler(
    private val activity: EmailCodeAccessActivity,
    private val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Click handler for the view variants: 3 shows the "no email" help popup,
     * 4 clears the entered code, any other goes back.
     */
    fun onViewClick(view: View) {
        when (variant) {
            3 -> {
                // Without a known email the explanation text cannot be filled, so the click does
                // nothing.
                val email = activity.viewModel.email ?: return
                val popupContainer = MaxWidthLinearLayout(activity)
                val point = Point()
                activity.windowManager.defaultDisplay.getSize(point)
                // Popup width is the screen width minus dpToPx(64), capped at dpToPx(400). For
                // example, a 1080px screen with dpToPx(64)=168 and dpToPx(400)=1050 gives 912.
                val toPixelInt = point.x - DimensionUtils.dpToPx(64)
                val maxWidth = DimensionUtils.dpToPx(400)
                val mWidth = if (toPixelInt > maxWidth) maxWidth else toPixelInt
                // -2 is WRAP_CONTENT, so the height follows the inflated layout up to the
                // maxHeight set below.
                val window = PopupWindow(popupContainer, mWidth, -2)
                window.animationStyle = R.anim.fade_in_duration_500
                window.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
                window.isFocusable = true
                val toPixelInt2 = point.y - DimensionUtils.dpToPx(64)
                LayoutInflater.from(popupContainer.context).inflate(R.layout.email_login_help_popup, popupContainer)
                // The container's height is capped at the screen height minus dpToPx(64), so a
                // tall help text cannot run past the screen.
                popupContainer.maxHeight = toPixelInt2
                val tvEmail = popupContainer.findViewById<TextView>(R.id.tvEmail)
                if (tvEmail != null) {
                    // The email is put into the localized explanation with String.format, so the
                    // string resource needs a matching placeholder.
                    val txt = String.format(
                        popupContainer.resources.getString(R.string.no_email_popup_explanation),
                        email
                    )
                    tvEmail.text = txt
                }
                val botChangeEmail = popupContainer.findViewById<Button>(R.id.btnChangeEmail)
                // Both button handlers receive the popup window, and the change-email handler also
                // receives the activity.
                ViewUtils.setOnClick(botChangeEmail, CallbackLambda(window, 17, activity))
                val botClose = popupContainer.findViewById<Button>(R.id.btnClose)
                ViewUtils.setOnClick(botClose, SwitchLambda(20, window))
                DimensionUtils.dimBehind(window)
            }
            4 -> {
                // Emptying the text resets the code input.
                val binding = activity.binding!!
                binding.textEnterCode.setText("")
            }
            else -> {
                // Every variant other than 3 and 4 treats the click as a back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Dispatches on [variant]: 0 handles navigation events, 1 handles the PIN check result,
     * 2 applies the window margins, all others are view clicks.
     */
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                // The loader is hidden for every navigation event, but only an ActivityLaunchEvent
                // starts an activity.
                val event = value as NavigationEvent
                val binding = activity.binding!!
                binding.loadingView.visibility = View.GONE
                if (event is ActivityLaunchEvent) {
                    activity.startActivity(event.createIntent(activity))
                    // reverseAnimation picks the left-to-right slides for both enter and exit;
                    // otherwise both slide right-to-left.
                    activity.overridePendingTransition(
                        if (event.reverseAnimation) R.anim.slide_in_from_left_to_right else R.anim.slide_in_from_right_to_left,
                        if (event.reverseAnimation) R.anim.slide_out_from_left_to_right else R.anim.slide_out_from_right_to_left
                    )
                    // clearTask takes precedence over removeTask when both are set. With neither
                    // set, this activity is not finished here.
                    if (event.clearTask) {
                        activity.finishAffinity()
                    } else if (event.removeTask) {
                        activity.finishAndRemoveTask()
                    }
                }
            }

            1 -> {
                val errorInfo = value as ErrorInfo
                // Only status 2 changes the screen; any other status is ignored.
                if (errorInfo.status == 2) {
                    val binding = activity.binding!!
                    binding.loadingView.visibility = View.GONE
                    // The post-increment compares the old count. Starting from 0, the first three
                    // failures (counts 0, 1, 2) show the inline error, and the fourth failure and
                    // every later one show the popup and track the error event.
                    if (activity.pinErrorCount++ < 3) {
                        binding.tvEmailError.visibility = View.VISIBLE
                        binding.imCancelError.visibility = View.VISIBLE
                        binding.textEnterCode.background =
                            activity.getDrawable(R.drawable.signup_input_text_field_error)
                    } else {
                        DimensionUtils.hideKeyboard(activity)
                        val builder = ConfirmPopupBuilder(activity)
                        builder.setTitleRes(R.string.email_login_pin_error_popup_title)
                        builder.setDescriptionRes(R.string.email_login_pin_error_popup_message)
                        builder.setPositiveTextRes(R.string.email_login_pin_error_popup_button)
                        val actionDispatcher = ActionDispatcher(12, activity)
                        builder.onPositiveClick = actionDispatcher
                        builder.show()
                        activity.viewModel.trackEvent(
                            TrackingEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR,
                            null
                        )
                    }
                }
            }

            2 -> {
                // The column value becomes the header's top margin and the row value becomes the
                // content's bottom margin.
                val p = value as DeltaPoint
                val binding = activity.binding!!
                DimensionUtils.applyTopMargin(binding.header, p.column)
                DimensionUtils.applyBottomMargin(binding.content, p.row)
            }

            3 -> onViewClick(value as View)
            4 -> onViewClick(value as View)
            else -> onViewClick(value as View)
        }
        // Every variant returns Unit, so callers get no result.
        return Unit
    }
}
