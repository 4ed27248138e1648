/*
 * Handles clicks on the privacy action screen by kind: 0 goes back, 1 starts the chosen privacy
 * action, and any other kind closes the activity. For kind 1, a delete action asks for
 * confirmation and then hands off to ActivityAction kind 1. An export action needs an e-mail. A
 * user without one first gets an input popup checked by EmailConfirmConsumer. A user with one
 * confirms it in a ConfirmPopupBuilder dialog that calls ActivityAction kind 0.
 */
package app.alviza

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import app.checkout3.ConfirmPopupBuilder
import clicks.DebouncedClickListener
import app.discover.view.DimensionUtils
import app.colorspace.ErrorCodeValidator

class AlviZaClickListener(
    private val activity: PrivacyActionActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> if (activity.viewModel.isDeleteAction()) {
                ConfirmPopupBuilder(activity).apply {
                    setTitleRes(R.string.privacy_delete_account_popup_title)
                    setDescriptionRes(R.string.privacy_delete_account_popup_description)
                    setPositiveTextRes(R.string.privacy_delete_account_popup_positive_button)
                    setNegativeTextRes(R.string.privacy_delete_account_popup_negative_button)
                    setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)

                    // Confirming runs deleteUser through ActivityAction kind 1.
                    onPositiveClick = ActivityAction(this@AlviZaClickListener.activity, 1)
                }.show()
            } else {
                val viewModel = activity.viewModel
                val email = viewModel.repository.getUser().email

                // Null and blank e-mails both take the input path, so an address made only of
                // spaces is never shown for confirmation.
                if (email.isNullOrBlank()) {
                    val emailPatternMatcher = ErrorCodeValidator(9)

                    val popupView = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        .let { it as LayoutInflater }
                        .inflate(R.layout.email_confirm_popup, null)
                    val popUpWindow = PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val btnPositive: Button = popupView.findViewById(R.id.btnPositive)
                    val btnNegative: Button = popupView.findViewById(R.id.btnNegative)
                    val tvEmail: EditText = popupView.findViewById(R.id.etEmail)
                    val tvError: TextView = popupView.findViewById(R.id.tvError)
                    val clPopupExterior: View = popupView.findViewById(R.id.clPopupExterior)

                    // Tapping clPopupExterior or the negative button only dismisses the popup;
                    // each handler is wrapped in DebouncedClickListener.
                    clPopupExterior.setOnClickListener(DebouncedClickListener(PopupDismissConsumer(popUpWindow, 0)))
                    // The positive button validates the typed address. If it passes, the button
                    // requests the export and dismisses the popup.
                    btnPositive.setOnClickListener(
                        DebouncedClickListener(
                            EmailConfirmConsumer(activity, tvEmail, emailPatternMatcher, tvError, popUpWindow)
                        )
                    )
                    btnNegative.setOnClickListener(DebouncedClickListener(PopupDismissConsumer(popUpWindow, 1)))

                    // Being focusable lets the EditText take keyboard input, and ADJUST_RESIZE
                    // resizes the layout so the keyboard does not cover the popup.
                    popUpWindow.isFocusable = true
                    popUpWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

                    popUpWindow.showAtLocation(activity.binding.f as ConstraintLayout, Gravity.CENTER, 0, 0)

                    // show keyboard
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also {
                        // toggleSoftInput toggles, so it opens the keyboard only if the keyboard
                        // is not already showing.
                        it.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                    }

                    // On dismissal, whether by a button or by clPopupExterior, DismissListener
                    // kind 0 hides the keyboard again.
                    popUpWindow.setOnDismissListener(DismissListener(0, activity))
                    DimensionUtils.dimBehind(popUpWindow)
                } else {
                    ConfirmPopupBuilder(activity).apply {
                        setTitleRes(R.string.privacy_request_data_popup_description)
                        // email is non-null here because the null-or-blank check failed, so this
                        // assertion cannot throw.
                        description = email!!
                        setPositiveTextRes(R.string.privacy_request_data_popup_positive_button)
                        setNegativeTextRes(R.string.privacy_request_data_popup_negative_button)

                        // Confirming runs ActivityAction kind 0, which calls requestDataExport.
                        onPositiveClick = ActivityAction(this@AlviZaClickListener.activity, 0)
                    }.show()
                }
            }
            else -> activity.finish()
        }
    }
}
