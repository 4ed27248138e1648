package app.di

import app.activity.base.CharityRepository
import app.checkout.model.PaymentRepository
import app.api.ApiService
import app.order.sync.OrderSyncManager
import app.order2.AnalyticsTracker
import app.order2.AppSettings2
import app.order2.DualValueHolder
import app.order2.LocationSettingsChecker
import app.helpdesk.OrderApiService
import app.tracking.AppSettingsApi
import app.tracking.AuthRepository
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.LocationRepository
import app.tracking.FavoritesRepository
import app.tracking.StoreRepository
import app.tracking.SupportRequestApi
import app.tracking.UserDataSynchronizer
import app.tracking.UserRepository
import app.tracking.VoucherManager
import animation.ItemEventTracker
import animation.KeyStoreHelper
import widget.FavouriteWidgetRepository
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.ixnelor.IxneLorViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.activities.storeview.ZenmeLixViewModel
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew
import com.app.tgtg.activities.tabmepage.legal.LegalViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
import com.app.tgtg.gateway.local.LocalDatabase
import kotlinx.coroutines.CoroutineScope
import javax.inject.Provider
import dagger.internal.Preconditions
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import java.util.UUID

/**
 * Builds one ViewModel type chosen by providerId. The id is fixed at construction, so a given
 * instance always produces the same type, and each get() call constructs a new ViewModel.
 */
