/*
 * Dialog fragment base that joins a Hilt fragment component: it lazily builds the component
 * manager, wraps the host context in a FragmentContextWrapper, and injects once on attach.
 * getContext, both onAttach overloads and onGetLayoutInflater rely on ensureContextWrapper, which
 * creates the wrapper on first use. Injection casts this to TrackingConsentDialogFragment, so only
 * that subclass fits.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public FragmentContextWrapper contextWrapper;
    public boolean useWrapperContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false; otherwise callers
        // get the wrapper, never the raw host context.
        if (super.getContext() == null && !useWrapperContext) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created once; later calls keep the first wrapper and flag even if the host context
            // changes.
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is whatever FragmentGetContextFix reports for the host context, and it
            // decides whether getContext still returns the wrapper when super.getContext() is
            // null.
            useWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The injected flag keeps injection to a single run even though both onAttach overloads
        // reach this code.
        if (!injected) {
            injected = true;
            ConsentComponent entryPoint = (ConsentComponent) generatedComponent();
            TrackingConsentDialogFragment fragment = (TrackingConsentDialogFragment) this;
            // getClass() dereferences the component, so a null component throws
            // NullPointerException here.
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment, so they can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity: once a wrapper exists, the activity
        // behind it must be the one passed in.
        Preconditions.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ConsentComponent entryPoint = (ConsentComponent) generatedComponent();
            TrackingConsentDialogFragment fragment = (TrackingConsentDialogFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment helper wraps the default factory, so view model creation goes through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
