package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import animation.DestinationNavigator
import app.activity.HiltActivityBase
import app.login.SplashEventHandler
import app.login.SplashNavigation
import app.order2.AnalyticsTracker
import app.order2.AuthRepository

/**
 * The launcher: starts the app-start sync and routes on its result through [SplashEventHandler]
 * (logged in: a notification destination, a deep link or the main screen; otherwise login).
 */
class SplashActivity : HiltActivityBase(1) {
    lateinit var tokenManager: AuthRepository
    lateinit var analyticsTracker: AnalyticsTracker

    private val splashViewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }

    // Opened from a notification that names a screen
    val hasDestination: Boolean
        get() = intent.hasExtra("destination")

    // Opened by DeepLinkActivity with a parsed payload
    val isDeepLink: Boolean
        get() = intent.hasExtra("DeepLinkPayload")

    fun viewModel(): SplashViewModel = splashViewModel

    fun isFromWidget(): Boolean = intent.getBooleanExtra("FROM_WIDGET", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An expired session while the splash is open goes back to login (SplashNavigation case 1).
        tokenManager.onSessionExpired = SplashNavigation(this, 1)
        val handler = SplashEventHandler(this, 2)
        viewModel().appStartState.value.observe(this) { handler.invoke(it) }
        SplashNavigation(this, 0).invoke()
    }

    fun proceed() {
        viewModel().startApp()
    }

    fun navigateHome() {
        DestinationNavigator(this).navigate()
    }

    fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("FIRST_RUN", true)
        intent.putExtra("FROM_DEEP_LINK", isDeepLink)
        intent.putExtra("FROM_WIDGET", isFromWidget())
        startActivity(intent)
        finish()
    }
}
