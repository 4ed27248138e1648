package app.order2

import android.content.SharedPreferences
import android.os.Parcel
import android.util.Base64
import app.browse.model.SearchFilter
import app.payment.ResumePaymentData
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import kotlinx.serialization.json.Json
import org.json.JSONObject

// The app's settings: the SharedPreferences that MainApplication opens ("TGTG.PREF" as settings,
// "TGTGp.PREF" as pinSettings, "TGTGas.PREF" as appsettings). Per-user values live in settings
// under keys that start with the current user's id.
object AppSettings2 {
    const val NO_LOCATION = "No selected location"
    const val DEFAULT_RADIUS = 30.0

    @JvmStatic
    lateinit var settings: SharedPreferences

    @JvmStatic
    lateinit var pinSettings: SharedPreferences

    @JvmStatic
    lateinit var appsettings: SharedPreferences

    @JvmStatic
    var currentUserId: String? = null

    // Set when a favourite is added or removed, until the home screen refreshes
    @JvmStatic
    var favoriteAddedOrRemovedSinceLastHomeRefresh: Boolean = false

    @JvmStatic
    val usersettings: SharedPreferences
        get() = settings

    @JvmStatic
    var impact: UserImpactResponse
        get() = getUserImpact()
        set(value) = saveUserImpact(value)

    @JvmStatic fun preferences(): SharedPreferences = settings
    @JvmStatic fun prefs(): SharedPreferences = settings
    @JvmStatic fun getPreferences(): SharedPreferences = settings
    @JvmStatic fun userPreferences(): SharedPreferences = settings
    @JvmStatic fun getPrefs(): SharedPreferences = settings
    @JvmStatic fun getDefaultSharedPreference(): SharedPreferences = settings

    // The current user's id, read from settings when none is cached; "" with no user
    @JvmStatic
    fun userKey(): String {
        if (currentUserId == null) {
            currentUserId = settings.getString("currentUserId", null)
        }
        return currentUserId ?: ""
    }

    @JvmStatic fun userId(): String = userKey()
    @JvmStatic fun getUserId(): String = userKey()
    @JvmStatic fun getKeyPrefix(): String = userKey()
    @JvmStatic fun getPreferenceKeyPrefix(): String = userKey()
    @JvmStatic fun userPrefix(): String = userKey() + "_"
    @JvmStatic fun getPrefKey(): String = userPrefix()

    private fun userPut(key: String, value: Any?) {
        val editor = settings.edit()
        val fullKey = userKey() + key
        when (value) {
            null -> editor.remove(fullKey)
            is Boolean -> editor.putBoolean(fullKey, value)
            is Int -> editor.putInt(fullKey, value)
            is Long -> editor.putLong(fullKey, value)
            else -> editor.putString(fullKey, value.toString())
        }
        editor.apply()
    }

    // The browse filter, kept as its parcel bytes (Base64) under <user>_searchFilter
    @JvmStatic
    fun saveSearchFilter(filter: SearchFilter) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(filter, 0)
            userPut("_searchFilter", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    // A new filter when none is kept or the kept one cannot be read
    @JvmStatic
    fun loadSearchFilter(): SearchFilter {
        val stored = settings.getString(userKey() + "_searchFilter", null) ?: return SearchFilter()
        val parcel = Parcel.obtain()
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            parcel.readParcelable(SearchFilter::class.java.classLoader) ?: SearchFilter()
        } catch (e: RuntimeException) {
            SearchFilter()
        } finally {
            parcel.recycle()
        }
    }

    // Location: "latitude,longitude" under <user>_location, NO_LOCATION when none is chosen
    @JvmStatic
    fun getLocation(): String = settings.getString(userKey() + "_location", NO_LOCATION) ?: NO_LOCATION

    @JvmStatic
    fun setLocation(location: String) = userPut("_location", location)

    @JvmStatic
    fun setLocation(latitude: Double, longitude: Double) = setLocation("$latitude,$longitude")

    @JvmStatic
    fun saveLatLng(latitude: Double, longitude: Double) = setLocation(latitude, longitude)

    private fun coordinate(index: Int): Double =
        getLocation().split(",").getOrNull(index)?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic fun getLatitude(): Double = coordinate(0)
    @JvmStatic fun getLongitude(): Double = coordinate(1)
    @JvmStatic fun latitude(): Double = getLatitude()
    @JvmStatic fun longitude(): Double = getLongitude()
    @JvmStatic fun searchLatitude(): Double = getLatitude()
    @JvmStatic fun searchLongitude(): Double = getLongitude()

