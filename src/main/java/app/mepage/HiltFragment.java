/*
 * Provides dependency-injection wiring for a fragment. A FragmentComponentManager is created
 * lazily and supplies the component. getContext and onGetLayoutInflater hand out contexts wrapped
 * by that manager. Both onAttach overloads build the wrapper first and run injection at most once
 * per instance, casting this to MePageFragment, so any other subclass fails with
 * ClassCastException on its first attach. The view-model factory is built from the host activity's
 * entry point.
 */
package app.mepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.activity.ActivityScopedComponent;
import app.di.ViewModelComponent;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import viewmodel.HiltViewModelFactory;
import viewmodel.ViewModelFactoryHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        FragmentContextWrapper wrapper;
        // Returns null only when the fragment has no base context and the stored flag is false.
        // When the flag read at wrapper creation was true, the cached wrapper is still returned
        // after the base context is gone.
        if(super.getContext() == null && !this.contextInjected) {
            wrapper = null;
        } else {
            this.ensureComponentContext();
            wrapper = this.componentContext;
        }

        return wrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the first unlocked read see a fully
        // built manager. The second check inside the lock stops two racing threads from each
        // creating one.
        if(this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        // The wrapper and flag are set once, from the base context present at the first call.
        // Callers reach here only when that context is non-null or the flag is already set.
        if(this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // injected is set before the component is fetched, so if that step throws, a later attach
        // does not retry it.
        if(!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent)this.generatedComponent();
            MePageFragment mePageFragment = (MePageFragment)this;
            fragmentComponent.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-wrapped context, so views it inflates receive
        // that wrapper rather than the plain host context.
        LayoutInflater wrapped = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return wrapped;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper currentContext = this.componentContext;
        // Re-attaching to a different activity than the one behind the existing wrapper fails with
        // IllegalStateException. Attaching to the same activity again passes.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        // Shares the once-only flag with the Context overload, so whichever overload runs first
        // performs the injection.
        if(!this.injected) {
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent)this.generatedComponent();
            MePageFragment mePageFragment = (MePageFragment)this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The DI's view-model factory, the one its activity uses (DiscoverFragment's base does the same).
        ViewModelFactoryHolder holder = ((ViewModelComponent) EntryPoints.get(requireActivity(), ActivityScopedComponent.class)).createHiltViewModelFactory();
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // activity's key set and component builder are combined with the base class's default
        // factory.
        return new HiltViewModelFactory(holder.keySet, super.getDefaultViewModelProviderFactory(), holder.viewModelComponentBuilder);
    }
}
