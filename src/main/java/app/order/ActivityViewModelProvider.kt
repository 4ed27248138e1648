package app.order

import androidx.activity.ComponentActivity

/**
 * The return type is Any, so callers must cast to the factory or the store as the mode implies.
 */
class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val mode: Int,
) : Function0<Any> {

    // Even modes up to 28 give the default factory, every other mode the view model store
    override operator fun invoke(): Any = when (mode) {
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> activity.defaultViewModelProviderFactory
        else -> activity.viewModelStore
    }
}
