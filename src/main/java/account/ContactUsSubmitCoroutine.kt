/*
 * Submits the contact form, picking a consumer or store request from the support type in the view
 * model's entry data. If the entry data is null or has another type, nothing is submitted. Any
 * failure other than cancellation shows an error, re-enables the submit button and hides loading.
 * On success, loading is left for the submit calls to handle.
 */
package account

import app.checkout3.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import app.discover.view.DimensionUtils
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import app.support.SupportRequest
import app.support.AccountType

suspend fun submitContactUs(activity: ContactUsActivity) {
        try {
            val viewModel: ContactUsViewModel = activity.viewModel
            val entryData: SupportRequest? = viewModel.getEntryData()
            val supportType = entryData?.supportType
            when (supportType) {
                AccountType.CONSUMER -> activity.submitConsumerRequest()
                AccountType.BUSINESS -> activity.submitStoreRequest()
                else -> {}
            }
        } catch (th: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally instead of showing an error.
            if (th is CancellationException) throw th
            // 413: the attached files exceed the allowed request size
            if (th is HttpException && th.code() == 413) {
                // Shows a size-specific popup with its own title, description and OK text, instead
                // of the generic error display.
                val confirmDialogBuilder = ConfirmPopupBuilder(activity)
                confirmDialogBuilder.setTitleRes(R.string.contact_us_error_submit_invalid_attachment)
                confirmDialogBuilder.setDescriptionRes(R.string.contact_us_error_submit_failure_files_too_big)
                confirmDialogBuilder.setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
                confirmDialogBuilder.show()
                activity.setSubmitEnabled(true)
            } else {
                // Every other failure, such as network or non-413 HTTP errors, goes to the shared
                // error display.
                DimensionUtils.showError(activity, th)
                activity.setSubmitEnabled(true)
            }
            activity.hideLoading()
        }
    }
