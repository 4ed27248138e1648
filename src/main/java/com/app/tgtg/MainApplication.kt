/*
 * Sets up the process once in a fixed order: it plants a log tree, runs a one-time file cleanup,
 * and opens the shared preference stores. It then drops stale keys and migrates legacy location
 * and radius keys. Next it publishes the API repository and server, hands the context to holders,
 * and turns on tracking and analytics as the settings manager allows. It finishes by registering
 * the lifecycle listener and installing the coroutine handler. onCreate reads the injected fields
 * only after super.onCreate().
 */
package com.app.tgtg

import app.api.ApiRepository
import com.app.tgtg.model.remote.Server
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.BaseApplication
import core.HandlerCallback
import coroutines.CoroutineLauncher
import di.ApplicationComponentImpl
import handlers.DefaultHandler
import logging.DefaultLogTree
import logging.ErrorLogger
import logging.LogTree
import app.order2.AnalyticsTracker
import app.order2.AppSettings2
import managers.ContextHolder
import managers.TrackingAllowedCheck
import app.order2.UserSession
import monitoring.PerformanceMonitor
import androidx.work.Configuration
import app.analytics3.EventTrackingManager
import java.io.File
import androidx.lifecycle.ProcessLifecycleOwner
import work.WorkerFactories
import javax.inject.Inject

class MainApplication : BaseApplication(), Configuration.Provider, ApplicationComponentImpl {
    @Inject
    lateinit var appComponent: WorkerFactories

    @Inject
    lateinit var userDataManager: UserSession

    @Inject
    lateinit var trackingSettingsManager: AnalyticsTracker

    @Inject
    lateinit var appLifecycleListener: AppLifecycleListener

    @Inject
    lateinit var tooGoodToGoApi: ApiRepository

    // WorkManager creates the app's workers through the factories that BaseApplication injected
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().setWorkerFactory(appComponent).build()

