/*
 * Builds MainActivityViewModel by hand from a SignedInSession's api, user repository and database
 * plus app-level helpers, then checks isBusinessMode against the user stored through UserSession
 * and the "isBusinessMode" key in AppSettings2.settings. The session has to exist before the view
 * model, since most collaborators take its api or users, and it is closed after each test. Each
 * assertion follows a store or an edit, so it reads the state set just above it.
 */
package com.app.tgtg.activities.main

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import animation.FeatureExperimentChecker
import app.order.sync.OrderSyncManager
import app.order2.AppSettings2
import app.order2.ChannelConfig
import app.order2.DualValueHolder
import app.order2.LocationSettingsChecker
import app.order2.UserSession
import app.tracking.AppSettingsApi
import app.tracking.VoucherManager
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.model.remote.UserData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.FavouriteWidgetRepository

/** The main screen's business mode (which tab set it shows) as MainActivityViewModel decides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityViewModelTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: MainActivityViewModel

    @Before
    fun signIn() {
        session = SignedInSession()
        val app = RuntimeEnvironment.getApplication()
        // The WorkManager instance lives for the whole process: one made by an earlier test is
        // reused, and a default one is initialized only when getInstance throws because none
        // exists yet.
        val workManager = try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
            WorkManager.getInstance(app)
        }
        val users = session.userRepository
        // The order sync and favourite widget repositories take the session's database DAOs and
        // the WorkManager resolved above; the remaining helpers take only the app or the user
        // repository.
        viewModel = MainActivityViewModel(
            AppSettingsApi(app, session.api, ChannelConfig.instance), users, VoucherManager(session.api, users),
            LocationSettingsChecker(app), OrderSyncManager(app, session.db.briefOrderDao(), session.db.orderDao(), session.api, users),
            NotificationManagerCompat.from(app), FeatureExperimentChecker(users), DualValueHolder(),
            FavouriteWidgetRepository(app, session.api, users, workManager),
        )
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun businessModeNeedsABusinessUserAndFollowsTheirStoredChoice() {
        UserSession.storeUser(UserData(userId = "b1", business = true))
        // Removing the key gives the case with no stored choice, even if an earlier run left a
        // value behind.
        AppSettings2.settings.edit().remove("isBusinessMode").commit()
        // Without a stored choice a business user starts in business mode
        assertTrue(viewModel.isBusinessMode())
        // The cases traced: business user with no key gives true, business user with false gives
        // false, and below, consumer with true gives false.
        AppSettings2.settings.edit().putBoolean("isBusinessMode", false).commit()
        assertFalse(viewModel.isBusinessMode())

        // A consumer is never in business mode, whatever is stored
        UserSession.storeUser(UserData(userId = "c1"))
        AppSettings2.settings.edit().putBoolean("isBusinessMode", true).commit()
        assertFalse(viewModel.isBusinessMode())
    }
}
