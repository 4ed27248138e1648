package com.app.tgtg.activities.main

import android.content.Intent
import android.os.Looper
import app.api.ApiService
import app.di.AppComponent
import app.di.ScopedProviders
import app.browse.BrowseFragment
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainScreenJobTest {
    private fun idleFor(ms: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun mainScreenOpens() {
        val stub = StubServer().start()
        try {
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
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            var next: Intent? = null
            idleFor(10_000) { next = shadowOf(splash).nextStartedActivity; next != null }

            // Copenhagen, beside the seed's stores
            AppSettings2.setLocationName("Selected location")
            AppSettings2.setLocation(55.6761, 12.5683)

            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // The main screen opens on the browse tab: its list shows the stand-in's items nearby
            val browse = main.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
            var listed = emptyList<String>()
            idleFor(10_000) {
                val list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().singleOrNull()
                listed = list?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().map { it.item!!.information.name!! }
                listed.isNotEmpty()
            }
            println("LISTED: " + listed)
            assertTrue(listed.contains("Bread bag"))

            main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
            var buckets = emptyList<DiscoverBucket>()
            idleFor(10_000) {
                val discover = main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?
                buckets = (discover?.binding?.bucketList?.adapter as BucketAdapter?)?.rows.orEmpty().filterIsInstance<DiscoverBucket>()
                buckets.any { it.displayType == "RECOMMENDATIONS" }
            }
            println("BUCKETS: " + buckets.map { it.displayType to it.items?.map { i -> i.information.name } })
            assertTrue(buckets.single { it.displayType == "RECOMMENDATIONS" }.items!!.isNotEmpty())
        } finally {
            UserSession.storeUser(null)
            stub.stop()
        }
    }
}
