package app.di;

import entrypoints.RetainedState;

import inject.InstanceProvider;

/**
 * Each get call returns a new RetainedState. Whether instances are shared depends on the
 * CachingProvider wrapper in ComponentManagerHolder.
 */
public final class ActivityRetainedComponentProvider implements InstanceProvider {
    @Override // InstanceProvider
    public final Object get() {
        return new RetainedState();
    }
}
