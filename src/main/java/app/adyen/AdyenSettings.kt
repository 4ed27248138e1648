package app.adyen

import app.api.ApiRepository
import com.adyen.checkout.core.api.Environment
import java.net.URL

/**
 * The Adyen environment and client key that the payment components are configured with. Both
 * follow the current server: a production server pays on Adyen's live environment, any other one
 * on its test environment. A test server on this machine (the backend stand-in) serves Adyen's
 * checkout endpoints itself, under adyen/.
 */
object AdyenSettings {
    // The app's own client keys are not part of this build; these stand in for them in the form
    // Adyen checks (a test_ or live_ prefix that matches the environment, then 32 letters or digits).
    private const val TEST_CLIENT_KEY = "test_LOCALSTANDINCLIENTKEY00000000000"
    private const val LIVE_CLIENT_KEY = "live_LOCALSTANDINCLIENTKEY00000000000"

    private fun isProduction(): Boolean = ApiRepository.currentServer?.production == true

    fun clientKey(): String = if (isProduction()) LIVE_CLIENT_KEY else TEST_CLIENT_KEY

    private fun localServer(): String? = ApiRepository.currentServer?.takeIf { !it.production }?.url
        ?.takeIf { runCatching { URL(it).host }.getOrNull().let { host -> host == "localhost" || host?.startsWith("127.") == true } }

    fun environment(): Environment =
        localServer()?.let { Environment(URL(it.trimEnd('/') + "/adyen/")) } ?: if (isProduction()) Environment.EUROPE else Environment.TEST
}