    // The location's name: "Your location", "Selected location", a place name, or NO_LOCATION
    @JvmStatic
    fun getLocationName(): String = settings.getString(userKey() + "_locationName", NO_LOCATION) ?: NO_LOCATION

    @JvmStatic
    fun setLocationName(name: String?) = userPut("_locationName", name)

    @JvmStatic fun saveSelectedLocationName(name: String?) = setLocationName(name)
    @JvmStatic fun getSelectedLocationName(): String = getLocationName()
    @JvmStatic fun selectedLocationName(): String = getLocationName()
    @JvmStatic fun locationName(): String = getLocationName()
    @JvmStatic fun getLocationMode(): String = getLocationName()

    // Search radius in kilometres, stored exactly under <user>_radius
    @JvmStatic
    fun getRadius(): Double {
        val key = userKey() + "_radius"
        return if (settings.contains(key)) java.lang.Double.longBitsToDouble(settings.getLong(key, 0L)) else DEFAULT_RADIUS
    }

    @JvmStatic
    fun setRadius(radius: Double) = userPut("_radius", java.lang.Double.doubleToRawLongBits(radius))

    @JvmStatic
    fun saveRadius(radius: Double) = setRadius(radius)

    // A new search starts from a filter with nothing set
    @JvmStatic
    fun initialSearch(): SearchFilter = SearchFilter()


    // The session value is not kept across starts: MainApplication clears it on every start
    @JvmStatic
    fun setSessionValue(value: String?) {
        appsettings.edit().putString("sessionValue", value).apply()
    }

    @JvmStatic
    fun setFavoritesChanged(changed: Boolean) {
        favoriteAddedOrRemovedSinceLastHomeRefresh = changed
        appsettings.edit().putBoolean("hasFavoritesChanged", changed).apply()
    }

    @JvmStatic fun setHasFavoritesChanged(changed: Boolean) = setFavoritesChanged(changed)
    @JvmStatic fun setFavoritesUpdated(changed: Boolean) = setFavoritesChanged(changed)

    @JvmStatic
    fun setNeedsRefresh(needsRefresh: Boolean) = appsettings.edit().putBoolean("needsRefresh", needsRefresh).apply()

    @JvmStatic
    fun setShowDrareFen(show: Boolean) = userPut("_showDrareFen", show)

    @JvmStatic
    fun setDrareFenShown(shown: Boolean) = userPut("_drareFenShown", shown)

    @JvmStatic
    fun setTooltipShown(shown: Boolean) = userPut("_orderViewTooltipSeen", shown)

    @JvmStatic
    fun setClearEmailSeen(seen: Boolean) = userPut("_clearEmailSeen", seen)

    @JvmStatic
    fun setClearPushSeen(seen: Boolean) = userPut("_clearPushSeen", seen)

    @JvmStatic
    fun setOptInTimestamp(millis: Long) = userPut("_optInTimestamp", millis)

    @JvmStatic
    fun setOptInReminderTimestamp(millis: Long) = userPut("_optInReminderTimestamp", millis)

    // Setting the filter flag notes the time the filters were reset
    @JvmStatic
    fun setFilterFlag(flag: Boolean) {
        userPut("_filterFlag", flag)
        if (!flag) userPut("_filterResetTime", System.currentTimeMillis())
    }

    @JvmStatic
    fun getFilterResetTime(): Long = settings.getLong(userKey() + "_filterResetTime", 0L)

    @JvmStatic
    fun isPickupPopupSeen(): Boolean = settings.getBoolean(userKey() + "_pickupPopupSeen", false)

    // The tab the main screen opens on
    @JvmStatic
    fun getStartPage(): Int = settings.getInt(userKey() + "_startPage", 0)

    @JvmStatic
    fun setOnboardingSeen(seen: Boolean) = appsettings.edit().putBoolean("onboardingShown", seen).apply()

    @JvmStatic
    fun setNewsletterChanged(changed: Boolean) = userPut("_newsletterChanged", changed)

    @JvmStatic
    fun savePushNotificationsSettings(pushSettings: PushNotificationsSettings?) =
        userPut("_pushNotificationsSettings", pushSettings?.let { Json.encodeToString(PushNotificationsSettings.serializer(), it) })

    // The address last used for a delivery
    @JvmStatic
    fun saveAddress(address: UserAddress?) =
        userPut("_userAddress", address?.let { Json.encodeToString(UserAddress.serializer(), it) })

    @JvmStatic
    fun onOnboardingShown() = appsettings.edit().putBoolean("onboardingShown", true).apply()

