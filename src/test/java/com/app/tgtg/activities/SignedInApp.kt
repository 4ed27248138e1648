package com.app.tgtg.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.checkout.PaymentFragment
import app.api.ApiRepository
import app.api.ApiService
import app.di.AppComponent
import app.di.ScopedProviders
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.UserSession
import app.order2.saveTokens
import app.tracking.ImpressionTracker
import app.tracking.UserDataSynchronizer
import com.app.tgtg.AppLifecycleListener
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import app.mepage.MePageFragment
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import helpers.ActivityHelper
import java.net.BindException
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubserver.StubServer

/**
 * Test helper: the app (MainApplication and its DI) pointed at the backend stand-in through its
 * server setting and, unless [signIn] is false, signed in by e-mail code as anna@example.org (user "1").
 */
class SignedInApp(signIn: Boolean = true) {
    val stub: StubServer = startStub()
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val component = app.generatedComponent() as AppComponent

    init {
        app.getSharedPreferences("TGTGas.PREF", 0).edit().putString("currentServer", Server(url = stub.url).toJson()).commit()
        // The server setting is read once per start: the parts of the graph that reach the
        // server are made again from it, as the next start would make them.
        component.serverProvider = ScopedProviders.create(component, 4)
        component.tokenApiServiceProvider = ScopedProviders.create(component, 3)
        component.apiServiceProvider = ScopedProviders.create(component, 2)
        component.authRepositoryProvider = ScopedProviders.create(component, 1)
        component.userRepositoryProvider = ScopedProviders.create(component, 7)
        component.notificationManagerProvider = ScopedProviders.create(component, 11)
        component.orderRepositoryProvider = ScopedProviders.create(component, 12)
        component.voucherManagerProvider = ScopedProviders.create(component, 13)
        component.appSettingsApiProvider = ScopedProviders.create(component, 14)
        component.favouriteWidgetRepositoryProvider = ScopedProviders.create(component, 15)
        component.apiWrapperProvider = ScopedProviders.create(component, 23)
        // The API and server the start hands to ApiRepository (the server picker loads through it)
        app.tooGoodToGoApi = component.apiWrapperProvider.get() as ApiRepository
        ApiRepository.instance = app.tooGoodToGoApi
        ApiRepository.currentServer = component.serverProvider.get() as Server
        // The foreground listener's start sync, as the app makes it
        app.appLifecycleListener = AppLifecycleListener(app, component.notificationManagerProvider.get() as UserDataSynchronizer, component.heartbeatManagerProvider.get() as ImpressionTracker)
        if (signIn) signIn()
    }

    private fun signIn() {
        val api = component.apiServiceProvider.get() as ApiService
        val tokens = component.tokenManagerProvider.get() as AuthRepository
        runBlocking {
            val pollingId = api.authenticateWithEmail(EmailAuthenticateRequest(email = "anna@example.org")).getOrThrow().pollingId!!
            val pin = (stub.backend.mail("anna@example.org").body as JsonObject)["pin"]!!.jsonPrimitive.content
            val login = api.authByPin(AuthByRequestPinRequest(email = "anna@example.org", pin = pin, authByRequestPollingId = pollingId)).getOrThrow()
            tokens.saveTokens(login.accessToken!!, login.refreshToken!!, System.currentTimeMillis() + 3_600_000L)
        }
        UserSession.storeUser(UserData(userId = "1"))
    }

    /** Runs the main looper until [done] holds, for up to 10 s. */
    fun idleUntil(done: () -> Boolean) = SignedInApp.idleUntil(done)

    /** The splash's start sync, then the main screen it opens, located in Copenhagen beside the seed's stores. */
    fun openMainScreen(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextScreen(splash)
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.6761, 12.5683)
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return mainScreen!!.get()
    }

    /** The last main screen [openMainScreen] opened, to pause and resume it as the user leaves and comes back. */
    var mainScreen: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * A paid (active) order of [itemId] on the stand-in, then [before] done to it there (given its id); its screen opened as
     * the order list opens it, once its overview is in place.
     */
    fun openPaidOrder(itemId: String = "100", before: (String) -> Unit = {}): OrderActivity {
        val orderId = stub.backend.createOrder("1", itemId, JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject["order_id"]!!.jsonPrimitive.content
        stub.backend.pay("1", orderId, JsonObject(emptyMap()))
        before(orderId)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHelper.openOrderDetails(caller, orderId, null, null)
        val screen = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idleUntil { screen.dialogContainer.isAttachedToWindow }
        return screen
    }

    /** A collected order that its user rated two stars: its screen's bad-experience button tapped; the screen it starts, with its request code. */
    fun openBadExperience(): ShadowActivity.IntentForResult {
        val screen = openPaidOrder { id ->
            stub.backend.redeem("1", id)
            stub.backend.rate("1", id, JsonObject(mapOf("overall" to JsonObject(mapOf("score" to JsonPrimitive(2))))))
        }
        screen.binding.orderList.scrollToPosition(2)
        idleUntil { screen.ratingStars.isAttachedToWindow }
        screen.ratingStars.findViewById<View>(R.id.btnNegative).performClick()
        // Robolectric lists it as started and as started for a result: taken off both lists
        shadowOf(screen).nextStartedActivity
        return shadowOf(screen).nextStartedActivityForResult
    }

    /** The Me tab chosen in [main]'s bottom bar: its page, once its view is made. */
    fun openMeTab(main: MainActivity): MePageFragment {
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_more
        var me: MePageFragment? = null
        idleUntil { me = main.supportFragmentManager.fragments.filterIsInstance<MePageFragment>().firstOrNull(); me?.view != null }
        return me!!
    }

    /** The payment sheet that [screen]'s checkout opens, once its view is made. */
    fun paymentSheet(screen: FragmentActivity): PaymentFragment {
        var payment: PaymentFragment? = null
        idleUntil {
            payment = screen.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            payment?.binding != null
        }
        return payment!!
    }

    /**
     * Pays on [payment] with the user's stored card: its form shows ([meanwhile] then runs), takes the security code,
     * and the sheet's pay button pays once the form has encrypted it with the provider's public key.
     */
    fun payWithStoredCard(payment: PaymentFragment, meanwhile: () -> Unit = {}) {
        val form = payment.binding!!.rootView
        idleUntil { form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode)?.isAttachedToWindow == true }
        meanwhile()
        form.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode).setText("737")
        idleUntil { payment.binding!!.btnPay.isEnabled }
        payment.binding!!.btnPay.performClick()
    }

    fun close() {
        UserSession.storeUser(null)
        stub.stop()
    }

    companion object {
        // Adyen's status client is one per process and keeps the first environment (server address) it is
        // given: every test of this JVM serves the stand-in at the first test's port when it is free.
        private var stubPort = 0

        private fun startStub(): StubServer =
            (try { StubServer(port = stubPort).start() } catch (e: BindException) { StubServer().start() })
                .also { if (stubPort == 0) stubPort = URL(it.url).port }

        /** Runs the main looper until [done] holds, for up to 10 s. */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        /** Runs the main looper until [activity] starts the next screen (up to 10 s); that screen's intent, or null. */
        fun nextScreen(activity: Activity): Intent? {
            var next: Intent? = null
            idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
            return next
        }
    }
}
