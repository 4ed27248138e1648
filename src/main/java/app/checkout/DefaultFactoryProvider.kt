package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ViewModelDelegates
import lazyutil.LazyValue

/**
 * Supplies a view-model factory on demand; caseIndex is stored but does not change which factory
 * is produced.
 */
class DefaultFactoryProvider(
    val caseIndex: Int,
    val fragment: Fragment,
    val storeOwner: LazyValue<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    /**
     * Every branch, including else, calls provideFactory, so any caseIndex yields the same
     * factory.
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
        ViewModelDelegates.storeOwnerOf(storeOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