    @JvmStatic
    fun markReferralOneOfTwoShown() = userPut("_userReferralWelcomeDialogSecondRoundSeen", true)

    @JvmStatic
    fun markReferralOneOfThreeShown() = userPut("_userReferralWelcomeDialogThirdRoundSeen", true)

    @JvmStatic
    fun markBannerSeen(seen: Boolean) = userPut("_bannerSeen", seen)

    @JvmStatic
    fun getManufacturerTooltipCount(): Int = settings.getInt(userKey() + "_manufacturerToolTipShownCount", 0)

    // How the manufacturer tooltip is offered: 0 always (never shown yet), 1 at most once a day
    // (shown fewer than three times), 2 no more
    @JvmStatic
    fun getTipMode(): Int = when (getManufacturerTooltipCount()) {
        0 -> 0
        1, 2 -> 1
        else -> 2
    }

    // Ids of the cards stored without biometrics, comma separated under <user>_storeCardNoBio
    @JvmStatic
    fun getSavedCardIds(): List<String> =
        settings.getString(userKey() + "_storeCardNoBio", null)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun removeCardSetting(cardId: String?) {
        val ids = getSavedCardIds().filter { it != cardId }
        userPut("_storeCardNoBio", if (ids.isEmpty()) null else ids.joinToString(","))
    }

    @JvmStatic
    fun removeCardFromCache(cardId: String?) = pinSettings.edit().remove(cardId).apply()

    @JvmStatic
    fun removeCardFlag(cardId: String?) = userPut("_${cardId}_card", null)

    @JvmStatic
    fun getUserImpact(): UserImpactResponse =
        settings.getString(userKey() + "_userImpact", null)?.let { UserImpactResponse.fromJson(it) } ?: UserImpactResponse()

    @JvmStatic
    fun saveUserImpact(impact: UserImpactResponse?) = userPut("_userImpact", impact?.toJson())

    @JvmStatic fun setUserImpact(impact: UserImpactResponse?) = saveUserImpact(impact)
    @JvmStatic fun updateUserImpact(impact: UserImpactResponse?) = saveUserImpact(impact)
    @JvmStatic fun userImpact(): UserImpactResponse = getUserImpact()
    @JvmStatic fun current(): UserImpactResponse = getUserImpact()

    // A payment that left the app (a redirect to a bank or wallet), kept until it is resumed;
    // with none kept, the data has initTime 0
    @JvmStatic
    fun resumePaymentData(): ResumePaymentData {
        val stored = settings.getString(userKey() + "_resumePaymentData", null)?.let { runCatching { JSONObject(it) }.getOrNull() }
        return ResumePaymentData(
            stored?.optLong("initTime") ?: 0L,
            stored?.optString("paymentMethods")?.let { runCatching { paymentJson.decodeFromString(PaymentMethods.serializer(), it) }.getOrNull() }
                ?: PaymentMethods(),
            stored?.optString("orderId") ?: "",
            stored?.optString("paymentId") ?: "",
            stored?.optBoolean("isDonation") ?: false,
            stored?.optString("returnUrl") ?: "",
            stored?.optString("itemId") ?: "",
            stored?.optBoolean("hasBeenRedirected") ?: false
        )
    }

    @JvmStatic fun getResumePaymentData(): ResumePaymentData = resumePaymentData()
    @JvmStatic fun resumeState(): ResumePaymentData = resumePaymentData()

    @JvmStatic
    fun setResumePaymentData(data: ResumePaymentData?) = userPut("_resumePaymentData", data?.let {
        JSONObject()
            .put("initTime", it.initTime)
            .put("paymentMethods", paymentJson.encodeToString(PaymentMethods.serializer(), it.selectedPaymentMethods))
            .put("orderId", it.orderId)
            .put("paymentId", it.paymentId)
            .put("isDonation", it.isDonation)
            .put("returnUrl", it.returnUrl)
            .put("itemId", it.itemId)
            .put("hasBeenRedirected", it.hasBeenRedirected)
            .toString()
    })

    @JvmStatic fun clearResumeData() = setResumePaymentData(null)

    private val paymentJson = Json { ignoreUnknownKeys = true }

    // Kept where ManufacturerUiObserver reads them: <user>_mnuRatableOrders; null removes them
    @JvmStatic
    fun saveRateableOrders(orders: ManufacturerRateableOrderList?) = userPut("_mnuRatableOrders", orders?.toJson())

    // home4: the discover card's dismissal
    /** Writes the settings' pending changes now (the how-it-works card's close button). */
    @JvmStatic fun syncSettings() {
        settings.edit().commit()
    }
}
