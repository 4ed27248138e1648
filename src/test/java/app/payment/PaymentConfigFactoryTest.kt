/*
 * Checks the Google Pay configuration that PaymentConfigFactory builds for an amount, with the
 * environment following ApiRepository's global server: test environments unless that server is
 * marked production.
 */
package app.payment

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ApiRepository
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.app.tgtg.model.remote.Server
import com.google.android.gms.wallet.WalletConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentConfigFactoryTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The value 450 must reach the configuration unchanged.
     */
    private val amount = Amount().apply {
        currency = "EUR"
        value = 450
    }

    /**
     * currentServer is global, so a production server set by one test would otherwise reach the
     * next.
     */
    @After
    fun clearServer() {
        ApiRepository.currentServer = null
    }

    @Test
    fun googlePayPaysOnTheTestEnvironmentsUnlessTheServerIsProduction() {
        ApiRepository.currentServer = null
        val test = PaymentConfigFactory(activity, Fragment()).createGooglePayConfiguration(amount, true)
        // With no server set, a default one is stored and used
        assertNotNull(ApiRepository.currentServer)
        assertEquals(WalletConstants.ENVIRONMENT_TEST, test.googlePayEnvironment)
        assertEquals(Environment.TEST, test.environment)
        // With true as the second argument, the configuration requires an existing payment method.
        assertTrue(test.isExistingPaymentMethodRequired)
        assertEquals(450, test.amount.value)

        // The production flag alone switches Google Pay, the payment environment and the client
        // key to live ones.
        ApiRepository.currentServer = Server(name = "Production", production = true)
        val live = PaymentConfigFactory(activity, Fragment()).createGooglePayConfiguration(amount, false)
        assertEquals(WalletConstants.ENVIRONMENT_PRODUCTION, live.googlePayEnvironment)
        assertEquals(Environment.EUROPE, live.environment)
        assertTrue(live.clientKey.startsWith("live_"))
    }
}
