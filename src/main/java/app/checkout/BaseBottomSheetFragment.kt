/*
 * Builds the sheet's Hilt fragment component lazily and wraps the sheet's context, so that its
 * context and inflated views reach that component. onAttach creates the context wrapper first and
 * then injects. generatedComponent makes the component manager once, under a lock, and
 * injectMembers runs that build at most once per instance. getContext hands out the wrapper only
 * once there is a context to wrap, and view models come from the activity's Hilt factory.
 */
package app.checkout

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityScopedComponent
import app.di.ViewModelComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import viewmodel.HiltViewModelFactory

/**
 * Bottom sheet base that gives the sheet its fragment component and a wrapped context, like the
 * other Hilt fragment bases. kind names the sheet (0 embedded checkout, 2 filters, 3 terms, 4 store
 * preview); none of them has fields for the component to fill, so injection only builds it.
 */
abstract class BaseBottomSheetFragment(val kind: Int) : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Volatile, so that the unlocked null check in generatedComponent sees a manager made on
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Set from the Hilt flag in ensureContextWrapper; when true, getContext returns the wrapper
     * even while super has no context.
     */
    var useWrapperContext = false
    var injected = false

    override fun getContext(): Context? {
        if (super.getContext() == null && !useWrapperContext) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    override fun generatedComponent(): Any {
        // The second check, inside the lock, stops two threads that both saw null from each making
        // a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            // Runs only on the first call, so later calls keep the same wrapper and flag.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            useWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectMembers() {
        // The flag makes the second onAttach overload, or a repeated attach, build nothing again.
        if (!injected) {
            injected = true
            generatedComponent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectMembers()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A fragment re-attached to a different activity would still hold a wrapper around the old
        // one; this check throws IllegalStateException in that case.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        injectMembers()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone inflates through a wrapper, so that views inflated in the sheet reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // The sheet's own view models come from the DI's view-model factory, the one its activity uses
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val holder = (EntryPoints.get(requireActivity(), ActivityScopedComponent::class.java) as ViewModelComponent).createHiltViewModelFactory()
        return HiltViewModelFactory(holder.keySet, super.getDefaultViewModelProviderFactory(), holder.viewModelComponentBuilder)
    }
}
