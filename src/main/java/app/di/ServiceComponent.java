package app.di;

import notifications.NotificationServiceComponent;

import servicejobs.ServiceJobComponent;

import components.ComponentMarker;

/**
 * Service-level component. It depends only on the singleton component and holds no activity or
 * view model state.
 */
public final class ServiceComponent implements NotificationServiceComponent, ServiceJobComponent, ComponentMarker {
    public final AppComponent singletonComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.singletonComponent = appComponent;
    }
}
