package com.app.tgtg.activities.main

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import animation.FeatureExperimentChecker
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.layout.readBusinessPreference
import app.main.updateDemographicsJob
import app.order.sync.OrderSyncManager
import app.order2.AppSettings2
import app.order2.DualValueHolder
import app.order2.LocationSettingsChecker
import app.order2.UserSession
import app.tracking.AppSettingsApi
import app.tracking.UserRepository
import app.tracking.VoucherManager
import widget.FavouriteWidgetRepository
import com.app.tgtg.model.remote.brief.BriefOrder
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import event.Event
import flows.defaultSharingStarted
import kotlinx.coroutines.flow.stateIn

class MainActivityViewModel(
    private val appSettingsApi: AppSettingsApi,
    val userRepository: UserRepository,
    voucherManager: VoucherManager,
    val locationSettingsChecker: LocationSettingsChecker,
    val orderSyncManager: OrderSyncManager,
    private val compatLoader: NotificationManagerCompat,
    val experimentChecker: FeatureExperimentChecker,
    val dualValueHolder: DualValueHolder,
    private val widgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    var orderId: String? = null
    var orderToken: String? = null
    var briefOrder: BriefOrder? = null

    /** Where the shown tab was opened from (a deep link, a widget, the navigation). */
    var deepLink: String? = null

    /** Whether the bottom navigation bar shows. */
    val shouldShowBottomBar = MutableLiveData<Boolean>()
    val eventTrackingManager = EventTrackingManager

    /**
     * Holds false until the sync flow first emits. Sharing runs in viewModelScope, so it stops
     * when the view model is cleared.
     */
    val activeOrdersFlow = orderSyncManager.syncing.stateIn(viewModelScope, defaultSharingStarted(), false)

    /**
     * Vouchers and past orders start as empty lists until their sources emit.
     */
    val voucherFlow = voucherManager.vouchers.stateIn(viewModelScope, defaultSharingStarted(), emptyList())

    val pastOrdersFlow = orderSyncManager.orders.stateIn(viewModelScope, defaultSharingStarted(), emptyList())

    val dialogEvents = MutableLiveData<Event<MainActivityDialog>>()
    val navigationEvents = MutableLiveData<Event<MainNavigation>>()
    val messageEvents = MutableLiveData<Event<MainMessage>>()

    fun isBusinessMode(): Boolean {
        // Both checks must pass. The stored preference is only read when the current user is a
        // business user.
        return userRepository.getCurrentUser().isBusiness() &&
            readBusinessPreference(UserSession.instance, AppSettings2.settings, "isBusinessMode")
    }

    /** Runs when the complete-profile dialog is closed without an answer (DialogDismissListener). */
    suspend fun updateDemographics() = updateDemographicsJob()

    /**
     * Properties may be null and are passed on unchanged.
     */
    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) {
        eventTrackingManager.logEventWithProperties(event, properties)
    }

    // home4: the names the main screen's jobs read
    /** The app's repository, as the push-token job names it. */
    val appRepository: AppSettingsApi get() = appSettingsApi

    /** The search filters, cleared when a business login switches the app to business mode. */
    val inputTracker: DualValueHolder get() = dualValueHolder

    /** This device's messaging token; blocks until Firebase answers (the job runs it on io). */
    fun fetchPushToken(): String? = Tasks.await(FirebaseMessaging.getInstance().token)
}