    override fun onCreate() {
        super.onCreate()

        val root = ErrorLogger.root
        val tree: LogTree = DefaultLogTree()
        // The tree is created on the line above, so it can never be the root and this check cannot
        // throw here.
        require(tree !== root) { "Cannot plant Timber into itself." }
        val trees = ErrorLogger.trees
        // Adding to the list and rebuilding the array snapshot under one lock keeps the two in
        // step for readers of treeArray.
        synchronized(trees) {
            trees.add(tree)
            ErrorLogger.treeArray = trees.toTypedArray()
        }

        // One-time deletion of ZoomTables.data (google_bug_154855417)
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            val bugPreferences = getSharedPreferences("google_bug_154855417", 0)
            // The "fixed" flag makes the deletion run on only one launch; any exception is
            // swallowed so startup continues.
            if (!bugPreferences.contains("fixed")) {
                File(filesDir, "ZoomTables.data").delete()
                bugPreferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (e: Exception) {
            // Ignore
        }

        // Init shared prefs
        AppSettings2.settings = getSharedPreferences("TGTG.PREF", 0)
        AppSettings2.pinSettings = getSharedPreferences("TGTGp.PREF", 0)
        AppSettings2.appsettings = getSharedPreferences("TGTGas.PREF", 0)
        // These keys are removed on every launch, not only the first.
        AppSettings2.settings.edit().remove("password").remove("access_token").remove("fb_id").remove("latitude")
            .remove("longitude").remove("IS_BUSINESS").apply()

        // Migrate legacy location and radius keys
        if (AppSettings2.preferences().getString("location", "No selected location") != "No selected location" &&
            AppSettings2.getLocation() == "No selected location"
        ) {
            // This runs only when no location is set yet. The legacy value is copied under the
            // user-prefixed key, then the old key is removed.
            val location = AppSettings2.preferences().getString("location", "No selected location")!!
            AppSettings2.preferences().edit().putString(AppSettings2.userKey() + "_location", location).apply()
            AppSettings2.preferences().edit().remove("location").apply()
        }
        // This branch uses setLocation rather than writing the key directly.
        if (AppSettings2.preferences().getString("_location", "No selected location") != "No selected location" &&
            AppSettings2.getLocation() == "No selected location"
        ) {
            val location = AppSettings2.preferences().getString("_location", "No selected location")!!
            AppSettings2.setLocation(location)
            AppSettings2.preferences().edit().remove("_location").apply()
        }
        // The key is removed only when it holds true; a stored false is left in place.
        if (AppSettings2.preferences().getBoolean("_IsDiscoverTabPreferred", false)) {
            AppSettings2.preferences().edit().remove("_IsDiscoverTabPreferred").apply()
        }
        // For example, a stored 25 becomes setRadius(25.0) and the key is removed; 0 counts as
        // unset.
        if (AppSettings2.preferences().getInt("_customSelectedRadius", 0) != 0) {
            AppSettings2.setRadius(AppSettings2.preferences().getInt("_customSelectedRadius", 0).toDouble())
            AppSettings2.preferences().edit().remove("_customSelectedRadius").apply()
        }
        // Mile names map to kilometres, for example "FIVE_MILES" gives 8.045 (5 × 1.609). An
        // unrecognised name sets nothing, but the key is still removed.
        if (!AppSettings2.preferences().getString("_selectedRadius", "default").equals("default", ignoreCase = true)) {
            when (AppSettings2.preferences().getString("_selectedRadius", "default")) {
                "THIRTY_KM" -> AppSettings2.setRadius(30.0)
                "THREE_KM" -> AppSettings2.setRadius(3.0)
                "TEN_KM" -> AppSettings2.setRadius(10.0)
                "TWO_MILE" -> AppSettings2.setRadius(3.218)
                "FIVE_MILES" -> AppSettings2.setRadius(8.045)
                "THREE_MILES" -> AppSettings2.setRadius(4.827)
                "FIVE_KM" -> AppSettings2.setRadius(5.0)
                "TWENTY_MILES" -> AppSettings2.setRadius(32.18)
                "FIFTEEN_KM" -> AppSettings2.setRadius(15.0)
                "TEN_MILES" -> AppSettings2.setRadius(16.09)
                else -> {}
            }
            AppSettings2.preferences().edit().remove("_selectedRadius").apply()
        }
        AppSettings2.setSessionValue(null)

        val api = tooGoodToGoApi
        // A missing stored server reaches fromJson as null; any null result falls back to a
        // default Server().
        var server = Server.fromJson(AppSettings2.appsettings.getString("currentServer", null))
        if (server == null) {
            server = Server()
        }
        ApiRepository.instance = api
        ApiRepository.currentServer = server

        userDataManager.context = this
        ContextHolder.instance.appContext = this

        val tracking = EventTrackingManager.instance
        val settingsManager = trackingSettingsManager
        tracking.appContext = applicationContext
        tracking.trackingSettingsManager = settingsManager
        tracking.setUp()
        // runBlocking holds the main thread until the check finishes; its result is cast to
        // Boolean.
        if (CoroutineLauncher.runBlocking(TrackingAllowedCheck(settingsManager, null)) as Boolean) {
            tracking.trackingEnabled = settingsManager.isTrackingAllowed()
        }
        // && short-circuits, so the second blocking check runs only when analytics is allowed.
        if (settingsManager.isAnalyticsAllowed() &&
            CoroutineLauncher.runBlocking(TrackingAllowedCheck(settingsManager, null)) as Boolean
        ) {
            tracking.enableAnalytics()
            PerformanceMonitor.getInstance().enable()
            // The !! relies on appContext having been set a few lines above.
            val analytics = FirebaseAnalytics.getInstance(tracking.appContext!!)
            analytics.setAnalyticsCollectionEnabled(true)
            tracking.analyticsEnabled = true
        }
        // This method sets trackingEnabled only when the tracking check passed.
        if (tracking.trackingEnabled) {
            tracking.startTracking()
        }

        // ProcessLifecycleOwner sends onStart when the app as a whole comes to the foreground, not
        // for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)

        CoroutineLauncher.handler = HandlerCallback(0, DefaultHandler.instance)
    }
}
