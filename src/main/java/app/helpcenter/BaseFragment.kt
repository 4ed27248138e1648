package app.helpcenter

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityScopedComponent
import app.di.ViewModelComponent
import dagger.hilt.EntryPoints
import viewmodel.HiltViewModelFactory

/**
 * Base of the screens' fragments: [contentLayoutId] is the layout Fragment inflates when the
 * subclass does not inflate its own (0: none); [fragmentIndex] is the index each subclass passes.
 * The fragment's own view models are made by the DI's view-model factory (the one its activity
 * uses), with the fragment's default factory for the others.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int, val fragmentIndex: Int) : Fragment(contentLayoutId) {
    constructor(fragmentIndex: Int) : this(0, fragmentIndex)

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val holder = (EntryPoints.get(requireActivity(), ActivityScopedComponent::class.java) as ViewModelComponent).createHiltViewModelFactory()
        return HiltViewModelFactory(holder.keySet, super.getDefaultViewModelProviderFactory(), holder.viewModelComponentBuilder)
    }
}
