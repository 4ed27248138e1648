package app.manufacturers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.k3_2;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.k_2;

import animation.ItemEventTracker;
import app.di.ActivityComponent;
import base.BaseFragment;
import checks.ConnectivityModule;
import fm.b_2;
import viewmodel.CoroutineLauncher;

public abstract class InjectableFragment extends BaseFragment implements b_2 {
    public k_2 componentContext;

    /**
     * i() creates this lazily under componentLock. It is volatile so the double-checked read
     * outside the lock sees a fully built instance.
     */
    public volatile g_2 componentManager;
    public boolean componentContextReady;
    public boolean injected;
    public final Object componentLock;

    public InjectableFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless componentContextReady was already set. In that
        // case the existing wrapped context is returned.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public final Object i() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    public final void initComponentContext() {
        // The wrapper is built only once, and later attaches reuse it. onAttach(Activity) checks
        // that it still belongs to the same activity.
        if (this.componentContext == null) {
            this.componentContext = new k_2(super.getContext(), this);
            this.componentContextReady = k3_2.K(super.getContext());
        }
    }

    public final void injectFragment() {
        // Both onAttach overloads call this, and the flag keeps injection to one run. The casts
        // below assume this is a ProgressPresenter and i() returns a FragmentBrowseMap; anything
        // else throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ProgressPresenter) this).itemEventTracker = (ItemEventTracker) ((ActivityComponent) ((FragmentBrowseMap) this.i())).appComponent.itemEventTrackerProvider.get();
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
        // Each call clones the inflater around a new wrapper, leaving the parent's inflater
        // unchanged.
        return layoutinflater.cloneInContext(new k_2(layoutinflater, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        k_2 componentContext = this.componentContext;
        // Fails when a repeat attach brings a different activity than the one the existing wrapper
        // was built with.
        ConnectivityModule.check(
                        componentContext == null || g_2.b(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        var factory = super.getDefaultViewModelProviderFactory();
        return CoroutineLauncher.wrapViewModelFactory(this, factory);
    }
}