class ViewModelSwitchingProvider(
    val component: AppComponent,
    val viewModelComponent: ViewModelProviders,
    val providerId: Int,
) : Provider<Any> {
    /**
     * Every dependency is fetched from a provider typed as Any and cast to the constructor's
     * parameter type. A provider bound to the wrong object fails here with ClassCastException when
     * the ViewModel is built, not at startup. Provider names such as orderRepositoryProvider or
     * cacheSyncProvider do not match the types cast out of them, so go by the cast when tracing a
     * dependency.
     */
    override fun get(): Any =
        when (providerId) {
            // Ids 0 to 49 run in alphabetical order of ViewModel class name. Any id outside that
            // range reaches the else branch.
            0 ->
                AddVoucherViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    voucherManager =
                        component.voucherManagerProvider.get() as VoucherManager,
                )

            1 -> {
                // The DAO is taken from the LocalDatabase on each call and handed to the ViewModel
                // directly, not through a repository.
                val orderDao =
                    (component.localDatabaseProvider.get() as LocalDatabase).orderDao()
                Preconditions.checkNotNullFromProvides(orderDao)
                AutoRefundViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    helpCenterApiService = component.taskSchedulerProvider.get() as SupportRequestApi,
                    itemRepository = component.orderRepositoryProvider.get() as OrderSyncManager,
                    orderDao = orderDao,
                )
            }

            2 ->
                BrowseBucketViewModel(
                    discoverRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    impressionTracker = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    savedStateHandle = viewModelComponent.handle,
                    widgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            3 ->
                BrowseViewModel(
                    itemRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    locationManager = component.preferencesProvider.get() as LocationSettingsChecker,
                    eventRepository = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    filtersRepository = component.migrationProvider.get() as DualValueHolder,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    experimentManager = ViewModelProviders.repository(viewModelComponent),
                    favoritesRepository = component.sharedCartStateProvider.get() as FavoritesRepository,
                    favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            // Each get() wraps the application context in a new CharityRepository, so two
            // ViewModels built by this provider never share one. The same applies to ids 21 and
            // 32.
            4 -> {
                val context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponent.singletonComponent.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                CharityDocumentsViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    charityRepository =
                        CharityRepository(
                            context,
                        ),
                )
            }

            5 ->
                Co2eSavedViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            // The application object is derived from component's context, while ids 4, 21 and 32
            // take their context from viewModelComponent.singletonComponent.
            6 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                ContactUsViewModel(
                    application = application,
                    savedStateHandle = viewModelComponent.handle,
                    orderSyncManager = component.orderRepositoryProvider.get() as OrderSyncManager,
                    supportRequestApi = component.taskSchedulerProvider.get() as SupportRequestApi,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )
            }

            7 ->
                DemographicsViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            8 ->
                DiscoverViewModel(
                    itemRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    eventRepository = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    filtersRepository = component.migrationProvider.get() as DualValueHolder,
                    experimentManager = ViewModelProviders.repository(viewModelComponent),
                    voucherRepository = component.voucherManagerProvider.get() as VoucherManager,
                    favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            9 ->
                DonationViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    apiService = component.apiServiceProvider.get() as ApiService,
                )

            10 ->
                EditDataViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    appRepository = component.appSettingsApiProvider.get() as AppSettingsApi,
                )

            11 ->
                EmailPromptViewModel(
                    apiService = component.apiServiceProvider.get() as ApiService,
                )

            // The PaymentRepository is created here for this ViewModel alone. Its receipt DAO,
            // ApiService and UserRepository come from viewModelComponent.singletonComponent, while
            // the ViewModel's own UserRepository comes from component. Id 34 builds its
            // PaymentRepository the same way.
            12 ->
                EmbeddedCheckoutViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    repository =
                        PaymentRepository(
                            receiptDao =
                                AppComponent.provideReceiptDao(viewModelComponent.singletonComponent),
                            apiService =
                                viewModelComponent.singletonComponent.apiServiceProvider.get() as ApiService,
                            userRepository =
                                viewModelComponent.singletonComponent.userRepositoryProvider.get() as UserRepository,
                        ),
                )

            13 ->
                FiltersViewModel(
                    dualValueHolder = component.migrationProvider.get() as DualValueHolder,
                )

            14 ->
                FragmentFavoritesViewModel(
                    itemRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    favoritesRepository = component.sharedCartStateProvider.get() as FavoritesRepository,
                    apiService = component.apiServiceProvider.get() as ApiService,
                    eventRepository = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            15 ->
                FragmentManufacturerViewModel(
                    discoverRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker,
                    impressionTracker = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    apiService = component.apiServiceProvider.get() as ApiService,
                    experimentChecker = ViewModelProviders.repository(viewModelComponent),
                )

            16 ->
                FragmentMePageViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            // The nested OrderApiService takes its UserRepository from singletonComponent, and the
            // ViewModel's own comes from component. Both are passed separately.
            17 ->
                HelpCenterViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    orderApiService =
                        OrderApiService(
                            userRepository =
                                viewModelComponent.singletonComponent.userRepositoryProvider.get() as UserRepository,
                        ),
                )

            18 ->
                HiddenStoresViewModel(
                    discoverRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            19 ->
                IxneLorViewModel(
                    locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            20 ->
                InviteFriendsViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            // Same context handling as id 4, and a new CharityRepository is created per ViewModel.
            21 -> {
                val context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponent.singletonComponent.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                ItemViewViewModel(
                    itemRepository = component.cacheSyncProvider.get() as DiscoverRepository,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    savedStateHandle = viewModelComponent.handle,
                    locationManager = component.preferencesProvider.get() as LocationSettingsChecker,
                    eventRepository = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    impressionHelper = component.clockProvider.get() as ItemEventTracker,
                    favouriteWidgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                    charityRepository =
                        CharityRepository(
                            context,
                        ),
                    experimentManager = ViewModelProviders.repository(viewModelComponent),
                )
            }

            22 ->
                LegalViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            // A new LocationRepository is built on every call, backed by the singleton component's
            // ApiService.
            23 ->
                LocationPickerViewModel(
                    locationRepository =
                        LocationRepository(
                            apiService =
                                viewModelComponent.singletonComponent.apiServiceProvider.get() as ApiService,
                        ),
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker,
                )

            // pushNotificationHelper and the later compatLoader and loader arguments come from
            // component methods called directly, not from the Any-typed providers, so no cast is
            // involved.
            24 ->
                LoginViewModel(
                    locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker,
                    authRepository = component.authRepositoryProvider.get() as AuthRepository,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    appSettingsApi = component.appSettingsApiProvider.get() as AppSettingsApi,
                    userDataSynchronizer = component.notificationManagerProvider.get() as UserDataSynchronizer,
                    impressionTracker = component.heartbeatManagerProvider.get() as ImpressionTracker,
                    pushNotificationHelper = AppComponent.provideWorkManager(component),
                    analyticsTracker = component.analyticsTrackerProvider.get() as AnalyticsTracker,
                )

            25 ->
                MainActivityViewModel(
                    appSettingsApi = component.appSettingsApiProvider.get() as AppSettingsApi,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    voucherManager = component.voucherManagerProvider.get() as VoucherManager,
                    locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker,
                    orderSyncManager = component.orderRepositoryProvider.get() as OrderSyncManager,
                    compatLoader = AppComponent.provideNotificationManager(component),
                    experimentChecker = ViewModelProviders.repository(viewModelComponent),
                    dualValueHolder = component.migrationProvider.get() as DualValueHolder,
                    widgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            26 ->
                ManufactureAddressFragmentViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            27 ->
                MoneySavedViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            28 ->
                NotificationExplanationViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            29 ->
                NotificationSettingsViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    experimentChecker = ViewModelProviders.repository(viewModelComponent),
                )

            30 ->
                OptInViewModel(
                    locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    loader = AppComponent.provideNotificationManager(component),
                )

            31 ->
                OrderListViewModelNew(
                    orderSyncManager = component.orderRepositoryProvider.get() as OrderSyncManager,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            // Same context handling as id 4, and a new CharityRepository is created per ViewModel.
            32 -> {
                val context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponent.singletonComponent.applicationContextModule)
                Preconditions.checkNotNullFromProvides(context)
                OrderViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    orderRepository = component.orderRepositoryProvider.get() as OrderSyncManager,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    apiService = component.apiServiceProvider.get() as ApiService,
                    charityRepository =
                        CharityRepository(
                            context,
                        ),
                    experimentManager = ViewModelProviders.repository(viewModelComponent),
                )
            }

            // localDatabase receives the result of provideReceiptDao(), the same call that ids 12
            // and 34 pass as receiptDao.
            33 ->
                PaymentDetailViewModel(
                    voucherManager = component.voucherManagerProvider.get() as VoucherManager,
                    apiService = component.apiServiceProvider.get() as ApiService,
                    localDatabase = AppComponent.provideReceiptDao(component),
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            // Unlike id 12, this ViewModel also gets the application object, built from
            // component's context as in id 6.
            34 -> {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                Preconditions.checkNotNullFromProvides(application)
                // A new KeyStoreHelper and a new PaymentRepository are created for each
                // PaymentViewModel.
                PaymentViewModel(
                    application = application,
                    savedStateHandle = viewModelComponent.handle,
                    paymentRepository =
                        PaymentRepository(
                            receiptDao =
                                AppComponent.provideReceiptDao(viewModelComponent.singletonComponent),
                            apiService =
                                viewModelComponent.singletonComponent.apiServiceProvider.get() as ApiService,
                            userRepository =
                                viewModelComponent.singletonComponent.userRepositoryProvider.get() as UserRepository,
                        ),
                    keyStoreHelper = KeyStoreHelper(),
                )
            }

            35 ->
                DrareFenViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    apiService = component.apiServiceProvider.get() as ApiService,
                )

            36 ->
                PostPurchaseViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    experimentChecker = ViewModelProviders.repository(viewModelComponent),
                )

            37 ->
                PrivacyActionViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    widgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            38 ->
                ProfileViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    experimentChecker = ViewModelProviders.repository(viewModelComponent),
                )

            39 ->
                PurchaseSuccessViewModel(
                    savedStateHandle = viewModelComponent.handle,
                )

            40 ->
                RatingViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    itemRepository = component.orderRepositoryProvider.get() as OrderSyncManager,
                    experimentChecker = ViewModelProviders.repository(viewModelComponent),
                )

            41 ->
                RecommendStoreViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    helpCenterApiService = component.taskSchedulerProvider.get() as SupportRequestApi,
                )

            42 ->
                SettingsViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    authRepository = component.authRepositoryProvider.get() as AuthRepository,
                    widgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            // The scope comes from applicationScopeProvider and is cast to CoroutineScope. It is the only
            // ViewModel here that receives an application-level scope.
            43 ->
                SplashViewModel(
                    scope = component.applicationScopeProvider.get() as CoroutineScope,
                    userDataSynchronizer = component.notificationManagerProvider.get() as UserDataSynchronizer,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    appSettingsApi = component.appSettingsApiProvider.get() as AppSettingsApi,
                    widgetRepository = component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                )

            44 ->
                StoreLoginViewModel(
                    appSettingsApi = component.appSettingsApiProvider.get() as AppSettingsApi,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            45 ->
                ZenmeLixViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    storeRepository = component.errorReporterProvider.get() as StoreRepository,
                    locationManager = component.preferencesProvider.get() as LocationSettingsChecker,
                    savedStateHandle = viewModelComponent.handle,
                )

            46 ->
                StoreViewModel(
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    storeRepository = component.errorReporterProvider.get() as StoreRepository,
                    locationManager = component.preferencesProvider.get() as LocationSettingsChecker,
                    savedStateHandle = viewModelComponent.handle,
                )

            47 -> {
                // Reuses the stored consent screen id, creating and saving a new one on first use.
                val consentScreenUuid =
                    AppSettings2.appsettings.getString("consentScreenUUID", null)
                        ?: UUID.randomUUID().toString().also {
                            // The save sits inside also on the generated branch, so it runs only
                            // when no id was stored. An existing value is never overwritten, and
                            // every later call reuses the first id.
                            AppSettings2.appsettings.edit().putString("consentScreenUUID", it).apply()
                        }
                // Only the stored or freshly generated string reaches this point. The null default
                // passed to getString never flows past the elvis operator.
                Preconditions.checkNotNullFromProvides(consentScreenUuid)
                TrackingConsentViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                    trackingSettingsManager = component.analyticsTrackerProvider.get() as AnalyticsTracker,
                    trackingScreenUUID = consentScreenUuid,
                    deviceCountry = component.stringProvider.get() as String,
                )
            }

            48 ->
                VoucherClaimedViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    userRepository = component.userRepositoryProvider.get() as UserRepository,
                )

            49 ->
                VoucherDetailViewModel(
                    savedStateHandle = viewModelComponent.handle,
                    voucherManager = component.voucherManagerProvider.get() as VoucherManager,
                )

            else -> throw AssertionError(providerId)
        }
}
