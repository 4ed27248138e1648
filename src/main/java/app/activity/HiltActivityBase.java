/*
 * Base activity that joins a Hilt activity component and fills its injected fields, with the int
 * variant selecting which concrete activity it serves. The constructor registers a
 * context-available listener, the component manager is built lazily on first request and then
 * reused, and injectMembers reads that component to set fields on the subclass. Variant 0 expects
 * a BaseDisposableActivity subclass and any other value a SplashActivity, so the variant must
 * match the runtime class or the casts fail.
 */
package app.activity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.adapters.ContextReadyListener;
import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.activity.base.ActivityEntryPoint;
import app.login.SplashComponent;
import app.order2.AnalyticsTracker;
import app.order2.AuthRepository;

import com.app.tgtg.activities.login.SplashActivity;

import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.HiltViewModelFactory;
import viewmodel.ViewModelFactoryHolder;

import java.util.Objects;
import java.util.Set;

public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Fixed per instance; the switches below branch on 0 versus any other value, not just 1, and
     * some give both branches the same code.
     */
    public final int variant;

    /**
     * Volatile so the double-checked creation hands other threads a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectMembers so field injection happens at most once per instance.
     */
    public boolean injected = false;

    public HiltActivityBase(int variant) {
        this.variant = variant;

        // Both branches register the listener; only the listener's index differs, and the variant
        // chooses it.
        if (variant != 1) {
            this.injected = false;
            registerContextListener();
            return;
        }
        registerContextListener();
    }

    /**
     * Double-checked locking: the check outside the lock skips locking once the manager exists,
     * and the check inside stops two threads from each creating one.
     */
    private ActivityComponentManager createComponentManagerLocked() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
            default: {
                ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
                // Fetches the entry point from this activity's component; its holder supplies the
                // view model key set and the builder that HiltViewModelFactory needs.
                ActivityScopedComponent entryPoint = EntryPoints.get(this, ActivityScopedComponent.class);
                ViewModelFactoryHolder factoryHolder = ((ViewModelComponent) entryPoint).createHiltViewModelFactory();
                Set viewModelKeys = factoryHolder.keySet;
                // Throws NullPointerException if the superclass returns no default factory,
                // instead of wrapping null.
                Objects.requireNonNull(defaultFactory);
                return new HiltViewModelFactory(viewModelKeys, defaultFactory, factoryHolder.viewModelComponentBuilder);
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
            default: {
                return this.getComponentManager().generatedComponent();
            }
        }
    }

    public final void registerContextListener() {
        OnContextAvailableListener listener;
        switch (this.variant) {
            case 0:
                // Variant 0 passes index 1 and every other variant passes 11; ContextReadyListener
                // receives this activity and that index.
                listener = new ContextReadyListener(this, 1);
                break;
            default:
                listener = new ContextReadyListener(this, 11);
                break;
        }

        this.addOnContextAvailableListener(listener);
    }

    public final ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0: {
                if (componentManager == null) {
                    synchronized (componentLock) {
                        if (componentManager == null) {
                            componentManager = new ActivityComponentManager(this);
                        }
                    }
                }

                return componentManager;
            }
            default:
                return createComponentManagerLocked();
        }
    }

    public void injectMembers() {
        switch (this.variant) {
            case 0: {
                if (!this.injected) {
                    this.injected = true;
                    // Casting this to BaseDisposableActivity means a variant-0 instance of another
                    // class throws ClassCastException here.
                    ActivityEntryPoint entryPoint = (ActivityEntryPoint) this.generatedComponent();
                    ((BaseDisposableActivity) this).tokenManager =
                            (AuthRepository) ((ViewModelComponent) entryPoint).singletonComponent.tokenManagerProvider.get();
                }
                return;
            }
            default: {
                if (!this.injected) {
                    this.injected = true;
                    // The SplashComponent and SplashActivity casts require a non-zero variant to
                    // be a SplashActivity; both providers come from the same singleton component.
                    SplashComponent entryPoint = (SplashComponent) this.generatedComponent();
                    SplashActivity activity = (SplashActivity) this;
                    AppComponent singletonComponent = ((ViewModelComponent) entryPoint).singletonComponent;
                    activity.tokenManager = (AuthRepository) singletonComponent.tokenManagerProvider.get();
                    activity.analyticsTracker = (AnalyticsTracker) singletonComponent.analyticsTrackerProvider.get();
                }
                return;
            }
        }
    }
}
