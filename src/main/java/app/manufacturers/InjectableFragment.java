/*
 * Connects a fragment to Hilt-style injection. On attach it wraps the host context in a component
 * context and injects one field once. It builds the fragment component lazily the first time it is
 * asked for. getContext, the layout inflater and the default view-model factory all go through
 * that wrapper or the activity's entry point. onAttach must run first, because the wrapper is
 * built from the host context that super.getContext() returns only after attach.
 */
package app.manufacturers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import animation.ItemEventTracker;
import app.di.ActivityComponent;
import app.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.activity.ActivityScopedComponent;
import app.di.ViewModelComponent;
import dagger.hilt.EntryPoints;
import viewmodel.HiltViewModelFactory;
import viewmodel.ViewModelFactoryHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once in initComponentContext and then reused; null before the first attach.
     */
    public FragmentContextWrapper componentContext;

    /**
     * volatile, so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Copied from the get-context-fix flag; when true, getContext keeps returning the cached
     * wrapper even after the host context is gone.
     */
    public boolean componentContextReady;
    /**
     * Guards injectFragment, so the two onAttach overloads inject only once between them.
     */
    public boolean injected;
    public final Object componentLock;

    public InjectableFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Before any attach, super's context is null and the flag is false, so null is returned
        // rather than a wrapper built around null.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() on purpose: calling this.getContext() here would call back
            // into this method before the field is set and recurse.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // The flag is set before the lookup, so a lookup that throws is not retried on a later
            // attach; the cast below requires the instance to be a ManufacturerFragment.
            this.injected = true;
            ((ManufacturerFragment) this).itemEventTracker = (ItemEventTracker) ((ActivityComponent) ((ManufacturersComponent) this.generatedComponent())).singletonComponent.clockProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        var layoutinflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated for this fragment see the component
        // context instead of the bare activity.
        return layoutinflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutinflater, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContext = this.componentContext;
        // A repeated attach is accepted only when it targets the same activity that the existing
        // wrapper was built from.
        Preconditions.checkState(
                        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        var factory = super.getDefaultViewModelProviderFactory();
        // The DI's view-model factory, the one its activity uses (as app.mepage.HiltFragment).
        ViewModelFactoryHolder holder = ((ViewModelComponent) EntryPoints.get(requireActivity(), ActivityScopedComponent.class)).createHiltViewModelFactory();
        // requireActivity throws while the fragment is detached, so this factory can only be built
        // after onAttach.
        return new HiltViewModelFactory(holder.keySet, factory, holder.viewModelComponentBuilder);
    }
}
