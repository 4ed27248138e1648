package app.analytics3

import android.content.Context
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import app.order2.AnalyticsTracker
import com.app.tgtg.model.remote.UserSettings
import logging.ErrorLogger

// The app's event tracking. The analytics services behind it are not part of this build, so an
// event that passes the consent flags is written to the app's log under its tracking names.
object EventTrackingManager {
    val instance: EventTrackingManager
        get() = this

    val INSTANCE: EventTrackingManager
        get() = this

    var appContext: Context? = null

    lateinit var trackingSettingsManager: AnalyticsTracker

    // Set from the user's tracking consent at start-up
    var trackingEnabled: Boolean = false

    var analyticsEnabled: Boolean = false

    private var tracking = false

    private var userId: String? = null

    private val userProperties = LinkedHashMap<String, Any?>()

    fun setUp() {
        tracking = false
    }

    fun enableAnalytics() {
        analyticsEnabled = true
    }

    fun startTracking() {
        tracking = trackingEnabled
    }

    fun stopAppsFlyer() {
        tracking = false
    }

    fun startAppsFlyer() {
        tracking = true
    }

    // Set once the analytics services have been set up on the first consent refresh
    var initialized = false

    // The analytics services are not part of this build: setting them up does nothing here.
    fun initAmplitude() {}

    fun initBraze() {}

    fun setBrazeUser(userData: UserData, userSettings: UserSettings) {
        userId = userData.userId
    }

    fun identifyUser(userData: UserData) {
        userId = userData.userId
    }

    private fun send(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) {
        if (!tracking && !analyticsEnabled) return
        val named = properties?.entries?.joinToString(", ") { "${it.key.value}=${it.value}" } ?: ""
        ErrorLogger.info("Track ${event.value} [$named] user=$userId")
    }

    fun logEvent(event: TrackingEvent) = send(event, null)

    fun logActionEvent(event: TrackingEvent) = send(event, null)

    fun logEventWithProperty(event: TrackingEvent, key: AnalyticsKey, value: Any?) = send(event, mapOf(key to value))

    fun logEventWithProperties(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) = send(event, properties)

    fun trackEvent(event: TrackingEvent) = send(event, null)

    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) = send(event, properties)

    fun trackEvent(event: TrackingEvent, key: AnalyticsKey, value: Any?) = send(event, mapOf(key to value))

    fun track(event: TrackingEvent) = send(event, null)

    fun track(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) = send(event, properties)

    fun track(event: TrackingEvent, key: AnalyticsKey, value: Any?) = send(event, mapOf(key to value))

    fun trackScreen(event: TrackingEvent) = send(event, null)

    fun trackScreenView(event: TrackingEvent) = send(event, null)

    fun trackScreenViewWithParams(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) = send(event, properties)

    fun logPurchase(order: Order) = send(
        TrackingEvent.OTHER_PURCHASE_COLLECTED,
        mapOf(AnalyticsKey.ORDER_ID to order.orderId)
    )

    // User properties go with the events that follow
    fun setProperties(properties: Map<AnalyticsKey, Any?>) {
        properties.forEach { (key, value) -> userProperties[key.value] = value }
    }

    fun setUserAttributes(attributes: Map<AnalyticsKey, Any?>) = setProperties(attributes)

    fun setPushOptIn(enabled: Boolean) {
        userProperties["Push_Opt_In"] = enabled
    }

    fun setNewsletterOptIn(enabled: Boolean) {
        userProperties["Newsletter_Opt_In"] = enabled
    }

    fun trackCountry(country: String?) {
        userProperties["Country"] = country
    }

    fun setBrazeAdvertisingId() {}

    fun setAdvertisingId(advertisingId: String, limitAdTracking: Boolean) {
        userProperties["Advertising_Id"] = if (limitAdTracking) null else advertisingId
    }
}
