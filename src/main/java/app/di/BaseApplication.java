/*
 * Application base class that owns a Hilt ApplicationComponentManager. On the first onCreate, it
 * takes objects from the app component and stores them on the MainApplication instance before the
 * inherited onCreate runs. generatedComponent is the only route to the component, and onCreate
 * reaches the component through it.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerCollections;

import app.api.ApiRepository;

import app.tracking.ImpressionTracker;
import app.tracking.UserDataSynchronizer;

import com.app.tgtg.AppLifecycleListener;
import com.app.tgtg.MainApplication;

import app.adapters.RememberCache;

import app.order2.AnalyticsTracker;
import app.order2.UserSession;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponentManager;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

import startup.ContextInitializer;

import work.WorkerFactories;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected;
    public final ApplicationComponentManager componentManager;

    public BaseApplication() {
        this.injected = false;
        // The manager is built in the constructor so generatedComponent works from the start. The
        // manager creates the component on first request and returns that same component
        // afterwards.
        this.componentManager = new ApplicationComponentManager(new RememberCache(18, this));
    }

    @Override
    public void onCreate() {
        // This flag makes the block run only once, even if onCreate is entered again.
        if (!this.injected) {
            this.injected = true;
            AppComponent component = (AppComponent) ((RequestPayload) generatedComponent());
            // Throws ClassCastException unless this object is a MainApplication.
            MainApplication application = (MainApplication) this;
            // getClass() on a null reference throws NullPointerException, and the result is
            // dropped, so this line and the tokenModule one only check for null.
            component.getClass();
            Provider provider = component.lazyInstanceProvider;
            // Maps worker class names to their providers. The linked map keeps the three entries
            // in insertion order, and the map handed to WorkerFactories is an unmodifiable view.
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
            map.put("com.app.tgtg.services.user.AuthPolling", provider);
            map.put("com.app.tgtg.tasks.RedeemWorker", component.lazyHeaderFactoryProvider);
            map.put("com.app.tgtg.favWidget.WidgetUpdateWorker", component.lazyCallFactoryProvider);
            Map hiltWorkerFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
            application.appComponent = new WorkerFactories(hiltWorkerFactories);
            component.tokenModule.getClass();
            application.userDataManager = UserSession.INSTANCE;
            Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
            ContextInitializer.initialize(appContext);
            application.appLifecycleListener = new AppLifecycleListener(
                appContext,
                (UserDataSynchronizer) component.notificationManagerProvider.get(),
                (ImpressionTracker) component.heartbeatManagerProvider.get()
            );
            application.tooGoodToGoApi = (ApiRepository) component.apiWrapperProvider.get();
            application.trackingSettingsManager = (AnalyticsTracker) component.analyticsTrackerProvider.get();
        }
        // All the assignments above are finished before the inherited onCreate runs.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
