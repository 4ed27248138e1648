/*
 * Acts as a Function0 that builds a ViewModelProvider.Factory only when invoked, from a lazily
 * resolved store owner with the fragment as fallback.
 */
package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    val fragment: Fragment,
    val storeOwner: Lazy<*>,
    val caseIndex: Int
) : Function0<ViewModelProvider.Factory> {

    /**
     * Every caseIndex, including unlisted ones, calls provideFactory, so the index never changes
     * the result. Reading storeOwner.value here resolves the Lazy at that moment if it was not
     * resolved yet.
     */
    override fun invoke(): ViewModelProvider.Factory =
        when (caseIndex) {
            0 -> provideFactory()
            1 -> provideFactory()
            2 -> provideFactory()
            3 -> provideFactory()
            4 -> provideFactory()
            5 -> provideFactory()
            6 -> provideFactory()
            7 -> provideFactory()
            8 -> provideFactory()
            9 -> provideFactory()
            10 -> provideFactory()
            else -> provideFactory()
        }

    // Uses the store owner's default factory if it has one, otherwise the fragment's.
    fun provideFactory(): ViewModelProvider.Factory =
        storeOwner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
