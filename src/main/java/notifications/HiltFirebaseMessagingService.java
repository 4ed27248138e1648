/*
 * Wires a messaging service to dependency injection. generatedComponent lazily creates a single
 * ServiceComponentManager under a lock. onCreate uses it once per instance to copy four
 * dependencies from the app component's providers into fields of the concrete service. Those
 * fields are set before the base class's onCreate runs.
 */
package notifications;

import app.di.AppComponent;
import app.di.ServiceComponent;
import app.order2.AnalyticsTracker;
import app.tracking.AppSettingsApi;
import app.tracking.AuthRepository;

import com.app.tgtg.services.notifications.TGTGFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.CoroutineScope;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field and the second check under componentLock ensure that concurrent first
        // calls share one manager.
        if(this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag makes a repeated onCreate on the same instance skip reassigning the fields.
        if(!this.injected) {
            this.injected = true;
            GeneratedServiceInjector injector = (GeneratedServiceInjector)this.generatedComponent();
            // The subclass must be the concrete messaging service class; otherwise the cast throws
            // ClassCastException.
            TGTGFirebaseMessagingService service = (TGTGFirebaseMessagingService)this;
            // Reaches the singleton component through the service component's field, and each
            // field below is filled from its matching provider.
            AppComponent appComponent = ((ServiceComponent)injector).singletonComponent;
            service.appSettingsApi = (AppSettingsApi)appComponent.appSettingsApiProvider.get();
            service.authRepository = (AuthRepository)appComponent.authRepositoryProvider.get();
            service.coroutineScope = (CoroutineScope)appComponent.applicationScopeProvider.get();
            service.analyticsTracker = (AnalyticsTracker)appComponent.analyticsTrackerProvider.get();
        }

        // Injection comes first so the fields are already set when the base class's onCreate runs.
        super.onCreate();
    }
}
