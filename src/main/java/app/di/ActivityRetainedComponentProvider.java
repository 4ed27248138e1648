package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Each get call returns a new RetainedState. Whether instances are shared depends on the
 * DoubleCheck wrapper in ComponentManagerHolder.
 */
public final class ActivityRetainedComponentProvider implements Provider {
    @Override // Provider
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
