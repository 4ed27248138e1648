/*
 * Builds Google Pay component configurations for the Adyen checkout library, tied to the activity
 * passed in. The client key and checkout environment come from AdyenSettings. The Google Pay
 * environment follows the shared ApiRepository.currentServer, which createGooglePayConfiguration
 * sets to a default Server when it is still null.
 */
package app.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adyen.AdyenSettings
import app.api.ApiRepository
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.Server
import com.google.android.gms.wallet.WalletConstants

class PaymentConfigFactory(private val fragmentActivity: FragmentActivity, val fragment: Fragment) {

    /** The activity whose components the factory configures. */
    val activity: FragmentActivity
        get() = fragmentActivity

    init {
        // Runs once per factory, adjusting the library's default logcat logging before any
        // configuration is built.
        Logger.updateDefaultLogcatLevel(true)
    }

    fun createGooglePayConfiguration(
        amount: Amount,
        existingPaymentMethodsRequired: Boolean
    ): GooglePayConfiguration {
        val clientKey = AdyenSettings.clientKey()
        val builder = GooglePayConfiguration.Builder(fragmentActivity, clientKey)
            .setEnvironment(AdyenSettings.environment())
        // Fall back to a default server when none has been set yet
        if (ApiRepository.currentServer == null) {
            // This writes shared state, so later readers of currentServer see this same default
            // instance.
            ApiRepository.currentServer = Server()
        }
        val server = ApiRepository.currentServer!!
        return builder
            .setGooglePayEnvironment(
                if (server.production) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
            )
            .setExistingPaymentMethodRequired(existingPaymentMethodsRequired)
            .setAmount(amount)
            .build()
    }
}
