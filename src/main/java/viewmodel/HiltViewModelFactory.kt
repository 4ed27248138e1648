package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ViewModelProviders
import app.di.ViewModelSwitchingProvider
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * Creates the injected view models: a class named in [keys] is built by its ViewModelSwitchingProvider
 * case, whose id is the name's place in [keys], in a new view-model component with the saved state
 * of the request. Any other class goes to [delegate].
 */
class HiltViewModelFactory(
    val keys: Set<String>,
    val delegate: ViewModelProvider.Factory,
    val viewModelComponentBuilder: ViewModelComponentBuilder,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val id = keys.indexOf(modelClass.name)
        if (id < 0) {
            return delegate.create(modelClass, extras)
        }
        val lifecycle = RetainedLifecycleImpl()
        val component = viewModelComponentBuilder
            .savedStateHandle(extras.createSavedStateHandle())
            .viewModelLifecycle(lifecycle)
            .build() as ViewModelProviders
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelSwitchingProvider(component.singletonComponent, component, id).get() as T
        viewModel.addCloseable { lifecycle.dispatchOnCleared() }
        return viewModel
    }
}
