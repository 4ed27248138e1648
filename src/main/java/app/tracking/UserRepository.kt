package app.tracking

import android.content.Context
import app.api.ApiService
import app.order2.AppSettings2
import app.order2.AuthRepository as TokenManager
import app.order2.CheckoutRepository
import app.order2.ContextDao
import app.order2.LocationSettingsChecker
import app.order2.OrderRepository
import app.order2.UserSession
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The signed-in user and the server's settings for that user. Both are kept by UserSession (the
 * "currentUser" and "userSettingsJson" entries of the settings file); changes go to the server
 * through apiService. Callers name the same user and settings under several names.
 */
class UserRepository(
    val context: Context,
    val scope: CoroutineScope,
    val apiService: ApiService,
    val locationSettingsChecker: LocationSettingsChecker,
    val impressionDao: OrderRepository,
    val orderDao: ContextDao,
    val receiptDao: CheckoutRepository,
    val tokenManager: TokenManager,
) {
    val userStore: UserSession
        get() = UserSession

    fun getUser(): UserData = UserSession.getUserData()

    fun getUserData(): UserData = getUser()

    fun getCurrentUser(): UserData = getUser()

    fun account(): UserData = getUser()

    fun currentUser(): UserData = getUser()

    fun myUser(): UserData = getUser()

    fun user(): UserData = getUser()

    fun userData(): UserData = getUser()

    fun loadUserData(): UserData = getUser()

    @get:JvmName("userValue")
    val user: UserData
        get() = getUser()

    fun getUserSettings(): UserSettings = UserSession.getUserSettings()

    fun userSettings(): UserSettings = getUserSettings()

    fun settings(): UserSettings = getUserSettings()

    fun profile(): UserSettings = getUserSettings()

    fun appSettings(): UserSettings = getUserSettings()

    /** The stamps on the user's loyalty card; 0 without a card. */
    fun loyaltyStampCount(): Int = getUserSettings().mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    fun isLoggedIn(): Boolean = tokenManager.isLoggedIn()

    // The careers card opens the user's careers page, so it is only offered when there is one and
    // the user has not dismissed it (CardClickHandler keeps that per user).
    fun isJobApplicationEnabled(): Boolean = !getUser().careersUrl.isNullOrEmpty() &&
        !AppSettings2.usersettings.getBoolean("${AppSettings2.currentUserId}_careersCardDismissed", false)

    // The server sends the how-it-works card only to users who should see it.
    fun isHowItWorksEnabled(): Boolean = true

    fun loyaltyStamps(): Int = getUserSettings().mobileUserLoyaltyCard?.loyaltyStamps ?: 0

    fun getLoyaltyProgram(): Int = loyaltyStamps()

    fun saveUserData(userData: UserData) = UserSession.storeUser(userData)

    /** Reloads the user and their settings from the server and keeps what it returns. */
    suspend fun refresh(): Result<StartupResponse> =
        apiService.getStartup().onSuccess { startup ->
            startup.userSettings?.let { UserSession.setUserSettings(it) }
            startup.user?.let { UserSession.storeUser(it) }
        }

    suspend fun refreshUser(): Result<StartupResponse> = refresh()

    /** Sends the edited user; the server's copy is kept on success. */
    suspend fun updateUser(userData: UserData): Result<UserData> =
        apiService.updateUserData(userData).onSuccess { UserSession.storeUser(it) }

    /**
     * Sends the user's referral with its acceptance state set to [acceptanceState]; answers the
     * referral as the server then holds it.
     */
    suspend fun fetchReferral(acceptanceState: String): Result<UserReferralResponse?> {
        val userData = getUser()
        val referral = (userData.mobileUserReferral ?: UserReferralResponse()).copy(acceptanceState = acceptanceState)
        userData.setMobileUserReferral(referral)
        return updateUser(userData).map { it.mobileUserReferral }
    }

    suspend fun updateNewsletter(wantsNewsletter: Boolean): Result<UserData> {
        val userData = getUser()
        userData.setWantsNewsletter(wantsNewsletter)
        return updateUser(userData)
    }

    suspend fun updateTracking(hasOptedIn: Boolean): Result<Unit> {
        val userData = getUser()
        userData.dataSharingOptOut = !hasOptedIn
        UserSession.storeUser(userData)
        return apiService.sendUserData(userData)
    }

    suspend fun updateDemographics(update: UserDemographicsUpdate): Result<Unit> =
        apiService.updateDemographics(update)

    suspend fun fetchCo2eSaved(): Result<Co2eSavedResponse> = apiService.getCo2eSaved()

    suspend fun getTelvaRex(): Result<TelvaRexResponse> = apiService.getTelvaRex()

    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse> =
        apiService.getPushNotificationSettings()

    suspend fun updatePushNotificationSettings(settings: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse> =
        apiService.updatePushNotificationSettings(settings)

    suspend fun deleteUser(request: DeleteUserRequest): Result<Unit> = apiService.deleteUser(request)

    suspend fun exportUser(request: ExportUserRequest): Result<Unit> = apiService.exportUser(request)

    /** The Me page's figures and cards as last fetched by [fetchMePage]; empty until then. */
    var mePage: MePageResponse = MePageResponse()

    suspend fun fetchMePage(): Result<MePageResponse> = apiService.getMePage().onSuccess { mePage = it }

    /** The e-mail state: current address, pending new address and whether either awaits confirmation. */
    suspend fun emailStatus(): Result<EmailStatusResponse> = apiService.getEmailStatus()

    /** Asks for the e-mail to change to [email]; the server mails a confirmation to the new address. */
    suspend fun requestEmailChange(email: String): Result<Unit> = apiService.requestEmailChange(EmailChangeRequest(email))

    suspend fun deleteAccount(): Result<Unit> = apiService.deleteUser(DeleteUserRequest(null, null))

    /** The settings the checkout sheet shows: the user's settings (terms pages, bank fee, card warning). */
    fun getConfig(): UserSettings = getUserSettings()
}
