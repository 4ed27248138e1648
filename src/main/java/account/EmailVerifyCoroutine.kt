package account

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel

/**
 * Delegates to the repository; any failure propagates to the caller.
 */
suspend fun verifyEmail(viewModel: ContactUsViewModel, email: String) {
        viewModel.orderRepository.verifyEmail(email)
    }
