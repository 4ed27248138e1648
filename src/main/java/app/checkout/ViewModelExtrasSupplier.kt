/*
 * Builds the CreationExtras for a ViewModel when invoked, taking them from the owner that
 * viewModelLazy yields. Reading the lazy's value forces that owner to be created at this point.
 */
package app.checkout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory as CreationExtrasOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelExtrasSupplier(@JvmField val viewModelLazy: Lazy<*>, @JvmField val kind: Int) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return when(kind) {
            0->createExtras()
            1->createExtras()
            2->createExtras()
            3->createExtras()
            4->createExtras()
            5->createExtras()
            6->createExtras()
            7->createExtras()
            8->createExtras()
            9->createExtras()
            10->createExtras()
            11->createExtras()
            else->createExtras()
        }
    }
    fun createExtras(): CreationExtras {
        return when(kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11->{
                // Kinds 0 to 11 fall back to CreationExtras.Empty when the owner has no default
                // factory. Any other kind casts the owner directly and throws ClassCastException
                // when it lacks one.
                val owner = viewModelLazy.value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            else->(viewModelLazy.value as CreationExtrasOwner).defaultViewModelCreationExtras
        }
    }
}
