/*
 * Handles the actions of the post-purchase email prompt: submitting the typed address, declining,
 * and hiding the error. Submission checks the text locally first. It then sends the address with
 * the receipt id from the post-purchase view model's saved state. Success or failure goes back to
 * the fragment through callback objects created before the request starts.
 */
package app.postpurchase.email

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics3.TrackingEvent
import app.discover.view.DimensionUtils
import app.image.loader.ActionDispatcher
import app.mepage.MultiActionLambda
import app.util.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import kotlinx.coroutines.launch

class EmailPromptConsumer(
    private val fragment: EmailPromptFragment,
    private val variant: Int
) : ActionConsumer {
    override fun accept(value: Any?) {
        when (variant) {
            0 -> {
                val binding = fragment.binding!!
                // Null text becomes an empty string, which fails the check below and shows the
                // error.
                val emailAddress = binding.etEmail.getText()?.toString() ?: ""
                var isValid = false
                if (emailAddress.isNotEmpty() && !DimensionUtils.isInvalidEmail(emailAddress)) {
                    binding.tvError.visibility = View.GONE
                    isValid = true
                } else {
                    val errorMsg = fragment.getString(R.string.postpurchase_email_promt_error_valid_email)
                    binding.tvError.text = errorMsg
                    binding.tvError.visibility = View.VISIBLE
                }

                if (isValid) {
                    val viewModel = fragment.emailPromptViewModel
                    // The receipt id is null if the key is missing, and it is passed to the
                    // request unchanged.
                    val reciptId = fragment.postPurchaseViewModel.savedStateHandle.get<String>("RECEIPT_ID")
                    // The success and error callbacks are built here and captured by the
                    // coroutine.
                    val launchEmailPrompt = ActionDispatcher(18, fragment)
                    val launchError = MultiActionLambda(4, fragment)
                    // The request runs in the view model's scope, so it is tied to the view
                    // model's lifetime and not the fragment's view.
                    viewModel.viewModelScope.launch {
                        val request = OrderConfirmedEmailRequest(emailAddress)
                        val result = viewModel.apiService.sendOrderConfirmedEmail(reciptId, request)
                        // A Result is either a success or a failure, so exactly one of the two
                        // callbacks runs.
                        if (result.isSuccess) {
                            viewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
                            launchEmailPrompt.invoke()
                        }

                        val error = result.exceptionOrNull()
                        error?.let { launchError.invoke(it) }
                    }
                }
            }
            1 -> {
                // Declining passes false as the user's email choice to the post-purchase view
                // model.
                fragment.postPurchaseViewModel.sendEmailChoice(false)
            }

            else -> {
                val binding = fragment.binding!!
                binding.tvError.visibility = View.GONE
            }
        }
    }
}
