/*
 * Runs WidgetUpdateWorker once by hand and reads the small widget it redraws. The test sets a
 * chosen location, reports the active network as having internet, marks "100" as a favourite on
 * the backend, and binds widget id 7 to FavouritesSmallWidget. It then builds WorkerParameters
 * with the input type "smallWidget" and gets the worker from the app's own worker factory. After
 * doWork, it polls until the widget manager holds views for id 7 and reads their message text. The
 * session is closed in finally whatever the outcome.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 17: the small favourites widget, updated by WidgetUpdateWorker, shows the user's favourite. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobTest {
    @Test
    fun theWorkerRedrawsThePlacedWidgetWithTheFavourites() {
        val session = SignedInApp()
        try {
            // Near the seed's bakery, chosen as the location picker chooses it
            AppSettings2.setLocationName("Selected location")
            AppSettings2.setLocation(55.68, 12.56)
            // The device is online, so the widget fetches rather than showing what it kept
            val connectivity = session.app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // The capabilities are attached to the network the connectivity manager reports as
            // active.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
            session.stub.backend.setFavorite("1", "100", JsonObject(mapOf("is_favorite" to JsonPrimitive(true))))
            val manager = AppWidgetManager.getInstance(session.app)
            // Gives the widget manager a placed small widget under id 7, the same id read back
            // after the work runs.
            shadowOf(manager).bindAppWidgetId(7, ComponentName(session.app, FavouritesSmallWidget::class.java))

            // The worker as the app's WorkManager configuration makes it, for the small widget
            val executor = Executors.newSingleThreadExecutor()
            val params = WorkerParameters(
                UUID.randomUUID(), Data.Builder().putString("type", "smallWidget").build(), emptyList(),
                WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
                session.app.workManagerConfiguration.workerFactory,
                // Neither progress nor foreground is reported by this worker
                ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
                ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
            )
            // The app's factory is asked first, with a fallback to creating the class by name, so
            // the worker gets what the app's configuration supplies.
            val worker = session.app.workManagerConfiguration.workerFactory
                .createWorkerWithDefaultFallback(session.app, WidgetUpdateWorker::class.java.name, params) as CoroutineWorker
            assertTrue(worker is WidgetUpdateWorker)
            runBlocking { worker.doWork() }

            // The redraw is polled for rather than read at once after doWork returns.
            session.idleUntil { shadowOf(manager).getViewFor(7) != null }
            val message = shadowOf(manager).getViewFor(7)!!.findViewById<TextView>(R.id.widgetMessage)
            assertEquals("Bread bag", message.text.toString())
        } finally {
            session.close()
        }
    }
}
