/*
 * Service-level Hilt component whose single injection sets the order repository on
 * CheckIfUnredeemedJob from the singleton component.
 */
package app.di;

import app.order.sync.OrderSyncManager;

import com.app.tgtg.tasks.CheckIfUnredeemedJob;

import notifications.GeneratedServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements GeneratedServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    public final AppComponent singletonComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.singletonComponent = appComponent;
    }

    @Override
    public void injectCheckIfUnredeemedJob(CheckIfUnredeemedJob job) {
        // Assigns the field directly and calls get() on each injection. The cast throws if the
        // provider yields another type.
        job.orderRepository = (OrderSyncManager) singletonComponent.orderRepositoryProvider.get();
    }
}
