package app.discover

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityScopedComponent
import app.base.BaseFragment
import app.di.ViewModelComponent
import app.order2.UserSession
import dagger.hilt.EntryPoints
import viewmodel.HiltViewModelFactory

/**
 * The injecting base of [DiscoverFragment]: hands in the session on attach and makes the fragment's
 * own view models through the DI's view-model factory (the one its activity uses), with the
 * fragment's default factory for the others.
 */
abstract class BaseScreenFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as DiscoverFragment).userDataManager = UserSession
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val holder = (EntryPoints.get(requireActivity(), ActivityScopedComponent::class.java) as ViewModelComponent).createHiltViewModelFactory()
        return HiltViewModelFactory(holder.keySet, super.getDefaultViewModelProviderFactory(), holder.viewModelComponentBuilder)
    }
}
