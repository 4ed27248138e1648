/*
 * Activity-retained component that creates activity scope builders tied to the singleton component
 * and to itself. It also hands out one retained lifecycle object that is shared across calls.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;


public final class ComponentManagerHolder implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public Provider componentProvider;
    public final ComponentManagerHolder self;
    public final AppComponent singletonComponent;

    public ComponentManagerHolder(AppComponent appComponent) {
        this.self = this;
        this.singletonComponent = appComponent;
        // DoubleCheck keeps the first object it gets, so every getActivityRetainedLifecycle call
        // on this holder returns the same RetainedLifecycleImpl.
        this.componentProvider = DoubleCheck.provider(new ActivityRetainedComponentProvider());
    }

    @Override
    public ActivityScopeBuilder activityComponentBuilder() {
        // Each call returns a new builder.
        return new ActivityScopeBuilder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) componentProvider.get();
    }
}
