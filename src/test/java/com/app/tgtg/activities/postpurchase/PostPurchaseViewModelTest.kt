package com.app.tgtg.activities.postpurchase

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import animation.FeatureExperimentChecker
import app.api.ApiService
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.LocationSettingsChecker
import app.order2.UserSession
import app.postpurchase.PostPurchaseState
import app.postpurchase.PostPurchaseState.EMAIL_EXPLANATION
import app.postpurchase.PostPurchaseState.EMAIL_PROMPT
import app.postpurchase.PostPurchaseState.END
import app.postpurchase.PostPurchaseState.NOTIFICATION_EXPLANATION
import app.postpurchase.PostPurchaseState.PHONE_EXPLANATION
import app.postpurchase.PostPurchaseState.PHONE_PROMPT
import app.tracking.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.UserData
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 12: the steps the post-purchase screen walks through after a purchase or a donation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostPurchaseViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun stepsShown(state: Map<String, Any?>, choices: Int): List<PostPurchaseState> = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        UserSession.context = app
        UserSession.storeUser(UserData(userId = "u1"))
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // No call reaches the server here
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ApiService
        val db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()
        val tokens = AuthRepository(PreferenceDataStoreFactory.create(scope = scope) { File(folder.newFolder(), "auth.preferences_pb") })
        val users = UserRepository(app, scope, api, LocationSettingsChecker(app), db.impressionDao(), db.briefOrderDao(), db.biodataDao(), tokens)
        val viewModel = PostPurchaseViewModel(SavedStateHandle(state), users, FeatureExperimentChecker(users))
        val shown = ArrayList<PostPurchaseState>()
        val screen = launch(Dispatchers.Unconfined) { viewModel.stepFlow.collect { shown.add(it) } }
        repeat(choices) {
            viewModel.sendEmailChoice(true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        screen.cancel()
        shown
    }

    @Test
    fun aPurchaseWalksEveryPromptAndADonationOnlyTheEmailOnes() {
        assertEquals(
            listOf(NOTIFICATION_EXPLANATION, EMAIL_EXPLANATION, EMAIL_PROMPT, PHONE_EXPLANATION, PHONE_PROMPT, END, END),
            stepsShown(emptyMap(), 7)
        )
        assertEquals(listOf(EMAIL_EXPLANATION, EMAIL_PROMPT, END, END), stepsShown(mapOf("IS_DONATION" to true), 4))
        // A manufacturer's parcel ends the prompts at once
        assertEquals(listOf(END, END), stepsShown(mapOf("IS_MANUFACTURE" to true), 2))
    }
}
