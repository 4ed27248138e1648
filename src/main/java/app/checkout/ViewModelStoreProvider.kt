/*
 * Resolves the lazy owner on each call and returns its view model store. Kinds 0 through 11 cast
 * the owner to ViewModelStoreOwner and any other kind to NavBackStackEntry.
 */
package app.checkout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function0

// Supplies the view model store of the lazily resolved owner.
internal class ViewModelStoreProvider(
    private val ownerLazy: Lazy<*>,
    private val kind: Int,
) : Function0<ViewModelStore> {
    /**
     * Reading value forces the lazy owner to initialize on first use.
     */
    override fun invoke(): ViewModelStore = when (kind) {
        in 0..11 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
        else -> (ownerLazy.value as NavBackStackEntry).viewModelStore
    }
}
