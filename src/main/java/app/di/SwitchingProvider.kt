/*
 * Constructs the objects of the app graph on request: get switches on the id this provider was
 * created with, builds the matching object, and obtains that object's dependencies by calling get
 * on its AppComponent's provider fields, so one request can cascade through several cases. For
 * example, case 1 needs case 2, which needs cases 3, 4 and 5, and case 5 needs case 6; none of
 * these needs case 1 or 2 back. Network services are Retrofit clients aimed at the stored server
 * URL, three stores are DataStores seeded from SharedPreferences files, and the Room database
 * carries its migration chain. get caches nothing itself.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.Room
import app.api.ApiRepository
import app.api.ApiService
import app.api.TokenApiService
import app.migrations.DatabaseMigrations
import app.migrations.Step17Migration
import app.migrations.Step18Migration
import app.migrations.Step19Migration
import app.migrations.Step21Migration
import app.network.HttpClientFactory
import app.network.adapter.ResultCallAdapterFactory
import app.network.adapter.ResultServices
import app.network.converter.ApiConverterFactory
import app.order.sync.OrderSyncManager
import app.order2.AnalyticsTracker
import app.order2.ChannelConfig
import app.order2.DualValueHolder
import app.order2.LocationSettingsChecker
import app.order2.AuthRepository as TokenManager
import app.storage.StoreFileProvider
import app.tracking.AppSettingsApi
import app.tracking.AuthRepository
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.FavoritesRepository
import app.tracking.StoreRepository
import app.tracking.SupportRequestApi
import app.tracking.UserDataSynchronizer
import app.tracking.UserRepository
import app.tracking.VoucherManager
import animation.ItemEventTracker
import app.util.AppInfo
import widget.FavouriteWidgetRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Creates the instance bound to the given index of the component.
class SwitchingProvider(val component: AppComponent, val id: Int) :
    Provider<Any?> {
    /**
     * The suppression covers the generic casts such as DataStore<Preferences>, which are unchecked
     * at runtime. An id with no case throws AssertionError carrying that id, and only when get is
     * called, not when the provider is created.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        when (id) {
            0 -> {
                // Returns a provider object rather than a built value: a new ScopedProvider
                // holding this provider and index 0, kept once by lazyInstanceProvider's
                // SingleCheck.
                return ScopedProvider(this, 0)
            }

            1 -> {
                // Requesting this case first builds ApiService through case 2 and TokenManager
                // through case 5. The Context comes straight from the module, not from a provider.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiService = component.apiServiceProvider.get() as ApiService
                val tokenManager = component.tokenManagerProvider.get() as TokenManager
                return AuthRepository(context, apiService, tokenManager)
            }

            2 -> {
                val networkModule = component.networkModule
                val application =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                val tokenApiService = component.tokenApiServiceProvider.get() as TokenApiService
                val server = component.serverProvider.get() as Server
                val tokenManager = component.tokenManagerProvider.get() as TokenManager
                val builder = Retrofit.Builder()
                // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path
                // ends in '/', so server.url must keep that form.
                builder.baseUrl(server.url)
                // This client gets the TokenApiService of case 3, which does not depend on
                // ApiService, so the two cases never recurse into each other.
                builder.client(HttpClientFactory.createClient(application, tokenApiService, tokenManager))
                // Retrofit asks converter factories in the order added and uses the first that
                // accepts a type. So ApiConverterFactory is tried first, and
                // ScalarsConverterFactory comes before the JSON converter, letting String and
                // primitive bodies pass as plain text.
                builder.addConverterFactory(ApiConverterFactory)
                builder.addConverterFactory(ScalarsConverterFactory.create())
                val contentType = "application/json".toMediaType()
                builder.addConverterFactory(networkModule.json.asConverterFactory(contentType))
                // RxJava3CallAdapterFactory declines non-RxJava return types, which then fall
                // through to ResultCallAdapterFactory.
                builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                builder.addCallAdapterFactory(ResultCallAdapterFactory())
                // checkNotNullFromProvides throws NullPointerException if wrap yields null, so
                // callers never receive a null ApiService.
                val apiService = ResultServices.wrap(ApiService::class.java, builder.build().create(ApiService::class.java))
                Preconditions.checkNotNullFromProvides(apiService)
                return apiService
            }

            3 -> {
                val networkModule = component.networkModule
                val application =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                val server = component.serverProvider.get() as Server
                val tokenManager = component.tokenManagerProvider.get() as TokenManager
                // Unlike case 2, this Retrofit has only the JSON converter and
                // ResultCallAdapterFactory, so TokenApiService methods cannot rely on
                // ApiConverterFactory, scalar bodies or RxJava return types.
                val builder = Retrofit.Builder()
                builder.baseUrl(server.url)
                // The token client refreshes nothing itself, so it gets no token API service
                builder.client(HttpClientFactory.createClient(application, null, tokenManager))
                val contentType = "application/json".toMediaType()
                builder.addConverterFactory(networkModule.json.asConverterFactory(contentType))
                builder.addCallAdapterFactory(ResultCallAdapterFactory())
                val tokenApiService = ResultServices.wrap(TokenApiService::class.java, builder.build().create(TokenApiService::class.java))
                Preconditions.checkNotNullFromProvides(tokenApiService)
                return tokenApiService
            }

            4 -> {
                val context =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                // getString yields null when currentServer was never written, and that null goes
                // to Server.fromJson. A null from fromJson falls back to Server(), so this case
                // never returns null. Mode 0 is Context.MODE_PRIVATE. The same file is the
                // migration source in case 22, whose key set leaves out currentServer.
                val server = Server.fromJson(
                    context.getSharedPreferences("TGTGas.PREF", 0).getString("currentServer", null)
                )
                return server ?: Server()
            }

            5 -> {
                // TokenManager is app.order2.AuthRepository under an import alias, a different
                // class from the app.tracking.AuthRepository built in case 1. It wraps the
                // DataStore of case 6.
                return TokenManager(
                    component.authDataStoreProvider.get() as DataStore<Preferences>
                )
            }

            6 -> {
                // ReplaceFileCorruptionHandler answers a corrupt store file with empty
                // preferences, so unreadable tokens become absent ones instead of a
                // CorruptionException on read. The migration copies only the three listed keys
                // before the first read. The store works on its own IO scope, whose SupervisorJob
                // keeps one failed child from cancelling the others.
                val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Token values are migrated out of the SharedPreferences file
                return PreferenceDataStoreFactory.create(
                    ReplaceFileCorruptionHandler { emptyPreferences() },
                    listOf(
                        SharedPreferencesMigration(
                            appContext, "TGTG.PREF",
                            setOf("accessToken", "refreshToken", "accessTokenExpiresAtUtc")
                        )
                    ),
                    CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    StoreFileProvider(appContext, 2)
                )
            }

            7 -> {
                // Depends on cases 8, 2, 9 and 10; preferencesProvider is index 9, read as a
                // LocationSettingsChecker. The database is fetched once for the impression DAO,
                // again for briefOrderDao, and a third time inside provideReceiptDao. Each DAO is
                // checked non-null, throwing NullPointerException on failure.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val applicationScope = component.applicationScopeProvider.get() as CoroutineScope
                val apiService = component.apiServiceProvider.get() as ApiService
                val locationSettingsChecker = component.preferencesProvider.get() as LocationSettingsChecker
                val database = component.localDatabaseProvider.get() as LocalDatabase
                val impressionDao = database.impressionDao()
                Preconditions.checkNotNullFromProvides(impressionDao)
                val contextDatabase = component.localDatabaseProvider.get() as LocalDatabase
                val contextDao = contextDatabase.briefOrderDao()
                Preconditions.checkNotNullFromProvides(contextDao)
                val receiptDao = AppComponent.provideReceiptDao(component)
                val tokenManager = component.tokenManagerProvider.get() as TokenManager
                return UserRepository(
                    context,
                    applicationScope,
                    apiService,
                    locationSettingsChecker,
                    impressionDao,
                    contextDao,
                    receiptDao,
                    tokenManager
                )
            }

            8 -> {
                // With SupervisorJob, one failed child coroutine does not cancel its siblings or
                // the scope. Work launched here runs on Dispatchers.Default, and nothing in this
                // code cancels the scope.
                return CoroutineScope(SupervisorJob() + Dispatchers.Default)
            }

            9 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return LocationSettingsChecker(context)
            }

            10 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // build does not open the file; Room opens it and runs migrations on first use, so
                // a missing path between the stored and declared versions surfaces then, not here.
                // Room picks migrations by their start and end versions, so their order in this
                // list does not matter.
                val builder = Room.databaseBuilder(context, LocalDatabase::class.java, "receiptdb")
                builder.addMigrations(
                    DatabaseMigrations.STEP_1, DatabaseMigrations.STEP_2, DatabaseMigrations.STEP_3,
                    DatabaseMigrations.STEP_4, DatabaseMigrations.STEP_5, DatabaseMigrations.STEP_6,
                    DatabaseMigrations.STEP_7, DatabaseMigrations.STEP_8, DatabaseMigrations.STEP_9,
                    DatabaseMigrations.STEP_10, DatabaseMigrations.STEP_11, DatabaseMigrations.STEP_12,
                    DatabaseMigrations.STEP_13, DatabaseMigrations.STEP_14, DatabaseMigrations.STEP_15,
                    DatabaseMigrations.STEP_16, Step17Migration, Step18Migration, Step19Migration,
                    DatabaseMigrations.STEP_20, Step21Migration, DatabaseMigrations.STEP_22
                )
                // Databases from versions 1 to 6 are recreated instead of migrated
                builder.fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6)
                // A stored version higher than the one LocalDatabase declares makes Room drop and
                // recreate the database instead of throwing.
                builder.fallbackToDestructiveMigrationOnDowngrade()
                return builder.build()
            }

            11 -> {
                // One request here fans out to cases 8, 2, 7, 1, 12, 13, 14, 15 and 16, plus a
                // fresh NotificationManagerCompat from AppComponent.provideNotificationManager.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                return UserDataSynchronizer(
                    context,
                    component.applicationScopeProvider.get() as CoroutineScope,
                    component.apiServiceProvider.get() as ApiService,
                    component.userRepositoryProvider.get() as UserRepository,
                    component.authRepositoryProvider.get() as AuthRepository,
                    component.orderRepositoryProvider.get() as OrderSyncManager,
                    component.voucherManagerProvider.get() as VoucherManager,
                    component.appSettingsApiProvider.get() as AppSettingsApi,
                    component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
                    component.analyticsTrackerProvider.get() as AnalyticsTracker,
                    AppComponent.provideNotificationManager(component)
                )
            }

            12 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val database = component.localDatabaseProvider.get() as LocalDatabase
                val contextDao = database.briefOrderDao()
                Preconditions.checkNotNullFromProvides(contextDao)
                val orderDatabase = component.localDatabaseProvider.get() as LocalDatabase
                val briefOrderDao = orderDatabase.orderDao()
                Preconditions.checkNotNullFromProvides(briefOrderDao)
                // Passes the DAO from briefOrderDao() before the one from orderDao(), both taken
                // from the database of case 10.
                return OrderSyncManager(
                    context,
                    contextDao,
                    briefOrderDao,
                    component.apiServiceProvider.get() as ApiService,
                    component.userRepositoryProvider.get() as UserRepository
                )
            }

            13 -> {
                return VoucherManager(
                    component.apiServiceProvider.get() as ApiService,
                    component.userRepositoryProvider.get() as UserRepository
                )
            }

            14 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiService = component.apiServiceProvider.get() as ApiService
                // ChannelConfig.instance is read directly, not through a provider; if it is null,
                // checkNotNullFromProvides throws NullPointerException before AppSettingsApi is
                // built.
                val channelConfig = ChannelConfig.instance
                Preconditions.checkNotNullFromProvides(channelConfig)
                return AppSettingsApi(context, apiService, channelConfig)
            }

            15 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Needs cases 2 and 7 and the process-wide WorkManager.
                return FavouriteWidgetRepository(
                    context,
                    component.apiServiceProvider.get() as ApiService,
                    component.userRepositoryProvider.get() as UserRepository,
                    AppComponent.provideWorkManager(component)
                )
            }

            16 -> {
                // Combines the DataStore of case 17, the UserRepository of case 7 and the
                // identifier string of case 18.
                return AnalyticsTracker(
                    component.marketingDataStoreProvider.get() as DataStore<Preferences>,
                    component.userRepositoryProvider.get() as UserRepository,
                    component.stringProvider.get() as String
                )
            }

            17 -> {
                val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Built like the store of case 6, but it migrates the two listed keys from
                // TGTGp.PREF and passes 4 instead of 2 to StoreFileProvider.
                return PreferenceDataStoreFactory.create(
                    ReplaceFileCorruptionHandler { emptyPreferences() },
                    listOf(
                        SharedPreferencesMigration(
                            appContext, "TGTGp.PREF",
                            setOf("allowMarketingDataCollection", "isTrackingSettingsSaved")
                        )
                    ),
                    CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    StoreFileProvider(appContext, 4)
                )
            }

            18 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // A null identifier throws NullPointerException here, so case 16's cast to String
                // always receives a value.
                val identifier = AppInfo.identifier(context)
                Preconditions.checkNotNullFromProvides(identifier)
                return identifier
            }

            19 -> {
                // Like case 0, these return factories, differing only in the index passed to
                // ScopedProvider.
                return ScopedProvider(this, 1)
            }

            20 -> {
                return ScopedProvider(this, 2)
            }

            21 -> {
                // Builds ImpressionTracker from cases 8, 2, 10 and 22. Its impressionDao is taken
                // from case 10's database, as in case 7.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val applicationScope = component.applicationScopeProvider.get() as CoroutineScope
                val apiService = component.apiServiceProvider.get() as ApiService
                val database = component.localDatabaseProvider.get() as LocalDatabase
                val impressionDao = database.impressionDao()
                Preconditions.checkNotNullFromProvides(impressionDao)
                return ImpressionTracker(
                    context,
                    applicationScope,
                    apiService,
                    impressionDao,
                    component.heartbeatDataStoreProvider.get() as DataStore<Preferences>,
                )
            }

            22 -> {
                val appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Migrates heartbeat and session from TGTGas.PREF, the file case 4 reads
                // currentServer from, and passes 3 to StoreFileProvider. Its corruption handling
                // and IO scope match case 6.
                return PreferenceDataStoreFactory.create(
                    ReplaceFileCorruptionHandler { emptyPreferences() },
                    listOf(SharedPreferencesMigration(appContext, "TGTGas.PREF", setOf("heartbeat", "session"))),
                    CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    StoreFileProvider(appContext, 3)
                )
            }

            23 -> {
                // Cases 23, 25 and 29 each take only the ApiService of case 2.
                return ApiRepository(
                    component.apiServiceProvider.get() as ApiService,
                )
            }

            24 -> {
                // Cases 24, 27 and 28 take no dependencies and return a new object on each call of
                // get.
                return ItemEventTracker()
            }

            25 -> {
                return SupportRequestApi(component.apiServiceProvider.get() as ApiService)
            }

            26 -> {
                // Needs cases 2, 7 and 9, plus case 27 through sharedCartStateProvider, read as a
                // FavoritesRepository.
                return DiscoverRepository(
                    component.apiServiceProvider.get() as ApiService,
                    component.userRepositoryProvider.get() as UserRepository,
                    component.preferencesProvider.get() as LocationSettingsChecker,
                    component.sharedCartStateProvider.get() as FavoritesRepository
                )
            }

            27 -> {
                return FavoritesRepository()
            }

            28 -> {
                return DualValueHolder()
            }

            29 -> {
                return StoreRepository(
                    component.apiServiceProvider.get() as ApiService,
                )
            }

            else -> throw AssertionError(id)
        }
    }
}
