package app.di;

import components.ComponentMarker;

import inject.InstanceProvider;

import retained.RetainedComponentMarker;

import scoping.CachingProvider;

/**
 * Retained-level component. It keeps the singleton component and a provider of RetainedState.
 */
public final class ComponentManagerHolder implements RetainedComponentMarker, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, ComponentMarker {
    public InstanceProvider componentProvider;
    public final ComponentManagerHolder self;
    public final AppComponent singletonComponent;

    public ComponentManagerHolder(AppComponent appComponent) {
        this.self = this;
        this.singletonComponent = appComponent;
        // The provider is created once per holder. The field is not final, so a later reassignment
        // replaces the wrapped provider for all later callers.
        this.componentProvider = CachingProvider.wrap(new ActivityRetainedComponentProvider());
    }
}
