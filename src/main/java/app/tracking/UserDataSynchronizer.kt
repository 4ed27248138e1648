/*
 * Synchronises local user state with the server at startup and on refresh. A logged-in user gets
 * the startup payload, which is spread across the user, settings, order, voucher and tracking
 * components; a signed-out user only gets app settings. An SSL failure on that settings path
 * triggers a security-provider update and a single retry, and Play Services errors are shown as a
 * notification or toast. The two refresh entry points differ only in the externalSync flag, which
 * decides how the data-sharing flag is reconciled, and both refresh favourite widgets only after a
 * successful sync.
 */
package app.tracking

import android.app.PendingIntent
import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.api.ApiService
import app.analytics3.EventTrackingManager
import app.order.sync.OrderSyncManager
import app.order2.AnalyticsTracker
import app.order2.runOrderSyncJob
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reporting.ExceptionReporter
import widget.FavouriteWidgetRepository

class UserDataSynchronizer(
    private val context: Context,
    val externalScope: CoroutineScope,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val orderRepository: OrderSyncManager,
    private val voucherRepository: VoucherManager,
    private val appRepository: AppSettingsApi,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val trackingSettingsManager: AnalyticsTracker,
    private val notificationManagerCompat: NotificationManagerCompat
) {
    private val eventTrackingManager = EventTrackingManager
    var needsRefresh = true

    /**
     * Returns true only for a logged-in user whose startup call succeeded; the signed-out path
     * returns false even when app settings were saved, so false does not mean nothing was stored.
     */
    suspend fun syncUserData(externalSync: Boolean): Boolean {
        return if (authRepository.tokenManager.isLoggedIn()) {
            val startupResult = apiService.getStartup()
            if (startupResult.isSuccess) {
                applyStartup(startupResult.getOrThrow(), externalSync)
            } else {
                // On startup failure, the order manager is still told there are no active orders.
                orderRepository.updateCollectionChanges(false)
            }
            startupResult.isSuccess
        } else {
            try {
                val appSettingsResult = apiService.getAppSettings()
                if (appSettingsResult.isSuccess) {
                    appRepository.saveAppSettings(appSettingsResult.getOrThrow())
                }
                false
            } catch (sslException: SSLException) {
                ExceptionReporter.report(null, sslException)
                // Retry once after the Play Services check
                try {
                    // Updates the device security provider through Play Services, throwing the two
                    // exceptions caught below when Play Services is missing or needs repair.
                    ProviderInstaller.installIfNeeded(context)
                    val retryResult = apiService.getAppSettings()
                    if (retryResult.isSuccess) {
                        appRepository.saveAppSettings(retryResult.getOrThrow())
                    }
                    false
                } catch (e: GooglePlayServicesRepairableException) {
                    showPlayServicesDialog(e.connectionStatusCode)
                    false
                } catch (e: GooglePlayServicesNotAvailableException) {
                    Toast.makeText(
                        context, GoogleApiAvailability.getInstance().getErrorString(e.errorCode), Toast.LENGTH_LONG
                    ).show()
                    false
                }
            }
        }
    }

    private fun showPlayServicesDialog(errorCode: Int) {
        val availability = GoogleApiAvailability.getInstance()
        val resolutionIntent = availability.getErrorResolutionIntent(context, errorCode, "n")
        var pendingIntent: PendingIntent? = null
        if (resolutionIntent != null) {
            // With no resolution intent, the ConnectionResult below gets a null PendingIntent.
            // FLAG_UPDATE_CURRENT replaces an existing pending intent with request code 0 instead
            // of adding a second one.
            pendingIntent = PendingIntent.getActivity(
                context, 0, resolutionIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        availability.showErrorNotification(context, ConnectionResult(errorCode, pendingIntent))
    }

    /**
     * Each section of the response is applied only when non-null. The user and settings are stored
     * before the order and voucher updates that read userSettings.
     */
    private suspend fun applyStartup(startupResponse: StartupResponse, externalSync: Boolean) {
        startupResponse.userSettings?.let { userSettings ->
            userRepository.userStore.setUserSettings(userSettings)
        }
        startupResponse.appSettings?.let { appSettings ->
            appRepository.saveAppSettings(appSettings)
        }
        startupResponse.user?.let { user ->
            var saveUser = false
            if (externalSync) {
                // On external sync, the local tracking setting wins. The two values are
                // inconsistent when they are equal: tracking enabled with dataSharingOptOut true
                // becomes dataSharingOptOut false, and the user is marked for upload.
                if (user.dataSharingOptOut == trackingSettingsManager.isTrackingEnabled()) {
                    user.dataSharingOptOut = !trackingSettingsManager.isTrackingEnabled()
                    saveUser = true
                }
            } else {
                // Here the server flag is left unchanged. The !! means a null dataSharingOptOut
                // throws and aborts the rest of applyStartup.
                if (user.dataSharingOptOut!! && trackingSettingsManager.isTrackingEnabled()) {
                    runOrderSyncJob(trackingSettingsManager, false)
                }
            }
            // The system notification permission overrides the server's push preference. For
            // example, server true with notifications disabled stores false, updates the push
            // opt-in and marks the user for upload.
            val pushNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
            if (pushNotificationsEnabled != user.wantsPushNotifications) {
                user.wantsPushNotifications = pushNotificationsEnabled
                eventTrackingManager.setPushOptIn(pushNotificationsEnabled)
                saveUser = true
            }
            if (!trackingSettingsManager.isTrackingEnabled()) {
                eventTrackingManager.stopAppsFlyer()
            }
            eventTrackingManager.setBrazeAdvertisingId()
            // Stored locally with any corrections made above, whether or not an upload follows.
            userRepository.userStore.storeUser(user)
            if (saveUser) {
                // The upload runs in the repository's scope, so this method does not wait for it,
                // and a getOrThrow failure surfaces in that coroutine rather than here.
                userRepository.scope.launch {
                    userRepository.apiService.sendUserData(user).getOrThrow()
                }
            }
        }
        startupResponse.userSettings?.let { userSettings ->
            orderRepository.updateCollectionChanges(userSettings.hasActiveOrders)
            voucherRepository.fetchVouchers(userSettings.hasAnyVouchers)
        }
        startupResponse.briefOrders?.let { briefOrders: List<BriefOrder> ->
            orderRepository.updateRateableOrders(briefOrders)
        }
    }

    /**
     * Syncs with externalSync false, so a server data-sharing opt-out is not overwritten by the
     * local tracking setting.
     */
    suspend fun refresh(): Boolean {
        needsRefresh = true
        val synced = syncUserData(false)
        if (synced) {
            favouriteWidgetRepository.refreshWidgets()
        }
        return synced
    }

    /**
     * Syncs with externalSync true, so the server's data-sharing flag is aligned with the local
     * tracking setting and re-uploaded when they disagree.
     */
    suspend fun forceRefresh(): Boolean {
        needsRefresh = true
        val synced = syncUserData(true)
        if (synced) {
            favouriteWidgetRepository.refreshWidgets()
        }
        return synced
    }
}
