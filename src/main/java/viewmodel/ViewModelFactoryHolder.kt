package viewmodel

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * What an activity's view model factory is made from: the class names of the injected view models
 * and the builder of their component. [kind] is the factory kind the component passes along.
 */
class ViewModelFactoryHolder(
    @JvmField val keySet: Set<String>,
    @JvmField val kind: Int,
    @JvmField val viewModelComponentBuilder: ViewModelComponentBuilder,
)
