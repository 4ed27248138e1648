/*
 * Builds RatingViewModel against real collaborators: an in-memory Room database, UserRepository
 * and OrderSyncManager. Their server interface throws on any call, so the questions produced
 * depend only on local state. viewModel() stores a user whose feature experiments carry the chosen
 * footfall variant, then passes the order and star count through a SavedStateHandle. The test
 * checks the page list for five stars and what buildQuestions returns for three.
 */
package com.app.tgtg.activities.rating

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import animation.FeatureExperimentChecker
import app.api.ApiService
import app.order.sync.OrderSyncManager
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.LocationSettingsChecker
import app.order2.UserSession
import app.tracking.UserRepository
import app.ui.compose2.QuestionType.BAG_CONTENT
import app.ui.compose2.QuestionType.BOUGHT_ANYTHING_ELSE
import app.ui.compose2.QuestionType.BUY_AGAIN
import app.ui.compose2.QuestionType.COLLECTION
import app.ui.compose2.QuestionType.EXPERIENCE
import app.ui.compose2.QuestionType.RETURNING_USER
import app.ui.compose2.QuestionType.WHAT_WRONG_BAG
import app.ui.compose2.QuestionType.WHAT_WRONG_COLLECTION
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.FeatureExperiment
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.brief.BriefOrder
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rating flow's pages as RatingViewModel builds them from the order, the stars and the footfall experiment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingViewModelTest {
    private lateinit var db: LocalDatabase
    private lateinit var users: UserRepository
    private lateinit var orders: OrderSyncManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // AppSettings2 and UserSession are static, and they are set first, before the repositories
        // below are created.
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings2.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        UserSession.context = app
        // allowMainThreadQueries lets the DAOs run on the test thread without Room rejecting the
        // call.
        db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()
        // No call reaches the server here
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ApiService
        // The temp file is created and then deleted at once, so the DataStore gets a unique path
        // with no existing file and starts empty.
        val tokens = AuthRepository(PreferenceDataStoreFactory.create { File.createTempFile("auth", ".preferences_pb").also { it.delete() } })
        users = UserRepository(app, CoroutineScope(Dispatchers.IO), api, LocationSettingsChecker(app), db.impressionDao(), db.briefOrderDao(), db.biodataDao(), tokens)
        orders = OrderSyncManager(app, db.briefOrderDao(), db.orderDao(), api, users)
    }

    @After
    fun tearDown() {
        // The stored user is static, so it is cleared to keep the next test from inheriting this
        // test's experiments.
        UserSession.storeUser(null)
        db.close()
    }

    private fun viewModel(order: Order, stars: Int, variant: String? = null): RatingViewModel {
        // With no variant, listOfNotNull yields an empty list, so the user takes part in no
        // experiment.
        UserSession.storeUser(UserData(userId = "1", featureExperiments = listOfNotNull(variant?.let { FeatureExperiment("apptrk.CC_QuantifyFootfall", it) })))
        return RatingViewModel(SavedStateHandle(mapOf("order" to order, "rating" to stars)), orders, FeatureExperimentChecker(users))
    }

    @Test
    fun aReturningUserWithAnExcludedOrderAndTheFootfallLastVariant() {
        // This is an earlier brief order from the same store id "10" as the order being rated.
        orders.briefOrders = listOf(BriefOrder(orderId = "o0", briefStoreInfo = BriefOrder.BriefStoreInfo(storeId = "10")))
        val vm = viewModel(Order(orderId = "o1", storeId = "10", isExcludedFromExpenseRating = true), stars = 5, variant = "footfall_last")
        // questionTypes holds the pages built from the star count in the saved state, before any
        // change.
        assertEquals(listOf(RETURNING_USER, BOUGHT_ANYTHING_ELSE, BUY_AGAIN, EXPERIENCE), vm.questionTypes.value)
        // Dropping to 3 stars swaps the single experience page for the four problem pages.
        assertEquals(listOf(RETURNING_USER, BOUGHT_ANYTHING_ELSE, BUY_AGAIN, BAG_CONTENT, WHAT_WRONG_BAG, COLLECTION, WHAT_WRONG_COLLECTION), vm.buildQuestions(3))
    }
}
