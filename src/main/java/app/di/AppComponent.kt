/*
 * Acts as the application-wide object graph: it takes five module objects at construction, and
 * each var field holds a Provider made from this component and an integer index, so no object is
 * built until that provider's get runs. SwitchingProvider.get reads these fields and modules back
 * through its component reference to resolve each object's dependencies. The companion functions
 * do the same for a DAO, a NotificationManagerCompat and WorkManager. The entry-point interfaces
 * let framework code reach the retained-component and service-component builders and the fragment
 * context flag through this one instance.
 */
package app.di

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.action.ActivityHelper
import app.network.HttpClientFactory
import app.notification.NotificationEntryPoint
import app.order2.CheckoutRepository
import app.preferences.PreferencesModule
import app.rules.ConfigProvider
import app.widget.WidgetDependencies
import app.widget.WidgetEntryPoint
import com.app.tgtg.gateway.local.LocalDatabase
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import javax.inject.Provider

/**
 * SwitchingProvider reads two of these modules: applicationContextModule for the Context and
 * Application, and networkModule, whose json sets up the JSON converters in its cases 2 and 3.
 */
class AppComponent(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val tokenModule: ConfigProvider,
    @JvmField val preferencesModule: PreferencesModule,
    @JvmField val databaseModule: ActivityHelper,
    @JvmField val networkModule: HttpClientFactory,
) : RequestPayload, WidgetDependencies, WidgetEntryPoint, NotificationEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    val self: AppComponent = this
    /**
     * Each index passed to ScopedProviders.create is a case label of SwitchingProvider.get, and
     * wherever the field is read it is cast to that case's result type. For example,
     * serverProvider uses 4, and case 4 returns a Server.
     */
    @JvmField var serverProvider: Provider<*> = ScopedProviders.create(this, 4)
    @JvmField var authDataStoreProvider: Provider<*> = ScopedProviders.create(this, 6)
    @JvmField var tokenManagerProvider: Provider<*> = ScopedProviders.create(this, 5)
    @JvmField var tokenApiServiceProvider: Provider<*> = ScopedProviders.create(this, 3)
    @JvmField var apiServiceProvider: Provider<*> = ScopedProviders.create(this, 2)
    @JvmField var authRepositoryProvider: Provider<*> = ScopedProviders.create(this, 1)
    @JvmField var applicationScopeProvider: Provider<*> = ScopedProviders.create(this, 8)
    @JvmField var preferencesProvider: Provider<*> = ScopedProviders.create(this, 9)
    @JvmField var localDatabaseProvider: Provider<*> = ScopedProviders.create(this, 10)
    @JvmField var userRepositoryProvider: Provider<*> = ScopedProviders.create(this, 7)
    @JvmField var orderRepositoryProvider: Provider<*> = ScopedProviders.create(this, 12)
    @JvmField var voucherManagerProvider: Provider<*> = ScopedProviders.create(this, 13)
    @JvmField var appSettingsApiProvider: Provider<*> = ScopedProviders.create(this, 14)
    @JvmField var favouriteWidgetRepositoryProvider: Provider<*> = ScopedProviders.create(this, 15)
    @JvmField var marketingDataStoreProvider: Provider<*> = ScopedProviders.create(this, 17)
    @JvmField var stringProvider: Provider<*> = ScopedProviders.create(this, 18)
    @JvmField var analyticsTrackerProvider: Provider<*> = ScopedProviders.create(this, 16)
    /**
     * Index 11's case in SwitchingProvider returns a UserDataSynchronizer, the only object there
     * that receives a NotificationManagerCompat.
     */
    @JvmField var notificationManagerProvider: Provider<*> = ScopedProviders.create(this, 11)
    /**
     * These three wrap SwitchingProvider directly in SingleCheck, which keeps the first result and
     * returns it on later calls. Cases 0, 19 and 20 each return a new ScopedProvider, so what is
     * kept is one ScopedProvider per field.
     */
    @JvmField var lazyInstanceProvider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 0))
    @JvmField var lazyHeaderFactoryProvider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 19))
    @JvmField var lazyCallFactoryProvider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 20))
    @JvmField var heartbeatDataStoreProvider: Provider<*> = ScopedProviders.create(this, 22)
    @JvmField var heartbeatManagerProvider: Provider<*> = ScopedProviders.create(this, 21)
    @JvmField var apiWrapperProvider: Provider<*> = ScopedProviders.create(this, 23)
    @JvmField var clockProvider: Provider<*> = ScopedProviders.create(this, 24)
    @JvmField var taskSchedulerProvider: Provider<*> = ScopedProviders.create(this, 25)
    @JvmField var sharedCartStateProvider: Provider<*> = ScopedProviders.create(this, 27)
    @JvmField var cacheSyncProvider: Provider<*> = ScopedProviders.create(this, 26)
    @JvmField var migrationProvider: Provider<*> = ScopedProviders.create(this, 28)
    @JvmField var errorReporterProvider: Provider<*> = ScopedProviders.create(this, 29)

    /**
     * Each call returns a new builder holding this component.
     */
    override fun retainedComponentBuilder() = RetainedComponentBuilder(this)

    override fun serviceComponentBuilder() = ServiceScopeBuilder(this)

    // The fix stays on: no module of the app disables it
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        // Gets the Room database through localDatabaseProvider and returns the result of its
        // biodataDao, typed as CheckoutRepository. A null result makes checkNotNullFromProvides
        // throw NullPointerException rather than pass null on. SwitchingProvider case 7 calls this
        // for UserRepository's receipt argument.
        fun provideReceiptDao(component: AppComponent): CheckoutRepository {
            val database = component.localDatabaseProvider.get() as LocalDatabase
            val receiptDao = database.biodataDao()
            Preconditions.checkNotNullFromProvides(receiptDao)
            return receiptDao
        }

        // Builds a new NotificationManagerCompat from the application Context on every call, with
        // no provider field involved. SwitchingProvider case 11 is the caller.
        fun provideNotificationManager(component: AppComponent): NotificationManagerCompat {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val notificationManager = NotificationManagerCompat.from(context)
            Preconditions.checkNotNullFromProvides(notificationManager)
            return notificationManager
        }

        // WorkManager.getInstance returns the process-wide WorkManager and throws
        // IllegalStateException if WorkManager is not initialized. The result goes to
        // FavouriteWidgetRepository in SwitchingProvider case 15.
        fun provideWorkManager(component: AppComponent): WorkManager {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            val workManager = WorkManager.getInstance(context)
            Preconditions.checkNotNullFromProvides(workManager)
            return workManager
        }
    }
}
