package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Looper
import app.api.ApiService
import app.browse.BrowseFragment
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.di.AppComponent
import app.di.ScopedProviders
import app.discover.DiscoverFragment
import app.discover.view.BucketAdapter
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.UserSession
import app.order2.saveTokens
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The main screen as the splash opens it for a signed-in user, against the backend stand-in: it
 * opens on the browse tab, whose list shows the items near the chosen location, and the discover
 * tab shows the buckets near it.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobTest {
    private lateinit var stub: StubServer

    // Runs the main looper until [done] holds (up to 10 s)
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Signed in as AppStartTest signs in: the app's own services, pointed at the stand-in
    @Before
    fun signIn() {
        stub = StubServer().start()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        app.getSharedPreferences("TGTGas.PREF", 0).edit().putString("currentServer", Server(url = stub.url).toJson()).commit()
        val component = app.generatedComponent() as AppComponent
        component.serverProvider = ScopedProviders.create(component, 4)
        component.tokenApiServiceProvider = ScopedProviders.create(component, 3)
        component.apiServiceProvider = ScopedProviders.create(component, 2)
        component.authRepositoryProvider = ScopedProviders.create(component, 1)
        component.userRepositoryProvider = ScopedProviders.create(component, 7)
        component.notificationManagerProvider = ScopedProviders.create(component, 11)
        component.orderRepositoryProvider = ScopedProviders.create(component, 12)
        component.appSettingsApiProvider = ScopedProviders.create(component, 14)
        component.favouriteWidgetRepositoryProvider = ScopedProviders.create(component, 15)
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

    @After
    fun tearDown() {
        UserSession.storeUser(null)
        stub.stop()
    }

    // The main screen with the intent the splash starts it with, the location set to Copenhagen
    // beside the seed's stores
    private fun openMainScreen(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        idleUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.6761, 12.5683)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun theBrowseTabListsTheItemsNearby() {
        val main = openMainScreen()

        val browse = main.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        var listed = emptySet<String?>()
        idleUntil {
            val list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().singleOrNull()
            listed = list?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().map { it.item!!.information.name }.toSet()
            listed.isNotEmpty()
        }
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag", "Pastry bag"), listed)
    }

    @Test
    fun theDiscoverTabShowsTheBucketsNearby() {
        val main = openMainScreen()

        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        var rows = emptyList<DiscoverBucket>()
        idleUntil {
            val discover = main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?
            rows = (discover?.binding?.bucketList?.adapter as BucketAdapter?)?.rows.orEmpty().filterIsInstance<DiscoverBucket>()
            rows.any { it.displayType == "RECOMMENDATIONS" }
        }
        // The items in stock nearby are recommended; the sold-out one has its own row
        val recommended = rows.single { it.displayType == "RECOMMENDATIONS" }.items!!
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag"), recommended.map { it.information.name }.toSet())
        assertEquals(listOf("Pastry bag"), rows.single { it.displayType == "SOLD_OUT" }.items!!.map { it.information.name })
    }
}
