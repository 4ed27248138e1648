package com.app.tgtg.activities.main.fragments.discover

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.apiexception.LocationException
import filter.BucketFilter
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketList
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import coroutines.CoroutineLauncher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.UserRepository
import app.tracking.VoucherManager
import app.discover.FetchReferralCoroutine
import app.discover.LoadBucketsCoroutine
import discover.LoyaltyType
import animation.FeatureExperimentChecker
import retrofit2.HttpException
import androidx.lifecycle.viewModelScope
import app.order2.AppSettings2
import app.order2.DualValueHolder
import app.order2.UserSession
import uistate.GenericError
import uistate.LocationError
import app.network.ApiError
import app.network.NoInternetError
import uistate.RetryableErrorState
import uistate.RetryableGenericError
import util.StringFormatter
import app.discover.view.DimensionUtils
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import event.Event
import widget.FavouriteWidgetRepository
import java.net.UnknownHostException
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPriceBucket
import com.app.tgtg.listeners.FavoritesForSaleListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Drives the discover screen: bucket loading, referral, voucher and error states, each exposed
 * read-only as LiveData.
 */
class DiscoverViewModel(
    val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    val eventRepository: ImpressionTracker,
    val filtersRepository: DualValueHolder,
    val experimentManager: FeatureExperimentChecker,
    private val voucherRepository: VoucherManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    var bucket: DiscoverBucket? = null
    var isRefreshing: Boolean = false

    private val userDataManager = UserSession
    val eventTrackingManager = EventTrackingManager
    var bucketSelection: DiscoverBucketList? = null

    private val _loadingState = MutableLiveData<Boolean?>()
    val loadingState: MutableLiveData<Boolean?> = _loadingState

    private val _errorState = MutableLiveData<RetryableErrorState?>()
    val errorState: LiveData<RetryableErrorState?> = _errorState

    private val _emptyState = MutableLiveData<Boolean?>()
    val emptyState: MutableLiveData<Boolean?> = _emptyState

    private val _loyaltyState = MutableLiveData<ApiError?>()
    val loyaltyState: LiveData<ApiError?> = _loyaltyState

    private val _voucherState = MutableLiveData<Unit?>()
    val voucherState: MutableLiveData<Unit?> = _voucherState

    private val _referralState = MutableLiveData<Event<List<DiscoverBucket2>>>()
    val referralState: MutableLiveData<Event<List<DiscoverBucket2>>> = _referralState

    private val _bucketState = MutableLiveData<DiscoverBucket?>()
    val bucketState: MutableLiveData<DiscoverBucket?> = _bucketState

    private val _couponState = MutableLiveData<Boolean?>()
    val couponState: MutableLiveData<Boolean?> = _couponState

    private val _shareState = MutableLiveData<Boolean?>()
    val shareState: MutableLiveData<Boolean?> = _shareState

    /**
     * True only when a referral exists and its acceptance state parses to 1 or 2.
     */
    fun isReferralActive(): Boolean =
        userRepository.user.mobileUserReferral != null
                && (referralAcceptanceState == 1
                || referralAcceptanceState == 2)


    /**
     * Falls back to 0 when the user has no referral or the referral has no acceptance state.
     */
    val referralAcceptanceState: Int
        get() = userRepository.user.mobileUserReferral?.userReferralAcceptanceState
            ?.let { StringFormatter.parseAcceptanceState(it) } ?: 0

    /**
     * The order of checks matters: ApiException is matched first, and the last branch takes
     * anything not matched above. Every retry reloads with forceFetch false and no filter, so a
     * filter from the failed call is not reused. setValue requires the main thread.
     */
    fun handleError(value: Throwable) {
        loadedLocation = null
        if (value is LocationException) {
            // Fatal API errors get GenericError, which has no retry action.
            if (value.permissionDenied) {
                _loyaltyState.setValue(GenericError)
                return
            }
            _loyaltyState.setValue(RetryableErrorState {
                loadBuckets(
                    forceFetch = false,
                    bucketFilter = null
                )
            })
            return
        }
        // HTTP failures can be retried and are also reported to the crash reporter.
        if (value is HttpException) {
            _loyaltyState.setValue(RetryableGenericError { loadBuckets(forceFetch = false, bucketFilter = null) })
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("DiscoverPresenter. HttpException: $value"))
            return
        }
        // A host that cannot be resolved is shown as no internet and is not logged.
        if (value is UnknownHostException) {
            _loyaltyState.setValue(NoInternetError)
        } else {
            _loyaltyState.setValue(RetryableGenericError { loadBuckets(forceFetch = false, bucketFilter = null) })
            DimensionUtils.logException(
                null,
                Exception("DiscoverPresenter. Unknown Exception: $value")
            )
        }
    }

    /**
     * This must run on the main thread because it calls setValue. The location name is compared
     * against fixed strings, so only those exact values match.
     */
    fun loadBuckets(forceFetch: Boolean, bucketFilter: BucketFilter?) {
        val selectedLocation = AppSettings2.getSelectedLocationName()
        val isLocationDisabled =
            (selectedLocation == "Your location" && !userRepository.locationSettingsChecker.locationClient.isLocationEnabled())
                    || (selectedLocation == "No selected location")
        // Loading is cleared before either early return, so no spinner is left showing. Device
        // location turned off gives GenericError, and no chosen location gives LocationError.
        if (isLocationDisabled) {
            loadedLocation = null
            _loadingState.setValue(false)
            if (AppSettings2.getSelectedLocationName() != "No selected location") {
                _loyaltyState.setValue(GenericError)
                return
            }

            _loyaltyState.setValue(LocationError)
            return
        }

        _loadingState.setValue(true)

        CoroutineLauncher.launch(viewModelScope, block = LoadBucketsCoroutine(this, forceFetch, bucketFilter, null))

    }

    /**
     * Matches acceptance state 4 with one unused coupon out of exactly two. isReferralOneOfThree
     * does the same for three.
     */
    fun isReferralOneOfTwo(): Boolean {
        val userReferral = userRepository.user.mobileUserReferral
        return userReferral != null
                && referralAcceptanceState == 4
                && userReferral.userReferralUnusedCoupons == 1
                && userReferral.userReferralCoupons.size == 2
    }

    fun isReferralOneOfThree(): Boolean {
        val userReferral = userRepository.user.mobileUserReferral
        return userReferral != null
                && referralAcceptanceState == 4
                && userReferral.userReferralUnusedCoupons == 1
                && userReferral.userReferralCoupons.size == 3
    }

    fun trackHideLoyalty(type: LoyaltyType) {
        val trackingEvent: TrackingEvent = TrackingEvent.ACTION_HIDE_LOYALTY
        val hashMap: LinkedHashMap<AnalyticsKey, Any?> =
            linkedMapOf(AnalyticsKey.TYPE to type.value)
        eventTrackingManager.logEventWithProperties(trackingEvent, hashMap)
    }

    fun loadBucket(i: Int) {
        CoroutineLauncher.launch(viewModelScope, block = FetchReferralCoroutine(this, i, null))
    }

    /** The screen told of favourites for sale; handed in by each load. */
    var favoritesListener: FavoritesForSaleListener? = null

    /**
     * The selected location as the rows are loaded for it: its name ("Your location", "Selected
     * location", ...) and its coordinates, as a location picked after another keeps the name.
     */
    fun selectedLocation(): String = AppSettings2.getSelectedLocationName() + " " + AppSettings2.getLocation()

    /** Asks for a reload when no rows were loaded yet or the selected location changed since (inferred). */
    val refreshTracker = RefreshTracker(this)

    /** The verify-email banner: shown while the user's e-mail is not verified. */
    val verifyEmailBanner = VerifyEmailBanner(this)

    /** Whether the dynamic-price card of the last load holds an item. */
    val dynamicCardState: DynamicCardState
        get() = DynamicCardState(bucketSelection?.buckets?.any { it is DynamicPriceBucket && !it.bucket.items.isNullOrEmpty() } == true)

    /**
     * Loads the rows again (forceFetch skips the cache) for [listener]'s screen. The repository's
     * cache holds the rows of the location last loaded, so a new location skips it too.
     */
    fun loadDiscover(forceFetch: Boolean, listener: FavoritesForSaleListener?) {
        favoritesListener = listener
        val selected = selectedLocation()
        val moved = loadedLocation != selected
        loadedLocation = selected
        loadBuckets(forceFetch || moved, listener as? filter.BucketFilter)
    }

    /**
     * On return to the screen: a forced refresh reloads every row; else only the favourites row is
     * fetched again, and only when a favourite changed elsewhere (the stored flag is cleared first).
     */
    fun refreshFavorites(force: Boolean, listener: FavoritesForSaleListener?) {
        if (force) {
            loadDiscover(true, listener)
            return
        }
        favoritesListener = listener
        if (!AppSettings2.appsettings.getBoolean("hasFavoritesChanged", false)) {
            return
        }
        AppSettings2.setFavoritesChanged(false)
        viewModelScope.launch {
            try {
                itemRepository.findFavoritesBucket(null)?.let {
                    bucket?.items = it.items
                    _bucketState.value = it
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                handleError(e)
            }
        }
    }

    /** Tapping a favourite's heart on a row: the same work as the bucket rows' toggle. */
    suspend fun toggleFavorite(item: Any?, listener: FavoritesForSaleListener?) {
        favoritesListener = listener
        app.discover.toggleFavorite(this, item as app.model.DisplayedParameters, null)
    }

    class RefreshTracker(private val viewModel: DiscoverViewModel) {
        fun needsRefresh(): Boolean =
            viewModel.bucketSelection == null || loadedLocation != viewModel.selectedLocation()
    }

    class VerifyEmailBanner(private val viewModel: DiscoverViewModel) {
        fun isShown(): Boolean = !viewModel.userRepository.user.isUserEmailVerified()
    }

    class DynamicCardState(@JvmField val hasDynamicItem: Boolean)

    companion object {
        /**
         * The selected location the rows were last loaded for (null: never loaded, or the last load
         * did not complete), kept as long as
         * DiscoverRepository's cache of them, which every Discover screen shares.
         */
        @JvmStatic
        var loadedLocation: String? = null

        @JvmStatic
        fun handleError(
            discoverViewModel: DiscoverViewModel,
            value: Throwable
        ) {
            discoverViewModel.handleError(value)
        }
    }

    // home4: the verify-email banner's click, the loyalty banner's state
    /** A click on the banner when the address is verified already brings the user up to date, so the banner goes (inferred). */
    suspend fun onVerifyEmailClicked() {
        userRepository.emailStatus().onSuccess { if (it.status == "EMAIL_VERIFIED") userRepository.refreshUser() }
    }

    /** The loyalty banner's state: hidden once the user closed it (DiscoverAction 1 marks it seen; inferred). */
    val bannerState: LoyaltyBannerState
        get() = LoyaltyBannerState(AppSettings2.settings.getBoolean(AppSettings2.userKey() + "_bannerSeen", false))

    class LoyaltyBannerState(@JvmField val isHidden: Boolean)
}
