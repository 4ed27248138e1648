package com.app.tgtg.activities.main.fragments.discover

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiException
import bucket.BucketFilter
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketList
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import coroutine.CoroutineLauncher
import crash.CrashReporter
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.UserRepository
import app.tracking.VoucherManager
import app.discover.FetchReferralCoroutine
import app.discover.LoadBucketsCoroutine
import discover.LoyaltyType
import animation.FeatureExperimentChecker
import retrofit2.HttpException
import scope.ViewModelScopes
import app.order2.AppSettings2
import app.order2.DualValueHolder
import app.order2.UserSession
import uistate.GenericError
import uistate.LocationError
import app.network.NoInternetError
import uistate.RetryableErrorState
import uistate.RetryableGenericError
import util.StringFormatter
import app.discover.view.DimensionUtils
import widget.FavouriteWidgetRepository
import java.net.UnknownHostException

/**
 * Drives the discover screen: bucket loading, referral, voucher and error states, each exposed
 * read-only as LiveData.
 */
internal class DiscoverViewModel(
    private val itemRepository: DiscoverRepository,
    private val userRepository: UserRepository,
    private val eventRepository: ImpressionTracker,
    private val filtersRepository: DualValueHolder,
    private val experimentManager: FeatureExperimentChecker,
    private val voucherRepository: VoucherManager,
    private val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    var bucket: DiscoverBucket? = null
    var isRefreshing: Boolean = false

    private val userDataManager = UserSession
    private val eventTrackingManager = EventTrackingManager
    var bucketSelection: DiscoverBucketList? = null

    private val _loadingState = MutableLiveData<Boolean?>()
    val loadingState: LiveData<Boolean?> = _loadingState

    private val _errorState = MutableLiveData<RetryableErrorState?>()
    val errorState: LiveData<RetryableErrorState?> = _errorState

    private val _emptyState = MutableLiveData<RetryableErrorState?>()
    val emptyState: LiveData<RetryableErrorState?> = _emptyState

    private val _loyaltyState = MutableLiveData<UiState?>()
    val loyaltyState: LiveData<UiState?> = _loyaltyState

    private val _voucherState = MutableLiveData<RetryableErrorState?>()
    val voucherState: LiveData<RetryableErrorState?> = _voucherState

    private val _referralState = MutableLiveData<ReferralUiState?>()
    val referralState: LiveData<ReferralUiState?> = _referralState

    private val _bucketState = MutableLiveData<Event<String?>?>()
    val bucketState: LiveData<Event<String?>?> = _bucketState

    private val _couponState = MutableLiveData<Event<String?>?>()
    val couponState: LiveData<Event<String?>?> = _couponState

    private val _shareState = MutableLiveData<Event<String?>?>()
    val shareState: LiveData<Event<String?>?> = _shareState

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
            ?.let { StringFormatter.parseState(it) } ?: 0

    /**
     * The order of checks matters: ApiException is matched first, and the last branch takes
     * anything not matched above. Every retry reloads with forceFetch false and no filter, so a
     * filter from the failed call is not reused. setValue requires the main thread.
     */
    private fun handleError(value: Throwable) {
        if (value is ApiException) {
            // Fatal API errors get GenericError, which has no retry action.
            if (value.isFatal) {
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
            CrashReporter.getInstance()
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
            (selectedLocation == "Your location" && !userRepository.locationProvider.state().isEnabled())
                    || (selectedLocation == "No selected location")
        // Loading is cleared before either early return, so no spinner is left showing. Device
        // location turned off gives GenericError, and no chosen location gives LocationError.
        if (isLocationDisabled) {
            _loadingState.setValue(false)
            if (AppSettings2.getSelectedLocationName() != "No selected location") {
                _loyaltyState.setValue(GenericError)
                return
            }

            _loyaltyState.setValue(LocationError)
            return
        }

        _loadingState.setValue(true)

        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = LoadBucketsCoroutine(this, forceFetch, bucketFilter, null))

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
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), block = FetchReferralCoroutine(this, i, null))
    }

    companion object {

        @JvmStatic
        fun handleError(
            discoverViewModel: DiscoverViewModel,
            value: Throwable
        ) {
            discoverViewModel.handleError(value)
        }
    }
}
